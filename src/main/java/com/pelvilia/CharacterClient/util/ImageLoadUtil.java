/*
 * Loads remote images into views with Glide, and passes image compression and bitmap-to-string
 * conversion straight to ImageUtils.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelvilia.CharacterClient.student.attendance.ImageUtils;

import top.zibin.luban.OnCompressListener;

public class ImageLoadUtil {

    /**
     * Loads url into the view with Glide, showing placeholder while loading and on failure.
     */
    public static void showImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        // Glide refuses a load started for a destroyed activity, so a late call, such as one from
        // a network callback after the screen has closed, returns here without loading.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void toCompress(Activity activity, ImageItem item, OnCompressListener listener) {
        ImageUtils.toCompress(activity, item, listener);
    }

    public static String bitmapToString(String path) {
        return ImageUtils.bitmapToString(path);
    }
}
