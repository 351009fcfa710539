/*
 * Feeds a grid of attached files to a RecyclerView and loads each file path as an image with
 * Glide. The isCanEdit flag, fixed at construction, picks the layout. In edit mode an add tile
 * sits at position 0, the files are shifted one place, and taps go to the registered listener.
 * Otherwise only the files are shown and taps are not handled. setImages supplies the list, which
 * getItemCount and onBindViewHolder read directly.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class QingJiaFilesRecycleAdapter extends RecyclerView.Adapter<QingJiaFilesRecycleAdapter.RecyclerHolder> {

    private Context mContext;
    private OnItemClickListener mClickListener;
    private boolean isCanEdit = false;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    public QingJiaFilesRecycleAdapter(Context context, boolean isCanEdit) {
        this.mContext = context;
        this.isCanEdit = isCanEdit;
    }
    private List<FileEntity> images;

    /**
     * The list is read on each bind, so a new list shows only once the caller tells the
     * RecyclerView its data changed.
     */
    public void setImages(List<FileEntity> images) {
        this.images = images;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_qingjia_files, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (isCanEdit) {
            holder.imageDelete.setVisibility(View.VISIBLE);
            // Position 0 is the add tile. Clearing Glide first cancels any load still pending on
            // this recycled view, which would otherwise replace the add icon.
            if (position == 0) {
                holder.imageDelete.setVisibility(View.GONE);
                Glide.with(mContext).clear(holder.image);
                holder.image.setImageResource(R.drawable.qingjia_files_add);
            } else {
                // Edit mode shifts files by one, so with 3 files, positions 1 to 3 show images[0]
                // to images[2]. Backslashes in the stored path become forward slashes before
                // loading.
                String path = images.get(position -1).getFilePath().replace("\\", "/");
                RequestOptions options = new RequestOptions().error(R.drawable.icon_files)
                        .placeholder(R.drawable.icon_files);
                Glide.with(mContext).load(path).apply(options).into(holder.image);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // The raw adapter position is passed on, so 0 means the add tile and any
                        // other p means images[p-1].
                        mClickListener.onItemClick(v, position);
                    }
                }
            });
        } else {
            holder.imageDelete.setVisibility(View.GONE);
            String path = images.get(position).getFilePath().replace("\\", "/");
            RequestOptions options = new RequestOptions().error(R.drawable.icon_files)
                    .placeholder(R.drawable.icon_files);
            Glide.with(mContext).load(path).apply(options).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        if(isCanEdit) {
            // Edit mode counts one extra slot for the add tile, so a null list still shows that
            // tile, while view mode shows nothing for null.
            return images != null ?images.size()+1:1;
        } else {
            return images != null ?images.size():0;
        }
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView image,imageDelete;
        private RecyclerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_grid_image);
            imageDelete = (ImageView) itemView.findViewById(R.id.item_delete_image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
