// Stand-in for ImagePicker's grid screen (com.lzy.imagepicker.ui), written from the app's calls: a grid
// of the device's images (a MediaStore query) to choose up to ImagePicker's select limit from (one:
// a tap returns it; more: tap to mark, then "完成"). With EXTRAS_TAKE_PICKERS it takes a photo at once:
// the camera is the device; the picture it hands back is saved as a JPEG file in the app's cache.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    /** Take a photo at once instead of showing the grid. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_READ = 1002;

    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final int limit = ImagePicker.getInstance().getSelectLimit();
    private BaseAdapter adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setVisibility(limit > 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) finishWith(selected);
            }
        });
        layout.addView(done);
        // The grid holds only the device's images. The library's grid shows a camera cell first by
        // default.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageItem item = images.get(position);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = Math.max(1, Math.min(item.width, item.height) / Math.max(cell, 1));
                view.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
                view.setBackgroundColor(0xFF3F51B5);
                view.setPadding(0, 0, 0, 0);
                if (selected.contains(item)) view.setPadding(12, 12, 12, 12);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                // A limit of 1 or less is what turns on single selection here. The library uses
                // its separate multi-mode setting instead.
                if (limit <= 1) {
                    selected.add(item);
                    finishWith(selected);
                    return;
                }
                if (!selected.remove(item) && selected.size() < limit) selected.add(item);
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(layout);
        showCount();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ);
        }
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + limit + ")");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadImages();
    }

    /** The device's images, newest first. */
    private void loadImages() {
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.addTime = cursor.getLong(5);
                images.add(item);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // With no EXTRA_OUTPUT on the capture intent, the camera returns only a small thumbnail in
        // "data", and that thumbnail is what gets saved. The library has the camera write the
        // full-size picture to a file.
        Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (resultCode == RESULT_OK && bitmap != null) {
            File photo = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                finish();
                return;
            }
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            item.name = photo.getName();
            item.size = photo.length();
            item.width = bitmap.getWidth();
            item.height = bitmap.getHeight();
            item.addTime = System.currentTimeMillis() / 1000;
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item);
            finishWith(taken);
        } else {
            finish();
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
