// Stand-in for Boxing's picker screen (com.bilibili.boxing_impl.ui), written from the app's calls: a
// grid of the device's images (a MediaStore query, thumbnails drawn by the app's loader); tapping
// one returns it (SINGLE_IMG). With needCamera, the first cell asks the camera (the device) for a
// photo, saved in the cache folder.
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Boxing's picker screen, this one shows a single flat grid of every image on the device,
 * newest first, with no album chooser and no cropping step.
 */
public class BoxingActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_READ = 2;

    private BoxingConfig config;
    private final List<String> paths = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        final boolean camera = config != null && config.getCameraRes() != 0;
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = new ImageView(BoxingActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (camera && position == 0) {
                    view.setImageResource(config.getCameraRes());
                } else {
                    if (config != null && config.getMediaPlaceHolderRes() != 0) {
                        view.setImageResource(config.getMediaPlaceHolderRes());
                    }
                    BoxingMediaLoader.getInstance().displayThumbnail(view, paths.get(position - (camera ? 1 : 0)), cell, cell);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (camera && position == 0) {
                    takePhoto();
                } else {
                    finishWith(paths.get(position - (camera ? 1 : 0)));
                }
            }
        });
        setContentView(grid);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadImages();
    }

    /** The device's images, newest first. */
    private void loadImages() {
        paths.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /** The camera is the device: the picture it hands back is saved in the picker's cache folder. */
    private void takePhoto() {
        // The camera intent carries no EXTRA_OUTPUT, so the camera app hands back only the small
        // preview bitmap in data, and that reduced picture is what gets saved. Boxing instead has
        // the camera write a full-size file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && bitmap != null) {
            File photo = new File(BoxingFileHelper.getCacheDir(this), System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return;
            }
            finishWith(photo.getAbsolutePath());
        }
    }

    private void finishWith(String path) {
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(path));
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        finish();
    }
}
