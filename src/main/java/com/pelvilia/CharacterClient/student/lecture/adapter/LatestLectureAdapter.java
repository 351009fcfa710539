/*
 * Binds each upcoming lecture to an item_latest_lecture row and maps operId to the sign-up
 * button's label and background. Unlike history rows, the lecture type appears as text in
 * tv_lecture_type and the icon view is hidden. The button is registered as a child click, so the
 * hosting fragment acts on it.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.util.AlignTextUtil;

import java.util.List;

public class LatestLectureAdapter extends BaseQuickAdapter<LectureEntity.DataBean, BaseViewHolder> {

    private Context context;

    public LatestLectureAdapter(Context context, @Nullable List<LectureEntity.DataBean> data) {
        super(R.layout.item_latest_lecture, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureEntity.DataBean item) {
        // Same field mapping as the history rows, plus lectureTypeName shown as plain text.
        helper.setText(R.id.tv_lecture_title, item.lectureContent)
                .setText(R.id.tv_main_speaker, item.lectureTeacherName)
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人", 4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.lectureTrainDate,
                        item.lectureStartTime, item.lectureEndTime))
                .setText(R.id.tv_lecture_address, item.lectureTrainPlace)
                .setText(R.id.tv_comment, item.lectureDesc)
                .setText(R.id.tv_lecture_type, item.lectureTypeName)
                .addOnClickListener(R.id.tv_sign);
        // "IsSign" and "NoScan" each get their own label. Any other value, including an empty
        // string or null, falls through to the plain sign-up label. The button is never hidden
        // here, so every row can be tapped.
        if ("IsSign".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.has_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign);
        } else if ("NoScan".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.un_sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        } else {
            helper.setText(R.id.tv_sign, context.getString(R.string.sign_up))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_sign);
        }
        // Passing false to setGone hides the icon, since the type is already shown as text.
        helper.setGone(R.id.iv_type, false);
    }
}
