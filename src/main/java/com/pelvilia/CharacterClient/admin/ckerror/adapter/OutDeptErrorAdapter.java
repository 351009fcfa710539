/*
 * Renders each department as a row with a selection dot and a nested four-column grid of its
 * students, and keeps department and student selection states in step. Both levels share integer
 * states on the entity objects: 0 hides the dot, 1 shows the plain circle and 2 shows the filled
 * circle. A student tap reaches this adapter through OutDeptErrorStulistAdapter's listener, which
 * recomputes the department state from its students. A department tap pushes one state down to all
 * of its students. Either path rebinds the row and then tells the optional parent listener.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;

import java.util.List;

public class OutDeptErrorAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean, BaseViewHolder> {

    /**
     * Optional callback fired after any selection change in any row, so the host screen can react;
     * while it is null, changes only redraw the row.
     */
    private OnParentItemClickLisener onParentItemClickLisener;

    public OutDeptErrorAdapter(@Nullable List<CKErrorEntity.DeptsBean> data) {
        super(R.layout.item_outdepterror, data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final CKErrorEntity.DeptsBean item) {
        holder.setText(R.id.tv_dept_name, item.deptName);
        final View dot = holder.getView(R.id.dot);
        final View rlDept = holder.getView(R.id.rl_dept);

        final RecyclerView recycleView = (RecyclerView) holder.getView(R.id.recycleView);
        //设置GridLayout布局
        recycleView.setLayoutManager(new GridLayoutManager(recycleView.getContext(), 4));

        //防止notify时item闪烁
        recycleView.getItemAnimator().setChangeDuration(0);
        // A fresh child adapter is built on every bind, including the rebind caused by
        // notifyItemChanged, so the grid always shows the current student states.
        final OutDeptErrorStulistAdapter adapter = new OutDeptErrorStulistAdapter(item.studentList);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnSubStuItemSelListener(new OutDeptErrorStulistAdapter.OnSubStuItemSelListener() {

            @Override
            public void onItemClick() {
                // The department becomes 2 only if no student is still 1. For example, students
                // [2,1,2] give 1 and students [2,2] give 2. An empty list also gives 2.
                boolean isNone = true;
                for (CKErrorEntity.DeptsBean.StudentListBean stuBean : item.studentList) {
                    if (stuBean.state == 1) {
                        isNone = false;
                        break;
                    }
                }

                if (isNone) {
                    item.state = 2;
                } else {
                    item.state = 1;
                }
                // Rebinding this row redraws the dot and rebuilds the nested grid from the updated
                // states.
                notifyItemChanged(holder.getAdapterPosition());

                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });


        //复用view问题
        if (item.state == 0) {//无
            // Every branch sets both visibility and background, because a recycled row may still
            // show another department's dot.
            dot.setVisibility(View.GONE);
            dot.setEnabled(false);
        } else if (item.state == 1) {//有
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
        } else if (item.state == 2) {//全选
            dot.setVisibility(View.VISIBLE);
            dot.setEnabled(true);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }

        rlDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row in state 1 goes to 2 and every student is set to 2. Any other state,
                // including 0 and 2, goes to 1 and every student is set to 1, so a second tap on a
                // full row drops it back.
                if (item.state == 1) {//点击已经选择图标，则全部选择
                    item.state = 2;
                    for (CKErrorEntity.DeptsBean.StudentListBean stuBean : item.studentList) {
                        stuBean.state=2;
                    }
                } else {//点击未选较图标或选择较图标，全部重置未选较图标
                    item.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean stuBean : item.studentList) {
                        stuBean.state=1;
                    }
                }
                OutDeptErrorAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                if (onParentItemClickLisener != null)
                    onParentItemClickLisener.onParentItemClick();
            }
        });


    }

    public void setOnParentItemClickLisener(OnParentItemClickLisener onParentItemClickLisener) {
        this.onParentItemClickLisener = onParentItemClickLisener;
    }


    public interface OnParentItemClickLisener {
        void onParentItemClick();
    }

}
