/*
 * Binds one student cell in a department's grid: the name, the head photo with a placeholder, and
 * a dot that mirrors the student's state (0 none, 1 plain circle, 2 filled). Tapping the photo
 * swaps the state between 1 and 2 on the shared entity, redraws the cell and then calls the single
 * listener. The department adapter uses that listener to recompute its own state.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class OutDeptErrorStulistAdapter extends BaseQuickAdapter<CKErrorEntity.DeptsBean.StudentListBean, BaseViewHolder> {


    /**
     * Set by OutDeptErrorAdapter on each bind; while it is null, taps only redraw the cell.
     */
    private OnSubStuItemSelListener onSubStuItemSelListener;

    public OutDeptErrorStulistAdapter(@Nullable List<CKErrorEntity.DeptsBean.StudentListBean> data) {
        super(R.layout.item_outdepterrorstulist, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CKErrorEntity.DeptsBean.StudentListBean item) {
        holder.setText(R.id.tv_name, item.userName);
        final ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        final View dot = holder.getView(R.id.dot);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(iv_photo), item.userHeadImg, iv_photo, R.drawable.head_placeholder);

        //复用view问题
        if (item.state == 0) {//无
            dot.setVisibility(View.GONE);
            // For state 0 the photo is disabled, so it takes no taps, which matches the hidden
            // dot.
            iv_photo.setEnabled(false);
        } else if (item.state == 1) {//有
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_circle_nor);
            iv_photo.setEnabled(true);
        } else if (item.state == 2) {//全选
            dot.setVisibility(View.VISIBLE);
            dot.setBackgroundResource(R.drawable.selected_cicle_sel);
            iv_photo.setEnabled(true);
        }

        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only 1 and 2 swap. Any other state is left as is, yet the cell is still redrawn
                // and the listener is still called.
                if (item.state == 2) {
                    item.state = 1;
                } else if (item.state == 1) {
                    item.state = 2;
                }
                notifyItemChanged(holder.getAdapterPosition());
                if (onSubStuItemSelListener != null)
                    onSubStuItemSelListener.onItemClick();
            }
        });
    }

    public void setOnSubStuItemSelListener(OnSubStuItemSelListener onSubStuItemSelListener) {
        this.onSubStuItemSelListener = onSubStuItemSelListener;
    }

    public interface OnSubStuItemSelListener {
        void onItemClick();
    }

}
