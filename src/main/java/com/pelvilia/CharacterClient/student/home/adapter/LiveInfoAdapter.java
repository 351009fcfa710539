/*
 * Binds notice entries to item_notice rows of a list, and each row shows the notice picture, its
 * title and its creation time.
 */
package com.pelvilia.CharacterClient.student.home.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.List;

public class LiveInfoAdapter extends BaseQuickAdapter<NoticeEntity.TipsListEntity,BaseViewHolder> {

    /**
     * Context passed to the image loader for every row. The adapter holds it for as long as the
     * adapter lives.
     */
    private Activity activity;

    public LiveInfoAdapter(Activity activity, @Nullable List<NoticeEntity.TipsListEntity> data) {
        super(R.layout.item_notice,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity.TipsListEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        // Loads the picture at noticePicPath into the row image and passes ic_holder_notice as the
        // default drawable.
        ImageLoadUtil.showImage(activity,item.noticePicPath,iv, R.drawable.ic_holder_notice);
        // The tv_content view gets the creation time, not a body text.
        helper.setText(R.id.tv_title,item.resNoticeTitle)
                .setText(R.id.tv_content,item.createTime);
    }
}
