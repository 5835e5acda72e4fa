package com.android.photocameralib.media.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.photocameralib.R;
import com.android.photocameralib.media.config.SelectOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the first selected image to the options' crop size: the largest centred area of that
 * shape, scaled to the size. Answers (request code 4) with the JPEG's path under "crop_path".
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 4;
    /** Like SelectImageActivity's config: set by start, before the screen opens. */
    private static SelectOptions options;
    private Bitmap source;

    public static void start(Activity activity, SelectOptions selectOptions) {
        options = selectOptions;
        activity.startActivityForResult(new Intent(activity, CropActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (options == null) {
            finish();
            return;
        }
        setContentView(R.layout.picker_activity_crop);
        source = BitmapFactory.decodeFile(options.getSelectedImages()[0]);
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(source);
        findViewById(R.id.btn_crop).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop && source != null) {
            try {
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                crop().compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra("crop_path", file.getAbsolutePath()));
            } catch (IOException e) {
                Toast.makeText(this, R.string.picker_crop_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        finish();
    }

    private Bitmap crop() {
        int width = options.getCropWidth();
        int height = options.getCropHeight();
        float scale = Math.min((float) source.getWidth() / width, (float) source.getHeight() / height);
        int areaWidth = Math.round(width * scale);
        int areaHeight = Math.round(height * scale);
        Bitmap area = Bitmap.createBitmap(source, (source.getWidth() - areaWidth) / 2, (source.getHeight() - areaHeight) / 2,
                areaWidth, areaHeight);
        return Bitmap.createScaledBitmap(area, width, height, true);
    }
}
