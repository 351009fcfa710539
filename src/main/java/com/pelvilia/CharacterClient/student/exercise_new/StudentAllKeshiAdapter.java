/*
 * Binds each StudentExerciseBean into an item_student_exercise row: it copies eight text fields,
 * picks two status backgrounds from signStatus, and registers child clicks that the hosting
 * fragment handles.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class StudentAllKeshiAdapter extends BaseQuickAdapter<StudentExerciseBean,BaseViewHolder>{
    public StudentAllKeshiAdapter(@Nullable List<StudentExerciseBean> data) {
        super(R.layout.item_student_exercise,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentExerciseBean item) {
        helper.setText(R.id.exercise_name,item.name)
                .setText(R.id.exercise_speaker,item.speaker)
                .setText(R.id.exercise_modality,item.modality)
                .setText(R.id.exercise_time,item.time)
                .setText(R.id.exercise_signed_num,item.signNum)
                .setText(R.id.exercise_address,item.point)
                .setText(R.id.exercise_fileUrl,item.fileUrl)
                .setText(R.id.exercise_brief,item.introduction);

        // Only signStatus "1" and "2" set the two status backgrounds. Any other value clears
        // them here.
        if ("1".equals(item.signStatus)){
            Log.e("test","傍花随柳过前川");
            helper.setBackgroundRes(R.id.exercise_signed_status,R.drawable.exercise_sign_status2);
            helper.setBackgroundRes(R.id.exercise_signed_status2,R.drawable.go_authorize);
        }
        else if ("2".equals(item.signStatus)){
            helper.setBackgroundRes(R.id.exercise_signed_status,R.drawable.exercise_sign_status3);
            helper.setBackgroundRes(R.id.exercise_signed_status2,R.drawable.check_evaluate);
        }
        else {
            // Clearing to 0 matters because recycled holders would otherwise keep a previous row's
            // status backgrounds.
            helper.setBackgroundRes(R.id.exercise_signed_status,0);
            helper.setBackgroundRes(R.id.exercise_signed_status2,0);
        }

        // Only these two child views report clicks to onItemChildClick; the other views do not.
        helper.addOnClickListener(R.id.exercise_signed_status2);
        helper.addOnClickListener(R.id.exercise_fileUrl);
    }
}
