/*
 * Binds monthly evaluation records into a list in which each row shows the record's start and end
 * times, filled into the start_end_time string resource through the stored Context.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationEntity;

import java.util.List;

public class MonthlyEvaluationAdapter extends BaseQuickAdapter<MonthlyEvaluationEntity.EvalsBean, BaseViewHolder> {
    private Context context;

    public MonthlyEvaluationAdapter(Context context, @Nullable List<MonthlyEvaluationEntity.EvalsBean> data) {
        super(R.layout.item_monthly_evaluation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyEvaluationEntity.EvalsBean item) {
        // Both times go to getString as format arguments in start-then-end order, so the
        // resource's placeholders decide how they appear.
        helper.setText(R.id.tv_time,
                context.getString(R.string.start_end_time, item.startTime, item.endTime)
        );
    }
}
