/*
 * Lists department teachers by name and highlights the one whose teacherFlow equals the selected
 * flow. The selection is held in currentFlow. setCurrentFlow changes it and rebinds all rows,
 * which is how the highlight moves from one teacher to another.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptUserEntity;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<DeptUserEntity.DatasBean, BaseViewHolder> {
    /**
     * Starts empty so that no row is highlighted until a flow is set; setting it to null would
     * make convert throw.
     */
    private String currentFlow = "";
    private Context context;

    public TeacherAdapter(Context context, @Nullable List<DeptUserEntity.DatasBean> data) {
        super(R.layout.item_dept_teacher, data);
        this.context = context;
    }

    public void setCurrentFlow(String currentFlow) {
        this.currentFlow = currentFlow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptUserEntity.DatasBean item) {
        // equals is called on currentFlow, so a null teacherFlow simply compares unequal and the
        // row stays plain.
        boolean aBoolean = currentFlow.equals(item.teacherFlow);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.userName);
        if (aBoolean) {
            tvName.setBackgroundResource(R.drawable.bg_dept_teacher);
            tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // The else branch clears the background and resets the text colour, so a recycled row
            // loses an earlier highlight.
            tvName.setBackground(null);
            tvName.setTextColor(ContextCompat.getColor(context, R.color.txt_6));
        }
    }
}
