/*
 * Binds each teacher notice to an item_teacher_notice row: the base adapter calls convert for each
 * item with its view holder, which fills in the time and title and shows or hides the unread
 * marker.
 */
package com.pelvilia.CharacterClient.teacher.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;

import java.util.List;

public class TeacherNoticeAdapter extends BaseQuickAdapter<TeacherNoticeEntity.DatasBean, BaseViewHolder> {

    public TeacherNoticeAdapter(@Nullable List<TeacherNoticeEntity.DatasBean> data) {
        super(R.layout.item_teacher_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherNoticeEntity.DatasBean item) {
        // A null isRead, like any value other than "N", leaves the marker hidden, because the
        // constant is the receiver of equals.
        boolean showIcon = "N".equals(item.isRead);
        helper
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_title, item.resNoticeTitle)
                .setVisible(R.id.iv_unread_message_tip, showIcon);
    }
}
