/*
 * Static image helpers: a downsampled decode that reads bounds first, Base64 encoding of a file's
 * bytes, Luban compression into a fixed folder under the app cache, and QR code bitmaps drawn from
 * a ZXing bit matrix. toCompress writes into getCacheDir, while the other methods stand alone.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {

    /**
     * Opaque black in ARGB, used to paint the QR modules.
     */
    private static final int BLACK = 0xff000000;

    /**
     * 按压缩比例加载给定路径的图片
     * <p>
     * picPath 缩放的图片地址
     */
    public static Bitmap getSmallBitmap(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 不加载bitmap到内存中
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight, which the sample size needs.
        Bitmap bm = BitmapFactory.decodeFile(picPath, options);
        // 图片默认缩放的倍数1,计算缩放比

        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(picPath, options);
        return bm;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // options must already hold the bounds from a bounds-only decode.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images inside both limits keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Takes the smaller ratio so the image stays near the target in its tighter dimension.
            // For example, 1000 wide by 900 high gives heightRatio round(1.125)=1 and widthRatio
            // round(2.08)=2, so the result is 1. The decoder rounds a value that is not a power of
            // two down to one.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns the Base64 text of the file's bytes, or "" on IOException; Base64.DEFAULT inserts
     * line breaks into the text.
     */
    public static String bitmapToString(String path) {
        String path1 = "";
        try {
            FileInputStream fin = new FileInputStream(new File(path));  //将图片文件转化为字节数组字符串，并对其进行Base64编码处理
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // Copies the file in 1 KB chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int num;
            while ((num = fin.read(buffer)) != -1) {
                result.write(buffer, 0, num);
            }
            fin.close();
            result.close();
            path1 = Base64.encodeToString(result.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return path1;
    }

    /**
     * Compresses the picker item's file into getCacheDir and reports through the caller's
     * listener.
     */
    public static void toCompress(Context context, ImageItem item, final OnCompressListener listener) {
        Luban.with(context)
                .load(item.path)                                   //传人要压缩的图片
                .ignoreBy(300)                                  //忽略不压缩图片的大小单位为kb
                .setTargetDir(getCacheDir(context))                        //设置压缩后文件存储位置
                .setCompressListener(listener) //设置回调
                .launch();
    }

    @SuppressWarnings("ConstantConditions")
    @android.support.annotation.Nullable
    public static String getCacheDir(@NonNull final Context context) {
        // Uses the application context's cache directory and returns null if it is unavailable.
        final File root = context.getApplicationContext().getCacheDir();
        if (root == null) {
            return null;
        }
        final String cachePath = root.getAbsolutePath() + "/jszptemp";
        File file = new File(cachePath);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        // The folder is created on first use; later calls find it and return the same path.
        file.mkdir();
        return file.getAbsolutePath();
    }


    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthAndHeight 宽高
     * @return Bitmap
     */
    public static Bitmap createQRCode(String content, int widthAndHeight) throws WriterException {

        // UTF-8 lets non-ASCII content encode correctly.
        Hashtable<EncodeHintType, String> hts = new Hashtable<>();
        hts.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符集编码类型

        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hts);
        // Width and height are read from the matrix because it can be larger than the requested
        // size when the code needs more room.
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        // Fills the pixels row by row: with width 200, module (3, 2) goes to index 2*200+3 = 403.
        // Cells left at 0 are fully transparent, not white.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;//黑色色块像素设置
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width, matching the row-by-row layout of pixels.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
