/*
 * Supplies one page per image path to a view pager, each with a preview view, a loading indicator
 * and a fallback image. A page first downloads its source through Glide on a background executor
 * and reads only the pixel bounds. From these and the screen size it computes a display size,
 * which is posted back to the UI thread. A second Glide request then draws the image, hides the
 * loader on success, or shows the fallback image on failure. Border events from the preview views
 * pass through to the scroll listener, and the screen size is measured once and then cached.
 */
package com.norsarel.fanbeiapp.module.imgoriginal;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.photocameralib.media.executor.TaskExecutor;
import com.android.photocameralib.media.widget.ImagePreviewView;
import com.android.photocameralib.media.widget.Loading;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsarel.fanbeiapp.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Item 的适配器
 */

public class ImagePagerAdapter extends PagerAdapter implements ImagePreviewView.OnReachBorderListener {
    /**
     * The list is stored as given, so getCount and instantiateItem always read the caller's
     * current contents.
     */
    private List<String> imagePaths;
    private Activity activity;
    /**
     * Filled on first use by getScreenSize, which runs on executor threads, hence the synchronized
     * access.
     */
    private Point screenSize;
    private ImagePreviewCallbacks.ScrollEnabledListener scrollListener;


    ImagePagerAdapter(Activity activity, List<String> imagePaths,
                      ImagePreviewCallbacks.ScrollEnabledListener scrollListener) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.scrollListener = scrollListener;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view as its key, so a key matches only its own
        // view.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.lay_gallery_page_item_contener, container, false);
        ImagePreviewView previewView = (ImagePreviewView) view.findViewById(R.id.iv_preview);
        previewView.setOnReachBorderListener(this);
        final Loading loading = (Loading) view.findViewById(R.id.loading);
        final ImageView defaultImage = (ImageView) view.findViewById(R.id.iv_default);

        final String path = imagePaths.get(position);

        // load image.
        loadImage(position, path, previewView, defaultImage, loading);

        // The page must be added to the container before it is returned; destroyItem removes the
        // same view again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setScrollEnabled(boolean enable) {
        // Each preview view calls this when it reaches or leaves a border, and the value reaches
        // the pager unchanged.
        scrollListener.setScrollEnabled(enable);
    }

    /**
     * Measuring comes first, and the actual load starts only inside the size callback on the UI
     * thread. The loader and fallback views are touched only from the Glide listener.
     */
    private <T> void loadImage(int position, final T path, final ImageView target,
                               final ImageView defaultImage, final Loading loading) {
        measureImage(path, new ImagePreviewCallbacks.ImageSizeListener() {
            @Override
            public void onSizeResolved(int width, int height, boolean resolve) {
                // Stops before Glide.with is given a destroyed activity, which Glide rejects.
                // isDestroyed exists only from API 17, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return;
                }
                // SOURCE disk caching keeps the original bytes, the same form downloadOnly fetched
                // in measureImage, so this request can reuse that download.
                DrawableRequestBuilder drawableRequestBuilder = Glide.with(activity)
                        .load(path)
                        .listener(new RequestListener() {

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return handleResourceReady((GlideDrawable) resource, (T) model, target, isFromMemoryCache, isFirstResource);
                            }

                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                loading.stop();
                                loading.setVisibility(View.GONE);
                                defaultImage.setVisibility(View.VISIBLE);
                                // Returning false leaves Glide's default failure handling on the
                                // target in place after the fallback image is shown.
                                return false;
                            }

                            public boolean handleResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                loading.stop();
                                loading.setVisibility(View.GONE);
                                // Returning false lets Glide still set the drawable on the target
                                // view.
                                return false;
                            }
                        }).diskCacheStrategy(DiskCacheStrategy.SOURCE);
                // The override applies only when measuring succeeded with positive sizes.
                // Otherwise Glide sizes the image from the target view itself.
                if (resolve && width > 0 && height > 0) {
                    drawableRequestBuilder.override(width, height).fitCenter();
                }
                drawableRequestBuilder.into(target);
            }
        });
    }

    private <T> void measureImage(final T path, final ImagePreviewCallbacks.ImageSizeListener listener) {
        // Integer.MIN_VALUE is Glide's original-size marker, so the whole source is fetched to a
        // file. The Future's get blocks until it arrives.
        Future<File> future = Glide.with(activity).load(path)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

        final Future<File> finalFuture = future;
        // The blocking get and the bounds decode run here, on TaskExecutor, off the UI thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File source = finalFuture.get();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the dimensions are decoded and no pixels are allocated. If decoding
                    // fails, outWidth and outHeight stay non-positive, which sends the code to the
                    // unresolved branch.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(source.getAbsolutePath(), options);
                    int sourceWidth = options.outWidth;
                    int sourceHeight = options.outHeight;

                    if (sourceWidth > 0 && sourceHeight > 0) {
                        Point screenSize = getScreenSize();
                        // the long side may grow up to five times the shorter screen edge, but no more than 4098 px
                        int screenResolution = Math.min(4098, Math.min(screenSize.y, screenSize.x) * 5);
                        int tragetWidth;
                        int tragetHeight;
                        // On a 1080x1920 screen the cap is min(4098, 5400) = 4098. A wider source
                        // such as 8000x1000 (ratio 8 > 0.5625) gets height min(1000, 1920) = 1000
                        // and width min(8000, 4098) = 4098. A taller source such as 1000x8000 gets
                        // width min(1000, 1080) = 1000 and height min(8000, 4098) = 4098.
                        if ((float) sourceWidth / (float) sourceHeight > (float) screenSize.x / (float) screenSize.y) {
                            tragetHeight = Math.min(sourceHeight, screenSize.y);
                            tragetWidth = Math.min(sourceWidth, screenResolution);
                        } else {
                            tragetWidth = Math.min(sourceWidth, screenSize.x);
                            tragetHeight = Math.min(sourceHeight, screenResolution);
                        }
                        final int width = tragetWidth;
                        final int height = tragetHeight;

                        // Results go back to the UI thread because the listener starts a Glide
                        // load into views.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSizeResolved(width, height, true);
                            }
                        });
                    } else {
                        // An image with no readable bounds still loads, but without an override
                        // size.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSizeResolved(0, 0, false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including an exception from the download Future, is reported as
                    // unresolved, so loading still proceeds unsized.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSizeResolved(0, 0, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * The first call reads the default display and caches the result, and later calls return that
     * cached Point. The method is synchronized so that executor threads calling at the same time
     * share one measurement.
     */
    private synchronized Point getScreenSize() {
        if (screenSize != null) {
            return screenSize;
        }
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Display.getSize is available from API 13
            Point size = new Point();
            display.getSize(size);
            screenSize = size;
        } else {
            // but for lower versions we have to use a deprecated method
            screenSize = new Point(display.getWidth(), display.getHeight());
        }
        return screenSize;
    }
}
