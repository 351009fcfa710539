/*
 * Fills the grid shown inside an expanded teacher row with one cell per GradeListBean, showing the
 * grader's docName and gradeScore. Tapping a cell opens the evaluation detail screen for that
 * grade's recFlow, always tagged with the literal "TeacherGrade".
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationDetailActivity;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;

import java.util.List;

/**
 * 老师评分 item展开的列表adapter
 */
public class StudentScoreAdapter extends BaseQuickAdapter<TeacherEvaluationEntity.DatasBean.GradeListBean, BaseViewHolder> {
    /**
     * This context formats the colon and with_score strings and launches the detail activity on
     * click.
     */
    private Context context;
    public StudentScoreAdapter(Context context, @Nullable List<TeacherEvaluationEntity.DatasBean.GradeListBean> data) {
        super(R.layout.item_student_score, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherEvaluationEntity.DatasBean.GradeListBean item) {
        helper.setText(R.id.tv_name, context.getString(R.string.colon, item.docName))
                .setText(R.id.tv_score, context.getString(R.string.with_score, item.gradeScore));
        // The listener is set again on every bind, so the captured item is always the one
        // currently shown in this cell.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is identified only by recFlow, and the fixed tag passed alongside
                // tells the activity which kind of grade it is.
                EvaluationDetailActivity.startActivity(context, item.recFlow, "TeacherGrade");
            }
        });
    }
}
