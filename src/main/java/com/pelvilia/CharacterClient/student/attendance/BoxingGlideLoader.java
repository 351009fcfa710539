package com.pelvilia.CharacterClient.student.attendance;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class BoxingGlideLoader implements IBoxingMediaLoader {
    public BoxingGlideLoader() {
    }

    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height) {
        String stringURL = "file://" + absPath;
        try {
            // Cross-fade is enabled so the loaded image fades over the placeholder rather than
            // over an empty view.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
                    .build();
            // override makes Glide decode at the cell's width and height instead of at the full
            // image size.
            RequestOptions options = new RequestOptions().centerCrop().override(width, height);

            Glide.with(img.getContext()).load(stringURL).apply(options)
                    .transition(DrawableTransitionOptions.with(factory)).into(img);
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    public void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback) {
        String stringURL = "file://" + absPath;
    }
}
