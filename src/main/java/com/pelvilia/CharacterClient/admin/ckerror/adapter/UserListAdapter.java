/*
 * Lists students in a plain RecyclerView adapter where each photo toggles a selection, and the
 * adapter reports whether all students are selected. Here state 0 means unselected and any other
 * value means selected. Each student's isBianJi flag decides whether its dot shows and whether its
 * photo takes taps. The host can select all or clear all through updateState, but once any photo
 * has been tapped, clearing is skipped while clickflag stays true.
 */
package com.pelvilia.CharacterClient.admin.ckerror.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.UiUtils;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private List<CKErrorEntity.DeptsBean.StudentListBean> mData;
    /**
     * Set true by the first photo tap and never cleared within this class; it blocks the clear-all
     * branch of updateState.
     */
    public boolean clickflag;
    private boolean isBianJi;
    private OnImgSelListener onImgSelListener;
    private boolean totalSel = false;
    private final Context context;

    public UserListAdapter(List<CKErrorEntity.DeptsBean.StudentListBean> mData, Context context) {
        this.mData = mData;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Swaps in the whole list and redraws every row; a null list shows zero rows.
     */
    public void setDate(List<CKErrorEntity.DeptsBean.StudentListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    //点击全部选择图像
    public void updateState(boolean isTotalSel) {
        // Iterates mData directly, so it expects a non-null list. With true, every student gets 1.
        // With false, each gets 0 only while clickflag is false; otherwise the states stay put,
        // but the list still redraws.
        for (CKErrorEntity.DeptsBean.StudentListBean stuBean : mData) {
            if (isTotalSel) {
                stuBean.state = 1;
            } else if (!clickflag){
                stuBean.state = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CKErrorEntity.DeptsBean.StudentListBean studentListBean = mData.get(position);

        // Dot visibility and photo clickability follow the per-item flag and are set on every
        // bind, so recycled rows lose the previous item's setting.
        if (studentListBean.isBianJi) {
            holder.dot.setVisibility(View.VISIBLE);
            holder.iv_photo.setClickable(true);
        } else {
            holder.dot.setVisibility(View.GONE);
            holder.iv_photo.setClickable(false);
        }

        if(studentListBean.state==0){
            holder.dot.setBackgroundResource(R.drawable.selected_circle_nor);
        }else {
            holder.dot.setBackgroundResource(R.drawable.selected_cicle_sel);
        }


        holder.tv_name.setText(studentListBean.userName);
        ImageLoadUtil.showImage(UiUtils.getActivityFromView(holder.iv_photo), studentListBean.userHeadImg,holder.iv_photo,R.drawable.head_placeholder);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_name;
        public ImageView iv_photo;
        public View dot;//选择

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            iv_photo= (ImageView) itemView.findViewById(R.id.iv_photo);
            dot= itemView.findViewById(R.id.dot);
            iv_photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickflag =true;
            // Toggles 0 to 1 and any non-zero value to 0.
            mData.get(getAdapterPosition()).state = mData.get(getAdapterPosition()).state == 0?1:0;

            if (onImgSelListener != null) {

                // totalSel ends true only when no student is 0. For example, [1,0,1] stops at the
                // second item with false, and [1,1] gives true. It is only recomputed and reported
                // when a listener is set.
                for (CKErrorEntity.DeptsBean.StudentListBean stuBean : mData) {
                   if(stuBean.state==0){
                       totalSel=false;
                       break;
                   }
                   totalSel=true;
                }

                onImgSelListener.onTotalSel(totalSel);
            }

            notifyDataSetChanged();
        }
    }

    public void setOnImgSelListener(OnImgSelListener onImgSelListener) {
        this.onImgSelListener = onImgSelListener;
    }

    public interface OnImgSelListener {
        void onTotalSel(boolean isTotalSel);
    }
}
