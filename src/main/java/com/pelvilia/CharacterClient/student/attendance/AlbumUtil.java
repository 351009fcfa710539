/*
 * Wraps the Boxing picker: takeSingleImage opens it for one image, and the two handle methods turn
 * the Intent it returns into file paths. For image media they take the thumbnail path, and for
 * other media the raw path. The caller passes an Activity and later feeds its result Intent to
 * these methods.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.pelvilia.CharacterClient.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumUtil {


    public static final String TAG = "AlbumUtil";

    public static void takeSingleImage(Context context, int requestCode) {
        // An empty cache directory means storage is unavailable; the toast asks the user to retry
        // later, and the picker is not opened.
        if (TextUtils.isEmpty(BoxingFileHelper.getCacheDir(context))) {
            Toast.makeText(context, "设备存储读取出错或暂不可用，请稍候重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Single-image mode with a camera entry, using the app icon both as the placeholder and as
        // the camera tile.
        BoxingConfig config =
                new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.icon).needCamera(R.mipmap.icon);
        // The context is cast to Activity so the result returns to that activity with requestCode;
        // any other context throws ClassCastException.
        Boxing.of(config).withIntent(context, BoxingActivity.class).start((Activity) context, requestCode);
    }

    public static String handleSingleImage(Intent result) {
        // Stays "" when the result is null, empty or fails in any other way, since every exception
        // is caught.
        String path = "";
        try {
            List<BaseMedia> medias = Boxing.getResult(result);
            BaseMedia media = medias.get(0);
            if (media instanceof ImageMedia) {
                path = ((ImageMedia)media).getThumbnailPath();
            } else {
                path = media.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static List<String> handleMultiImage(Intent data) {
        List<String> list = new ArrayList<>();
        // A null Intent returns an empty list without asking Boxing.
        if (data == null) {
            return list;
        }
        try {
            List<BaseMedia> medias = Boxing.getResult(data);
            for (BaseMedia baseMedia : medias) {
                if (baseMedia instanceof ImageMedia) {
                    String thumb = ((ImageMedia) baseMedia).getThumbnailPath();
                    list.add(thumb);
                } else {
                    list.add(baseMedia.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String getPath(Context context) {
        return BoxingFileHelper.getCacheDir(context);
    }

}
