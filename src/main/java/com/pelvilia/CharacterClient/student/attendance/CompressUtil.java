/*
 * Compresses one image with Luban into the Boxing cache directory, reads the compressed file back
 * as Base64 text, deletes the file and reports the text list to a CompressListener.
 * compressedFileList and index live on the instance, so the list grows across calls. Each report
 * therefore carries the strings of every earlier call too. Set the listener before calling
 * compressImage, or the result goes nowhere.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtil {
    private static final String TAG = "CompressUtil";
    private CompressListener compressListener;
    private List<String> compressedFileList;
    /**
     * Counts successful compressions in the current call; it is reset to 0 once the listener has
     * been told.
     */
    private int index;

    public CompressUtil() {
        index = 0;
    }

    public void setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
    }

    public void compressImage(Context context, String fileUrl) {


        // Created once and never cleared, which is why results pile up across calls.
        if (compressedFileList == null) {
            compressedFileList = new ArrayList<>();
        }
        final List<String> localPathList = new ArrayList<>();
        // A null or empty url reports the list as it stands, without compressing anything.
        if (TextUtils.isEmpty(fileUrl)) {
            if (compressListener != null) {
                compressListener.onSuccess(compressedFileList);
            }
            return;
        }
        localPathList.add(fileUrl);

        if (localPathList.size() == 0) {
            if (compressListener != null) {
                compressListener.onSuccess(compressedFileList);
            }
            return;
        }
        Luban.with(context)
                .load(localPathList)                                   //传人要压缩的图片列表
                .ignoreBy(300)                                  //忽略不压缩图片的大小单位为kb
                .setTargetDir(getPath(context))                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        index++;
                        // path holds the Base64 content of the compressed file, not a file path.
                        String path = ImageUtils.bitmapToString(file.getAbsolutePath());

                        // The compressed copy is removed once encoded, so only the Base64 text
                        // remains.
                        file.delete();
                        compressedFileList.add(path);
                        Log.d(TAG, "onSuccess: " + (file.length() / 1024));

                        // With one path per call, the first success makes index 1, which equals
                        // the list size, so the listener fires.
                        if (index == localPathList.size()) {
                            if (compressListener != null) {
                                compressListener.onSuccess(compressedFileList);
                                index = 0;
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();    //启动压缩

    }

    /**
     * Same directory as AlbumUtil.getPath and the target directory above.
     */
    public static String getPath(Context context) {
        return BoxingFileHelper.getCacheDir(context);
    }

    public interface CompressListener {
        void onSuccess(List<String> compressedFileList);
    }




}
