// Stand-in for MultiImageSelector's picker screen (me.nereo.multi_image_selector, lovetuzitong; not served):
// a grid of the image files in the device's pictures folder; the user ticks up to the count given
// (one tap returns in single mode) and the paths come back under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the library's picker, which loads images through MediaStore and offers folder switching
 * and a camera tile, this stub fills its grid only by recursively walking the public Pictures
 * folder inside onCreate, before any view is shown, keeping files whose names end in a common
 * image extension.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean multi;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Newest file modification time comes first; the library orders its MediaStore query by
        // the date each image was added instead.
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(doneButton);
        root.addView(bar);

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            adapter = new ImagesAdapter();
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(images.get(position).getAbsolutePath());
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                images.add(file);
            }
        }
    }

    private void pick(String path) {
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.remove(path)) {
            showCount();
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            showCount();
        }
    }

    private void showCount() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!selected.isEmpty());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImagesAdapter extends BaseAdapter {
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
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(MultiImageSelectorActivity.this);
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new GridView.LayoutParams(size, size));
                ImageView image = new ImageView(MultiImageSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                TextView mark = new TextView(MultiImageSelectorActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF2E7D32);
                mark.setPadding(12, 0, 12, 0);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            File file = images.get(position);
            Glide.with(MultiImageSelectorActivity.this).load(file).centerCrop().into((ImageView) cell.getChildAt(0));
            cell.getChildAt(1).setVisibility(selected.contains(file.getAbsolutePath()) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
