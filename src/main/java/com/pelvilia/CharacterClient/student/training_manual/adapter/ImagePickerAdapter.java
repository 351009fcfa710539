/*
 * Shows picked images in a RecyclerView followed by one extra tile used as an add button.
 * setImages copies the list and appends an empty ImageItem as that tile, and getImages strips it
 * off again. Each holder reports clicks as the image index, or -1 for the add tile.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示已选图片的适配器，末尾额外的一项用作添加按钮
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * The images plus one trailing placeholder, so after construction its size is at least 1.
     */
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private Context mContext;
    private boolean isAdded;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps later changes to the caller's list from altering what is shown.
        mData = new ArrayList<>(data);
        mData.add(new ImageItem());
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Example: three images give mData a size of 4, and subList(0, 3) returns only the images,
        // in a new list the caller may change.
        return new ArrayList<>(mData.subList(0, mData.size() - 1));
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int clickPosition;
        private ImageView iv_img;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);

            ImageItem imageItem = mData.get(position);
            // The last position is always the placeholder; Glide.clear cancels any load still
            // aimed at this recycled view, so an image cannot land on the add tile.
            if (position == getItemCount() - 1) {
                Glide.with(mContext).clear(iv_img);
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                // mContext must be an Activity, since it is cast here.
                ImageLoadUtil.showImage((Activity) mContext, imageItem.path, iv_img, R.drawable.ic_default_image);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Reports clickPosition from bind, not the adapter position: -1 for the add tile,
            // otherwise the image index.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
