/*
 * Binds each teaching activity to a row of item_latest_exercise. The text fields are filled
 * straight from the entity, and operId alone decides the label, background and visibility of the
 * tv_sign button.
 */
package com.pelvilia.CharacterClient.student.exercise.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;

import java.util.List;

/**
 * Latest teaching activities. The tv_sign button follows operId: sign up for "Regiest", cancel for
 * "CannelRegiest"; LatestExerciseFragment handles its taps.
 */
public class LatestExerciseAdapter extends BaseQuickAdapter<ExerciseEntity.DatasBean, BaseViewHolder> {
    /**
     * Held only to format the time range from a string resource in convert.
     */
    private Context context;

    public LatestExerciseAdapter(Context context, @Nullable List<ExerciseEntity.DatasBean> data) {
        super(R.layout.item_latest_exercise, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseEntity.DatasBean item) {
        // addOnClickListener registers tv_sign as a child view, so its taps reach the adapter's
        // item-child click listener instead of the row's item click.
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_type, item.activityTypeName)
                .setText(R.id.tv_speaker, item.speakerName)
                .setText(R.id.tv_dept, item.deptName)
                .setText(R.id.tv_address, item.activityAddress)
                .setText(R.id.tv_time, context.getString(R.string.exercise_time, item.startTime, item.endTime))
                .addOnClickListener(R.id.tv_sign);
        // Rows are recycled, so every branch sets the button's visibility; otherwise a row could
        // keep the button state of the row shown there before. Comparing from the constant side
        // makes a null operId fall through to the last branch.
        if (Constant.Exercise.REGIEST.equals(item.operId)) {
            helper.setText(R.id.tv_sign, R.string.sign_up)
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign)
                    .setGone(R.id.tv_sign, true);
        } else if (Constant.Exercise.CannelRegiest.equals(item.operId)) {
            helper.setText(R.id.tv_sign, R.string.un_sign_up)
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign)
                    .setGone(R.id.tv_sign, true);
        } else {
            // With false, setGone hides the button, so an activity with any other operId shows no
            // sign action.
            helper.setGone(R.id.tv_sign, false);
        }
    }
}
