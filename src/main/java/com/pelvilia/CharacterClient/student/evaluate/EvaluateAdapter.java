/*
 * Binds each finished section's name, period, teacher, head and two scores through string
 * resources. It registers both evaluation buttons as child clicks so the hosting activity receives
 * them.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.EvaluateEntity;

import java.util.List;

/**
 * One finished rotation section per row, with the teacher's and the department's score the user
 * gave (or "not evaluated") and a button for each evaluation.
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateEntity.DeptsBean, BaseViewHolder> {
    /**
     * Kept to format the row strings from resources.
     */
    private Context context;

    public EvaluateAdapter(Context context, @Nullable List<EvaluateEntity.DeptsBean> data) {
        super(R.layout.item_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateEntity.DeptsBean item) {
        // The teacher's score sits beside the teacher's name, and the department's score beside
        // the head's name.
        helper.setText(R.id.tv_dept, item.subDeptName)
                .setText(R.id.tv_time, context.getString(R.string.evaluate_time, item.startDate, item.endDate))
                .setText(R.id.tv_teacher, context.getString(R.string.evaluate_teacher, item.teacherName))
                .setText(R.id.tv_teacher_score, score(item.teacherScore))
                .setText(R.id.tv_head, context.getString(R.string.evaluate_head, item.headName))
                .setText(R.id.tv_dept_score, score(item.deptScore))
                .addOnClickListener(R.id.tv_teacher_eval)
                .addOnClickListener(R.id.tv_dept_eval);
    }

    private String score(String score) {
        // TextUtils.isEmpty covers both null and empty, so a section with no score yet shows the
        // not-evaluated text; any other value, e.g. "4", is put into the evaluate_score format.
        return TextUtils.isEmpty(score) ? context.getString(R.string.not_evaluated) : context.getString(R.string.evaluate_score, score);
    }
}
