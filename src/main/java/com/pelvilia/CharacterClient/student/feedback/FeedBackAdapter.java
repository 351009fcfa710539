/*
 * Binds each feedback entry to an item_feedback row. The user's text, both times and the reply go
 * into their views. The label above the reply reads 【未回复】 when the reply is empty or null and 【回复】
 * otherwise.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.FeedBackEntity;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackEntity.AdviceEntity, BaseViewHolder> {

    public FeedBackAdapter(@Nullable List<FeedBackEntity.AdviceEntity> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackEntity.AdviceEntity item) {

        helper.setText(R.id.tv_content, item.opinionUserContent)
                .setText(R.id.tv_eva_time,item.evaTime)
                .setText(R.id.tv_feedback_time, item.replyTime)
                .setText(R.id.tv_apply, item.opinionReplyContent);
        // TextUtils.isEmpty counts both null and "" as no reply, so an entry whose
        // opinionReplyContent is null gets the no-reply label.
        if (TextUtils.isEmpty(item.opinionReplyContent)) {
            helper.setText(R.id.tv_feedback,"【未回复】");
        }else {
            helper.setText(R.id.tv_feedback,"【回复】");
        }

    }
}
