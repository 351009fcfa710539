/*
 * Fills message-center rows with a notice's time and content, and shows or hides an unread marker
 * on each row.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;

import java.util.List;

/**
 * 消息中心适配器
 *
 */

public class MessageCenterAdapter extends BaseQuickAdapter<ErrorNoticeEntity.Notice,BaseViewHolder>{

    public MessageCenterAdapter(@Nullable List<ErrorNoticeEntity.Notice> data) {
        super(R.layout.item_message_center,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ErrorNoticeEntity.Notice notice) {
        // Calling equals on the literal keeps a null statusId from throwing. Any value other than
        // exactly "NoRead", null included, counts as read and hides the marker.
        boolean isUnRead = "NoRead".equals(notice.statusId);
        baseViewHolder.setText(R.id.tv_time,notice.noticeTime)
                .setText(R.id.tv_title,notice.noticeContent)
                .setVisible(R.id.iv_unread_message_tip,isUnRead);
    }
}
