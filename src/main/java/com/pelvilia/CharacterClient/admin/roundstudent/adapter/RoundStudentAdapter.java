/*
 * Shows each round student as a row of the item_roundstudent layout with the student's name and a
 * head image. The image is loaded through ImageLoadUtil, using the Activity passed to the
 * constructor.
 */
package com.pelvilia.CharacterClient.admin.roundstudent.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.RoundStudentEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

public class RoundStudentAdapter extends BaseQuickAdapter<RoundStudentEntity.DatasBean, BaseViewHolder> {
    /**
     * Context handed to ImageLoadUtil for every row. It is kept for the adapter's lifetime, so the
     * adapter should not outlive this screen.
     */
    private Activity activity;

    public RoundStudentAdapter(@Nullable List<RoundStudentEntity.DatasBean> data, Activity activity) {
        super(R.layout.item_roundstudent, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoundStudentEntity.DatasBean bean) {
        baseViewHolder.setText(R.id.tv_stuname, bean.userName);
        // Rows are recycled, so the image is set again on each bind with head_placeholder as the
        // fallback. This keeps the previous student's picture from lingering.
        ImageView iv_stuhead = baseViewHolder.getView(R.id.iv_stuhead);
        ImageLoadUtil.showImage(activity, bean.userHeadImg, iv_stuhead, R.drawable.head_placeholder);

    }
}
