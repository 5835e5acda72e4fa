/*
 * Shows a full-screen coupon image read from a local file path passed in the launching Intent.
 * start packs the path as an extra. initData decodes the file and closes the screen if that yields
 * nothing; otherwise it shows the bitmap and resizes its view to the largest size with the image's
 * aspect ratio that fits the screen. Tapping the image opens CouponActivity and closes this
 * screen, and tapping the cancel icon just closes it.
 */
package com.norsarel.fanbeiapp.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;

public class LifeCouponActivity extends BaseActivity {
    private String couponImgUrl;

    /**
     * The path is stored under the key couponImgUrlFile, which initData reads back. The Intent is
     * built from the application context but started from the given activity.
     */
    public static void start(Activity activity, String couponImgUrlFile) {
        Bundle bundle = new Bundle();
        bundle.putString("couponImgUrlFile", couponImgUrlFile);

        Intent intent = new Intent(AppPrefs.getContext(), LifeCouponActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_life_coupon)
    ImageView lifeCouponIv;
    @BindView(R.id.iv_life_vertical)
    ImageView lifeVerticalIv;
    @BindView(R.id.iv_life_cancle)
    ImageView lifeCancleIv;

    @Override
    protected int getLayoutId() {
        // The window is stretched to fill the screen before the layout id is returned.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return R.layout.dialog_life_coupon;
    }

    @Override
    protected void initView() {
        lifeCouponIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppPrefs.getContext(), CouponActivity.class);
                startActivity(intent);
                finish();
            }
        });
        lifeCancleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponImgUrl = getIntent().getStringExtra("couponImgUrlFile");

        // decodeFile returns null for a missing path or a file it cannot decode, and that leads to
        // finish.
        Bitmap bm = BitmapFactory.decodeFile(couponImgUrl);


        if (bm == null) {
           finish();
        } else {
            lifeCouponIv.setImageBitmap(bm);
            // The bitmap must be set first, because the size comes from the drawable's intrinsic
            // dimensions.
            fitImageSize(lifeCouponIv);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自动适配图片宽高和屏幕同步
     */
    public void fitImageSize(ImageView imageView) {

        int screenWidth = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        //获取图片宽高
        Drawable drawable = imageView.getDrawable();
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();

        //依计算图片宽高与目标大小一致
        float target_scale = (float) screenWidth / (float) screenHeight;
        float bitmap_scale = (float) bitmapWidth / (float) bitmapHeight;
        // Example with a 1080x1920 screen (ratio 0.5625). A 600x800 image (0.75) keeps width 1080
        // and gets height 800/(600/1080) = 1440. A 300x800 image (0.375) keeps height 1920 and
        // gets width 0.375*1920 = 720. Equal ratios keep the full screen size.
        if (target_scale > bitmap_scale) {
            //以高为准，决定宽
            screenWidth = (int) (((float) bitmapWidth / (float) bitmapHeight) * (float) screenHeight);
        } else if (target_scale < bitmap_scale) {
            //以宽为准，决定高
            screenHeight = (int) ((float) bitmapHeight / ((float) bitmapWidth / (float) screenWidth));
        }
        // Both sizes are in pixels, truncated to int by the casts above.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
    }
}
