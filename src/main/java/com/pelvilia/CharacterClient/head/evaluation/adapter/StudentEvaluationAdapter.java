/*
 * Shows a two-level expandable list of students. Each DatasBean row shows the name, session number
 * with 级 appended and speName, and a tap on the row expands or collapses its EvalsBean children
 * beneath it. Each child shows a start and end time formatted through the app's resources. The
 * caller supplies the top-level entries; the base adapter's expand and collapse add and remove the
 * child rows.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;

import java.util.List;

/**
 * 学生评价 二级adapter
 */
public class StudentEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Level 0 is a student row and level 1 is one of its evaluations; the entities must report
     * these same values.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public StudentEvaluationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_student_evaluation_level_0);
        addItemType(TYPE_LEVEL_1, R.layout.item_student_evaluation_level_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                final StudentEvaluationEntity.DatasBean bean = (StudentEvaluationEntity.DatasBean) item;
                // Each field is written twice because the row holds two variants. rl_cos shows
                // while collapsed and rl_expand shows while expanded, and the setGone calls keep
                // exactly one of them visible.
                helper.setText(R.id.tv_name, bean.userName)
                        .setText(R.id.tv_name_exp, bean.userName)
                        .setText(R.id.tv_grade, bean.sessionNumber + "级")
                        .setText(R.id.tv_grade_exp, bean.sessionNumber + "级")
                        .setText(R.id.tv_train_spe, bean.speName)
                        .setText(R.id.tv_train_spe_exp, bean.speName)
                        .setGone(R.id.rl_cos, !bean.isExpanded())
                        .setGone(R.id.rl_expand, bean.isExpanded());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not captured at bind, so it
                        // stays correct after earlier rows have been expanded or collapsed.
                        int pos = helper.getAdapterPosition();
                        if (bean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                StudentEvaluationEntity.DatasBean.EvalsBean evalBean = (StudentEvaluationEntity.DatasBean.EvalsBean) item;
                // Times go through the start_end_time format using the App singleton's resources,
                // since this adapter holds no Context of its own.
                helper.setText(R.id.tv_time, App.getInstance().getResources().getString(R.string.start_end_time, evalBean.startTime, evalBean.endTime));
                break;
        }
    }
}
