/*
 * Runs a camera preview on the activity's surface and tries to read a code from every preview
 * frame, or from a bitmap passed to decodeBitmap, using one zxing reader. The camera is opened
 * when the surface is created and released when it is destroyed, on pause, on an opening error, or
 * as soon as a code is read. Both input paths end in decode, where the decoded flag lets only the
 * first successful read reach handleDecodeCallback. Later calls return false.
 */
package com.pelvilia.CharacterClient.util.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelvilia.CharacterClient.R;

/**
 * QR scanner screen. The camera's preview frames (or a picture) are decoded with zxing; the first
 * code read is handed to handleDecodeCallback, which subclasses override to return it.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Set once a code has been read and never cleared, so the activity reports at most one result
     * in its lifetime.
     */
    private boolean decoded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // no camera, or no permission yet: nothing to preview
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is unhooked before release so onPreviewFrame is not called for a camera
            // that has been released.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * One preview frame in the camera's default NV21 format.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    public boolean decodeFrame(byte[] yuv, int width, int height) {
        // Luminance comes from the Y plane that NV21 stores first, width × height bytes, so the
        // chroma bytes after it are ignored; the crop covers the whole frame.
        return decode(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    public boolean decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Fills pixels row by row with stride width, the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private boolean decode(LuminanceSource source) {
        if (decoded) {
            return false;
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            // Releasing before the callback stops further preview frames while the result is being
            // handled.
            releaseCamera();
            handleDecodeCallback(result.getText());
            return true;
        } catch (NotFoundException e) {
            return false;
        } finally {
            // Runs on success and on failure alike, so state kept from this attempt does not carry
            // into the next frame.
            reader.reset();
        }
    }

    /**
     * Called once with the text of the first code read.
     */
    public void handleDecodeCallback(String content) {
        finish();
    }
}
