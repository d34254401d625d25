// Stand-in for the image picker library's ImageGridActivity, written from this app's calls; no registry serves it.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlelor.interesting.market.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the pictures in the device's Pictures and DCIM folders (newest first) and lets the user
 * tick up to ImagePicker's select limit. "完成" returns the ticked ones as ImagePicker's
 * RESULT_CODE_ITEMS with an ArrayList of ImageItem under EXTRA_RESULT_ITEMS; leaving without a
 * tick returns RESULT_CANCELED.
 */
public class ImageGridActivity extends AppCompatActivity {
    private final List<File> pictures = new ArrayList<>();
    private final ArrayList<File> ticked = new ArrayList<>();
    private TextView title;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_image_grid);
        limit = ImagePicker.getInstance().getSelectLimit();
        title = findViewById(R.id.stub_image_grid_title);
        // This stub lists only the files under the Pictures and DCIM folders, at most three folder
        // levels down, while the library finds pictures through the system's MediaStore image
        // index, wherever they are stored.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0);
        Collections.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        findViewById(R.id.stub_image_grid_empty).setVisibility(pictures.isEmpty() ? View.VISIBLE : View.GONE);

        final GridView grid = findViewById(R.id.stub_image_grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.stub_image_grid_item, parent, false);
                File file = pictures.get(position);
                ImageView thumb = cell.findViewById(R.id.stub_image_grid_thumb);
                int size = (int) (120 * getResources().getDisplayMetrics().density);
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                            file.getPath(), thumb, size, size);
                }
                ((CheckBox) cell.findViewById(R.id.stub_image_grid_check)).setChecked(ticked.contains(file));
                ((TextView) cell.findViewById(R.id.stub_image_grid_name)).setText(file.getName());
                return cell;
            }
        };
        grid.setAdapter(adapter);
        // In this stub, tapping a cell only ticks or unticks it, while in multi-select mode the
        // library opens a full-screen preview when a picture is tapped and selects through the
        // cell's check box.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            File file = pictures.get(position);
            if (ticked.contains(file)) {
                ticked.remove(file);
            } else if (ticked.size() >= limit) {
                Toast.makeText(this, getString(R.string.stub_image_grid_limit, limit), Toast.LENGTH_SHORT).show();
            } else {
                ticked.add(file);
            }
            adapter.notifyDataSetChanged();
            showCount();
        });
        findViewById(R.id.stub_image_grid_back).setOnClickListener(v -> finish());
        findViewById(R.id.stub_image_grid_done).setOnClickListener(v -> done());
        showCount();
    }

    private void showCount() {
        title.setText(getString(R.string.stub_image_grid_title, ticked.size(), limit));
    }

    private void done() {
        if (ticked.isEmpty()) {
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : ticked) {
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            item.name = file.getName();
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** Picture files in the folder and in its sub-folders (a few levels down). */
    private void collect(File folder, int depth) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth < 3) {
                collect(f, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                pictures.add(f);
            }
        }
    }
}
