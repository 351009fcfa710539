/*
 * Lists department evaluation records, one row per TotalEvaluationEntity.DatasBean, showing its
 * docName and gradeScore in a single shared layout.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TotalEvaluationEntity;

import java.util.List;

/**
 * 系部考评列表adapter.
 */
public class TotalEvaluationAdapter extends BaseQuickAdapter<TotalEvaluationEntity.DatasBean, BaseViewHolder> {

    public TotalEvaluationAdapter(@Nullable List<TotalEvaluationEntity.DatasBean> data) {
        // Every row uses item_dept_evaluation_detail, and the list passed in becomes the adapter's
        // data.
        super(R.layout.item_dept_evaluation_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalEvaluationEntity.DatasBean item) {
        helper.setText(R.id.tv_student_name, item.docName)
                .setText(R.id.tv_evaluate_score, item.gradeScore);
    }
}
