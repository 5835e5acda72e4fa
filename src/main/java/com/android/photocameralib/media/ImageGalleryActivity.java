package com.android.photocameralib.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.photocameralib.R;
import com.android.photocameralib.media.executor.TaskExecutor;
import com.android.photocameralib.media.widget.ImagePreviewView;
import com.android.photocameralib.media.widget.PreviewerViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen preview of images (paths or URLs), paged, starting at the given one. A tap closes
 * it; with needSaveLocal the shown image can be saved to the pictures folder.
 */
public class ImageGalleryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,
        ImagePreviewView.OnReachBorderListener, View.OnClickListener {
    private String[] images;
    private PreviewerViewPager pager;
    private TextView indexText;

    public static void show(Context context, String[] images, int position, boolean needSaveLocal) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        intent.putExtra("needSaveLocal", needSaveLocal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_image_gallery);
        images = getIntent().getStringArrayExtra("images");
        indexText = (TextView) findViewById(R.id.tv_index);
        View saveButton = findViewById(R.id.btn_save);
        saveButton.setVisibility(getIntent().getBooleanExtra("needSaveLocal", false) ? View.VISIBLE : View.GONE);
        saveButton.setOnClickListener(this);
        pager = (PreviewerViewPager) findViewById(R.id.vp_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImagePreviewView view = new ImagePreviewView(container.getContext());
                view.setOnReachBorderListener(ImageGalleryActivity.this);
                view.setOnClickListener(ImageGalleryActivity.this);
                Glide.with(ImageGalleryActivity.this).load(images[position]).fitCenter().into(view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(this);
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        indexText.setText(getString(R.string.picker_index, position + 1, images.length));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setScrollEnabled(boolean enable) {
        pager.setScrollEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            saveImage(images[pager.getCurrentItem()]);
        } else {
            finish();
        }
    }

    /** Fetches the image (Glide's cache for a URL) and copies it into the public pictures folder. */
    private void saveImage(final String image) {
        final Context context = getApplicationContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    File source = Glide.with(context).load(image).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "IMG_" + System.currentTimeMillis() + ".jpg");
                    target.getParentFile().mkdirs();
                    InputStream in = new FileInputStream(source);
                    try {
                        OutputStream out = new FileOutputStream(target);
                        try {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    message = getString(R.string.picker_saved, target.getPath());
                } catch (Exception e) {
                    message = getString(R.string.picker_save_failed);
                }
                final String shown = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, shown, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
