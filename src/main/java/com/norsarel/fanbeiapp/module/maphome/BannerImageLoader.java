/*
 * Supplies the slide views for the banner: each slide is a FrameLayout inflated from the banner
 * image layout, and displayImage finds the iv_banner ImageView inside it and has Glide load the
 * given path into it as a center-cropped bitmap. The default home background shows while the image
 * loads and if loading fails.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface {

    @Override
    public View createImageView(Context context) {
        return createBannerView(context);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast holds only for views created by createImageView, so displayImage relies on the
        // banner passing back the view this class made.
        loadBannerImage(context, path, (FrameLayout) imageView);
    }

    public void loadBannerImage(Context context, Object path, FrameLayout frameLayout) {
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.iv_banner);
        Glide.with(context).load(path).asBitmap().placeholder(R.drawable.home_default_backgroud).error(R.drawable.home_default_backgroud).centerCrop().into(imageView);
    }

    public FrameLayout createBannerView(Context context) {
        return(FrameLayout) LayoutInflater.from(context).inflate(R.layout.mapmerchant_banner_image_layout,   null);
    }
}
