/*
 * Binds each past lecture to an item_history_lecture row. Plain text fields come straight from the
 * entity. operId sets the label, background and visibility of the tv_sign button, and
 * lectureTypeName picks the type icon. Taps on tv_sign are registered as child clicks, so the
 * hosting list handles them rather than this adapter.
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

public class HistoryLectureAdapter extends BaseQuickAdapter<LectureEntity.DataBean, BaseViewHolder> {

    /**
     * Used only to resolve string resources while binding rows.
     */
    private Context context;

    public HistoryLectureAdapter(Context context, @Nullable List<LectureEntity.DataBean> data) {
        super(R.layout.item_history_lecture, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureEntity.DataBean item) {
        // lecture_start_end_time takes the date, start time and end time as its format arguments,
        // in that order. AlignTextUtil builds the speaker caption from a fixed label and a width
        // of 4.
        helper.setText(R.id.tv_lecture_title, item.lectureContent)
                .setText(R.id.tv_main_speaker, item.lectureTeacherName)
                .setText(R.id.tv_title_main_speaker, AlignTextUtil.alignStrWithColon("主讲人", 4))
                .setText(R.id.tv_lecture_time, context.getString(R.string.lecture_start_end_time, item.lectureTrainDate,
                        item.lectureStartTime, item.lectureEndTime))
                .setText(R.id.tv_lecture_address, item.lectureTrainPlace)
                .setText(R.id.tv_comment, item.lectureDesc)
                .addOnClickListener(R.id.tv_sign);
        // Only "ShowLecture" and "Evaluate" show the button. Any other operId, null included,
        // hides it, because calling equals on the literal is null-safe. Rows are recycled, so
        // every branch sets visibility explicitly.
        if ("ShowLecture".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.view_lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_show_evaluate)
                    .setVisible(R.id.tv_sign, true);
        } else if ("Evaluate".equals(item.operId)) {
            helper.setText(R.id.tv_sign, context.getString(R.string.lecture_evaluate))
                    .setBackgroundRes(R.id.tv_sign, R.drawable.bg_exercise_has_sign)
                    .setVisible(R.id.tv_sign, true);
        } else {
            helper.setVisible(R.id.tv_sign, false);
        }
        // In BaseViewHolder, setGone(id, true) makes the view visible, so the type icon is always
        // shown on these rows.
        helper.setGone(R.id.iv_type, true);
        // Only the exact type name "理论" gets ic_ll. Every other name, null included, gets ic_sy.
        if ("理论".equals(item.lectureTypeName)) {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_ll);
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_sy);
        }
    }
}
