/*
 * Lists teachers with their average score. A tap on a row toggles its isExpanded flag and rebinds
 * the row. The expanded state turns the detail label and arrow to the expanded style and reveals a
 * nested two-column grid of the teacher's gradeList, built with StudentScoreAdapter. All display
 * state lives in the DatasBean, so a recycled view always redraws from the flag.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;

import java.util.List;

/**
 * 教师考评 adapter.
 */
public class TeacherEvaluationAdapter extends BaseQuickAdapter<TeacherEvaluationEntity.DatasBean, BaseViewHolder> {
    private Context context;
    public TeacherEvaluationAdapter(Context context, @Nullable List<TeacherEvaluationEntity.DatasBean> data) {
        super(R.layout.item_teacher_evaluation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TeacherEvaluationEntity.DatasBean item) {
        int imgRes;
        String tips;
        int color;
        // The expanded state uses the blue down arrow, label 展开 and main_tone. The collapsed state
        // uses ic_more, label 详情 and txt_title.
        if (item.isExpanded) {
            imgRes = R.drawable.ic_arrow_blue_down;
            tips = "展开";
            color = ContextCompat.getColor(context, R.color.main_tone);
        } else {
            imgRes = R.drawable.ic_more;
            tips = "详情";
            color = ContextCompat.getColor(context, R.color.txt_title);
        }
        // The serial number shown is this adapter position as captured at bind time, so the first
        // row displays 0. The click handler reuses the same value.
        final int position = holder.getAdapterPosition();
        holder.setGone(R.id.recycleView, item.isExpanded)
                .setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_score, item.avg)
                .setText(R.id.tv_serial_num, position + "")
                .setText(R.id.tv_detail, tips)
                .setTextColor(R.id.tv_detail, color)
                .setImageResource(R.id.iv, imgRes);

        // A new grid layout manager and StudentScoreAdapter are attached on every bind, so the
        // nested list always reflects the current item's gradeList.
        final RecyclerView recyclerView = holder.getView(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        StudentScoreAdapter scoreAdapter = new StudentScoreAdapter(context, item.gradeList);
        scoreAdapter.bindToRecyclerView(recyclerView);

        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag and then notifying the row makes convert run again, which
                // applies the new visibility, text, color and icon.
                item.isExpanded = !item.isExpanded;
                notifyItemChanged(position);
            }
        });
    }
}
