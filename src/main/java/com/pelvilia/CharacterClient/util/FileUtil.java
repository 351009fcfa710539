/*
 * Hands a local file to whichever app can view it, using a content URI from the app's FileProvider
 * and a MIME type guessed from the name's extension.
 */
package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.pelvilia.CharacterClient.config.Constant;

import java.io.File;

public class FileUtil {

    /**
     * Opens a downloaded file in another app through the app's FileProvider, typed by the
     * extension of fileName.
     */
    public static void openFile(Activity activity, File file, String fileName) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        Uri uri = FileProvider.getUriForFile(activity, Constant.FILE_PROVIDER_AUTH, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Without this grant the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开该文件的应用");
        }
    }
}
