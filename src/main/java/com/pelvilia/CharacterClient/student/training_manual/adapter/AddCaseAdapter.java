/*
 * Binds upload-image entities into an image grid; in edit mode the first slot is a placeholder
 * that shows an add icon instead of an image.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCaseAdapter extends BaseQuickAdapter<CommonDetailData.UploadImageEntity, BaseViewHolder> {
    private Activity activity;

    private boolean isNeedEdit;

    public static final String TAG = AddCaseActivity.class.getSimpleName();



    /**
     * In edit mode, a non-null list passed in gains an empty placeholder entity at index 0, so
     * callers' indexes shift by one.
     */
    public AddCaseAdapter(@Nullable List<CommonDetailData.UploadImageEntity> data, Activity activity, boolean isNeedEdit) {
        super(R.layout.item_addcase, data);
        this.activity = activity;
        this.isNeedEdit = isNeedEdit;
        if (isNeedEdit) {
            CommonDetailData.UploadImageEntity emptyEntity = new CommonDetailData.UploadImageEntity();
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(0, emptyEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Only changes how later binds draw position 0; it neither inserts nor removes the placeholder
     * nor refreshes the list.
     */
    public void setNeedEdit(boolean isNeedEdit) {
        this.isNeedEdit = isNeedEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonDetailData.UploadImageEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        int adapterPosition = helper.getAdapterPosition();

        // Clearing Glide cancels any image load still pending on a recycled view so it cannot
        // overwrite the add icon.
        if (isNeedEdit && adapterPosition == 0) {
            Glide.with(activity).clear(iv);
            iv.setImageResource(R.drawable.selector_image_add);
        } else {
            // Every other item loads its imageUrl, with ic_default_image as the fallback drawable.
            ImageLoadUtil.showImage(activity, item.imageUrl, iv, R.drawable.ic_default_image);
        }

    }
}
