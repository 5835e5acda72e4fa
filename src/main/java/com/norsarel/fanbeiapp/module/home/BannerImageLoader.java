/*
 * Supplies banner slides for the youth banner library. createImageView inflates a frame from
 * banner_image_layout, and displayImage loads the slide's source into that frame's iv_banner image
 * with Glide. The optional corner radius from the constructor is stored once and applied,
 * converted from dp to pixels, each time a slide frame is created. loadImage is a separate path
 * that loads straight into a given ImageView with a custom transformation and source disk caching.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telterel.widget.customimageview.CustomImageTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.norsarel.fanbeiapp.R;
import com.zallavex.lesscode.core.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface {

    /**
     * Corner radius in dp. Zero, which is the default from the no-argument constructor, leaves the
     * inflated view's own radius as it is.
     */
    private int riv_corner_radius;

    public BannerImageLoader() {
    }

    public BannerImageLoader(int cornerRadius) {
        this();
        riv_corner_radius = cornerRadius;
    }

    public void loadImage(Context context, Object o, ImageView imageView) {
        // Shows the default home background while loading and on failure, and caches the original
        // source on disk. The target is a GlideDrawableImageViewTarget given 10000 as its
        // loop-count argument.
        Glide.with(context).load(o).bitmapTransform(new CustomImageTransformation(context))
                .placeholder(R.drawable.home_default_backgroud)
                .error(R.drawable.home_default_backgroud).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView, 10000));
    }

    public void loadBannerImage(Context context, Object o, FrameLayout frameLayout) {
        // Decodes the source as a static bitmap with no disk caching. The frame must hold an
        // ImageView with id iv_banner, because it is found by id and cast.
        Glide.with(context).load(o).asBitmap()
                .placeholder(R.drawable.home_default_backgroud)
                .error(R.drawable.home_default_backgroud)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) frameLayout.findViewById(R.id.iv_banner));
    }

    public FrameLayout createBannerView(Context context) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.banner_image_layout,null);
        if (riv_corner_radius != 0) {
            // The cast requires iv_banner in this layout to be a RoundedImageView. setCornerRadius
            // takes pixels, so a radius of 8 is passed as 8 dp run through DisplayUtil.dp2px.
            RoundedImageView imageView = (RoundedImageView) frameLayout.findViewById(R.id.iv_banner);
            imageView.setCornerRadius(DisplayUtil.dp2px(riv_corner_radius));
        }
        return frameLayout;
    }

    @Override
    public View createImageView(Context context) {
        return createBannerView(context);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The cast requires the view to be a FrameLayout, such as createImageView returns.
        loadBannerImage(context, path, (FrameLayout) imageView);
    }
}
