// Stand-in for banner 1.x's Banner (com.youth.banner): an auto-playing, looping image pager with a dot or "n/N" indicator.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** setBannerStyle: dots (1) or an "n/N" counter (2); setIndicatorGravity: 5 left, 6 centre, 7 right */
    private static final int STYLE_NUMBER = 2;
    private static final int LOOPS = 500;

    private final BannerViewPager pager;
    private final LinearLayout dots;
    private final TextView counter;
    private final WeakHandler handler = new WeakHandler();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface<View> imageLoader;
    private OnBannerListener bannerListener;
    private int style = 1;
    private int delayTime = 2000;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        counter = new TextView(context);
        addView(counter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position % Math.max(1, images.size()));
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        dots.setGravity(gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /** Builds the pages from the images; more than one image loops and turns by itself. */
    public Banner start() {
        final int count = images.size();
        dots.removeAllViews();
        for (int i = 0; i < count && style != STYLE_NUMBER; i++) {
            TextView dot = new TextView(getContext());
            dot.setText("●");
            dots.addView(dot);
        }
        counter.setVisibility(style == STYLE_NUMBER && count > 1 ? VISIBLE : GONE);
        dots.setVisibility(style != STYLE_NUMBER && count > 1 ? VISIBLE : GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count > 1 ? count * LOOPS : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = position % count;
                View page = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(real), page);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            bannerListener.OnBannerClick(real);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setScrollable(count > 1);
        if (count > 1) {
            pager.setCurrentItem(count * LOOPS / 2, false);
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayTime);
        }
        showIndicator(0);
        return this;
    }

    private void showIndicator(int real) {
        counter.setText((real + 1) + "/" + images.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == real ? 1f : 0.4f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
