/*
 * Binds teaching-activity summaries to list rows that share one layout: the name, the start and
 * end time on two lines, a star rating from the evaluation score, and a status badge. Clicks on
 * the row and on its buttons are registered as child clicks, so the hosting screen receives them
 * through the adapter's child-click listener and tells them apart by view id.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.TeacherExerciseEntity;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class TeachingExerciseAdapter extends BaseQuickAdapter<TeacherExerciseEntity.DatasBean, BaseViewHolder> {

    public TeachingExerciseAdapter(@Nullable List<TeacherExerciseEntity.DatasBean> data) {
        super(R.layout.item_teaching_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherExerciseEntity.DatasBean item) {
        // The delete button is shown only when action is non-null and non-empty, and is hidden
        // otherwise.
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_date, item.startTime + "--\n" + item.endTime)
                .setGone(R.id.bt_del, item.action!=null&&item.action.size()>0);
        StarBar starBar=helper.getView(R.id.starBar);
        // evalScore must be a numeric string; null or empty (no evaluations yet) shows zero stars.
        // Other non-numeric text throws here.
        starBar.setStarMark(TextUtils.isEmpty(item.evalScore) ? 0f : Float.parseFloat(item.evalScore));
        helper.addOnClickListener(R.id.tv_show_qr_code)
                .addOnClickListener(R.id.tv_show_score)
                .addOnClickListener(R.id.tv_show_stu)
                .addOnClickListener(R.id.bt_del)
                .addOnClickListener(R.id.rootView);
        // The audit button is hidden first so a recycled row never keeps it. It is shown and made
        // clickable only for status audit with the audit flag Y.
        helper.setGone(R.id.audit, false);
        // Statuses other than these four leave the badge background as the view already had it.
        if ("audit".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.audit_exercise);
            if ("Y".equals(item.audit)) {
                helper.setGone(R.id.audit, true);
                helper.addOnClickListener(R.id.audit);
            } else {
                helper.setGone(R.id.audit, false);
            }
        } else if ("pass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.pass);
        } else if ("unpass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.no_pass);
        } else if ("over".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.over_exercise);
        }
    }


}
