/*
 * Shows a horizontally paging, auto-advancing image carousel with dot or number indicators and an
 * optional title bar. The constructor inflates the layout, reads XML attributes and swaps in a
 * custom pager scroller. Callers then chain setImages, setImageLoader and the other setters before
 * start(), which sets up the indicators, builds imageCount × loopMultiplier + 2 page views and
 * puts the pager on a middle page. Looping comes from the extra pages: the auto-play Runnable, the
 * scroll-state callback and getRealPosition map raw pager positions to image indices with the same
 * modulo arithmetic. currentItem is shared between the Runnable and the scroll listener.
 */
package com.telterel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.zallavex.lesscode.core.DisplayUtil;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    public String tag = "banner";
    private Context context;
    private List<ImageView> indicatorViews;
    private List<View> pageViews;

    private LinearLayout titleView;
    private LinearLayout circleIndicator;
    private LinearLayout insideIndicator;
    private TextView numIndicator;
    private TextView insideNumIndicator;
    private BannerViewPager bannerViewPager;
    private TextView titleText;
    /**
     * Gap on each side of every indicator dot; readAttributes replaces it only when an
     * AttributeSet is given.
     */
    private int indicatorMargin = DisplayUtil.dp2px(8f);
    private int indicatorWidth;
    private int indicatorHeight;
    private DisplayMetrics displayMetrics;
    /**
     * Fallback dot width and height, set in the constructor to 1/80 of the screen width, e.g. 13
     * pixels on a 1080-pixel-wide screen (1080 / 80 = 13.5, truncated).
     */
    private int defaultSize = 0;
    // 1 circle, 2 number, 3 number with title, 4 circle with title, 5 circle inside the title bar
    private int indicatorStyle = 1;
    private int delayTime = 2000;
    private int scrollDuration = 800;
    private boolean isAutoPlay = true;
    private boolean isScroll = true;
    private int currentItem;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Index into the switch in setScaleType; the default 1 gives CENTER_CROP.
     */
    private int scaleType = 1;
    private int selectedIndicatorRes = R.drawable.gray_radius;
    private int unselectedIndicatorRes = R.drawable.white_radius;
    /**
     * Title overrides read from XML; -1 means not set, and updateTitle applies only values other
     * than -1.
     */
    private int titleHeight;
    private int titleBackgroundColor;
    private int titleTextColor;
    private int titleTextSize;
    /**
     * -1 leaves the circle indicator's gravity as laid out; any other value is applied in
     * setupViewPager.
     */
    private int indicatorGravity = -1;
    private BannerAdapter adapter;
    private OnBannerClickListener bannerClickListener;
    private ImageLoaderInterface imageLoader;
    /**
     * Holds the pending auto-play step; startAutoPlay and stopAutoPlay post and remove it here.
     */
    private WeakHandler handler = new WeakHandler();
    /**
     * Number of real images, set by setImages; the position arithmetic divides by it, so it must
     * be positive before pages are selected.
     */
    private int imageCount;
    private OnBannerListener bannerListener;
    private BannerScroller scroller;
    /**
     * Raw pager position whose dot is highlighted; it starts at 1, which maps to dot 0, the dot
     * initCircleIndicators marks first.
     */
    private int lastPosition = 1;
    /**
     * Number of copies of the image set laid out in the pager; with 3 images and the value 5 the
     * pager holds 17 pages, numbered 0 to 16.
     */
    private int loopMultiplier = 5;
    private List images;
    private List<String> titles;
    /**
     * One auto-play step; it returns without reposting for fewer than two images or when auto-play
     * is off, which ends the cycle until startAutoPlay is called again.
     */
    private final Runnable autoOrNotTurningTask = new Runnable() {
        @Override
        public void run() {
            if (imageCount <= 1 || !isAutoPlay) {
                return;
            }
            // With 3 images the wrap value is 16: page 15 moves to 16, and from 16 the value
            // becomes 16 % 16 + 1 = 1.
            currentItem = currentItem % (imageCount * loopMultiplier + 1) + 1;
            Log.i(tag, "curr:" + currentItem + " count:" + imageCount);
            // Page 1 shows the same image as the last page, so the jump is not animated and the
            // next step is posted with no delay, letting that run animate to page 2.
            if (currentItem == 1) {
                bannerViewPager.setCurrentItem(currentItem, false);
                handler.post(autoOrNotTurningTask);
            } else {
                bannerViewPager.setCurrentItem(currentItem);
                handler.postDelayed(autoOrNotTurningTask, delayTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here; the lists are created before initView because
     * initView clears pageViews.
     */
    public CustomBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        titles = new ArrayList<>();
        images = new ArrayList<>();
        pageViews = new ArrayList<>();
        indicatorViews = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        defaultSize = displayMetrics.widthPixels / 80;
        initView(context, attrs);
    }

    /**
     * Without attrs, the field defaults stay.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Dimension reads fall back to defaultSize or 8 dp, while title colours and sizes fall
            // back to -1, the not-set marker checked by updateTitle.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            indicatorWidth = a.getDimensionPixelSize(R.styleable.Banner_indicator_width, defaultSize);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.Banner_indicator_height, defaultSize);
            indicatorMargin = a.getDimensionPixelSize(R.styleable.Banner_indicator_margin, DisplayUtil.dp2px(8f));
            selectedIndicatorRes = a.getResourceId(R.styleable.Banner_indicator_drawable_selected, R.drawable.gray_radius);
            unselectedIndicatorRes = a.getResourceId(R.styleable.Banner_indicator_drawable_unselected, R.drawable.white_radius);
            scaleType = a.getInt(R.styleable.Banner_image_scale_type, scaleType);
            delayTime = a.getInt(R.styleable.Banner_delay_time, 2000);
            scrollDuration = a.getInt(R.styleable.Banner_scroll_time, 800);
            isAutoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, true);
            titleBackgroundColor = a.getColor(R.styleable.Banner_title_background, -1);
            titleHeight = a.getDimensionPixelSize(R.styleable.Banner_title_height, -1);
            titleTextColor = a.getColor(R.styleable.Banner_title_textcolor, -1);
            titleTextSize = a.getDimensionPixelSize(R.styleable.Banner_title_textsize, -1);
            a.recycle();
        }
    }

    /**
     * Inflates custom_banner into this FrameLayout and finds its children; readAttributes must run
     * before initScroller so an XML scroll_time reaches the scroller.
     */
    private void initView(Context context, AttributeSet attrs) {
        pageViews.clear();
        View view = LayoutInflater.from(context).inflate(R.layout.custom_banner, this, true);
        bannerViewPager = (BannerViewPager) view.findViewById(R.id.bannerViewPager);
        titleView = (LinearLayout) view.findViewById(R.id.titleView);
        circleIndicator = (LinearLayout) view.findViewById(R.id.circleIndicator);
        insideIndicator = (LinearLayout) view.findViewById(R.id.indicatorInside);
        titleText = (TextView) view.findViewById(R.id.bannerTitle);
        numIndicator = (TextView) view.findViewById(R.id.numIndicator);
        insideNumIndicator = (TextView) view.findViewById(R.id.numIndicatorInside);
        readAttributes(context, attrs);
        initScroller();

        bannerViewPager.setPageMargin(DisplayUtil.dp2px(15f));
        //计算viewpager的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerViewPager.getLayoutParams();
        // Height is 0.4267 of the screen width minus 50 dp; e.g. on a 1080-pixel screen where 50
        // dp is 150 pixels, 930 × 0.4267 gives 396 pixels. The cast requires the pager's parent in
        // the layout to be a LinearLayout.
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dp2px(50f)) * 0.4267);
    }

    /**
     * Replaces ViewPager's private mScroller field by reflection with a BannerScroller given
     * scrollDuration. Any failure is only logged and the pager keeps its own scroller.
     */
    private void initScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new BannerScroller(bannerViewPager.getContext());
            scroller.setDuration(scrollDuration);
            mScroller.set(bannerViewPager, scroller);
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Must be set before start(); without it setImageList creates plain ImageViews and logs an
     * error for each page without loading anything.
     */
    public CustomBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public CustomBanner setOffscreenPageLimit(int limit) {
        if (bannerViewPager != null) {
            bannerViewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    public CustomBanner setPageTransformer(boolean reverse, ViewPager.PageTransformer transformer) {
        bannerViewPager.setPageTransformer(reverse, transformer);
        return this;
    }

    /**
     * Keeps the caller's list and its size at this moment; start() uses both.
     */
    public CustomBanner setImages(List<?> images) {
        this.images = images;
        this.imageCount = images.size();
        return this;
    }

    /**
     * Order matters: indicator visibility and titles first (styles 3 to 5 throw if titles and
     * images differ in count), then the page views, then the adapter and auto-play. Calling
     * start() again rebuilds pages and indicators and reuses the existing adapter.
     */
    public CustomBanner start() {
        updateIndicatorVisibility();
        setImageList(images);
        setupViewPager();
        return this;
    }

    /**
     * Throws before touching any view when the title and image counts differ.
     */
    private void updateTitle() {
        if (titles.size() != images.size()) {
            throw new RuntimeException("[Banner] --> The number of titles and images is different");
        }
        if (titleBackgroundColor != -1) {
            titleView.setBackgroundColor(titleBackgroundColor);
        }
        if (titleHeight != -1) {
            titleView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight));
        }
        if (titleTextColor != -1) {
            titleText.setTextColor(titleTextColor);
        }
        if (titleTextSize != -1) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (titles != null && titles.size() > 0) {
            titleText.setText(titles.get(0));
            titleText.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the indicator matching indicatorStyle is changed, and it is shown only for two or more
     * images; styles outside 1 to 5 change nothing.
     */
    private void updateIndicatorVisibility() {
        int flag = imageCount > 1 ? VISIBLE : GONE;
        switch (indicatorStyle) {
            case 1:
                circleIndicator.setVisibility(flag);
                break;
            case 2:
                numIndicator.setVisibility(flag);
                break;
            case 3:
                insideNumIndicator.setVisibility(flag);
                updateTitle();
                break;
            case 4:
                circleIndicator.setVisibility(flag);
                updateTitle();
                break;
            case 5:
                insideIndicator.setVisibility(flag);
                updateTitle();
                break;
        }

    }

    /**
     * Clears pageViews before setImageList refills it, then builds dots for styles 1, 4 and 5 or
     * resets the number text to 1/imageCount for styles 2 and 3.
     */
    private void initCountText() {
        pageViews.clear();
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            initCircleIndicators();
        } else if (indicatorStyle == 3) {
            insideNumIndicator.setText("1/" + imageCount);
        } else if (indicatorStyle == 2) {
            numIndicator.setText("1/" + imageCount);
        }
    }

    /**
     * Every page gets its own view, even where images repeat, so the pager always has imageCount ×
     * loopMultiplier + 2 distinct views.
     */
    private void setImageList(List<?> imagesUrl) {
        if (imagesUrl == null || imagesUrl.size() <= 0) {
            Log.e(tag, "Please set the images data.");
            return;
        }
        initCountText();
        // With 3 images the loop runs i = 0 to 16: page 0 shows the last image and every other
        // page shows image (i - 1) % 3, so pages 1, 4, 7, 10, 13 and 16 all show image 0.
        for (int i = 0; i <= imageCount * loopMultiplier + 1; i++) {
            View view = null;
            if (imageLoader != null) {
                view = imageLoader.createImageView(context);
            }
            if (view == null) {
                view = new ImageView(context);
            }
            setScaleType(view);
            Object url = null;
            // Page 0 holds the last image so a backward swipe from page 1 reaches it;
            // onPageScrollStateChanged then moves the pager off page 0.
            if (i == 0) {
                url = imagesUrl.get(imagesUrl.size() - 1);
            } else if (i == imageCount + 1) {
                url = imagesUrl.get(0);
            } else {
                url = imagesUrl.get((i - 1) % imageCount);
            }
            // The view is stored even when no loader is set, so the page count does not depend on
            // the loader.
            pageViews.add(view);
            if (imageLoader != null) {
                imageLoader.displayImage(context, url, view);
            } else {
                Log.e(tag, "Please set images loader.");
            }
        }
    }

    /**
     * Values outside 0 to 7 and views that are not ImageViews keep their own scale type.
     */
    private void setScaleType(View imageView) {
        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            switch (scaleType) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    /**
     * Rebuilds one dot per real image, the first marked selected; every dot goes into
     * indicatorViews, but it is added only to the container for style 1 or 4, or for style 5.
     */
    private void initCircleIndicators() {
        indicatorViews.clear();
        circleIndicator.removeAllViews();
        insideIndicator.removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            if (indicatorStyle == 1 || indicatorStyle == 4) {
                circleIndicator.addView(imageView, params);
            } else if (indicatorStyle == 5) {
                insideIndicator.addView(imageView, params);
            }
        }
    }

    private void setupViewPager() {
        // Starts at the middle copy: with 3 images it is 3 × (5 / 2) + 1 = 7, which shows image 0
        // and leaves room to swipe both ways.
        currentItem = imageCount * (loopMultiplier / 2) + 1;
        // The adapter is created and this page-change listener registered only once, so a second
        // start() does not add the listener twice.
        if (adapter == null) {
            adapter = new BannerAdapter();
            bannerViewPager.addOnPageChangeListener(this);
        }
        // Assigning the adapter on every start() makes the pager lay out the rebuilt page list.
        bannerViewPager.setAdapter(adapter);
        bannerViewPager.setFocusable(true);
        bannerViewPager.setCurrentItem(currentItem, false);
        if (indicatorGravity != -1) {
            circleIndicator.setGravity(indicatorGravity);
        }

        // Swiping is enabled only for more than one image and while isScroll is true.
        if (isScroll && imageCount > 1) {
            bannerViewPager.setScrollable(true);
        } else {
            bannerViewPager.setScrollable(false);
        }
        if (isAutoPlay)
            startAutoPlay();
    }

    /**
     * Removing first keeps at most one pending step, so repeated calls, such as one per touch
     * release, do not speed up the rotation.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(autoOrNotTurningTask);
        handler.postDelayed(autoOrNotTurningTask, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoOrNotTurningTask);
    }

    /**
     * Pauses auto-play while a finger is down and restarts the full delay on release, cancel or
     * outside touch; super still delivers the event, so swiping works unchanged. With isAutoPlay
     * false, touches do nothing here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps a raw pager position to an image index: with 3 images, 7 gives 0, 9 gives 2, and 0
     * gives (0 - 1) % 3 = -1, corrected to 2.
     */
    public int getRealPosition(int position) {
        int realPosition = (position - 1) % imageCount;
        if (realPosition < 0)
            realPosition += imageCount;
        return realPosition;
    }

    /**
     * States 0 and 1 are ViewPager's idle and dragging states; on either, a pager resting on a
     * boundary page jumps silently to the middle copy of the same image. With 3 images, page 0
     * (last image) becomes 3 × 3 = 9 and page 16 (image 0) becomes 7.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrollStateChanged(state);
        // Refreshing currentItem here lets the auto-play task continue from wherever a manual
        // swipe left the pager.
        currentItem = bannerViewPager.getCurrentItem();
        switch (state) {
            case 0:
                if (currentItem == 0) {
                    bannerViewPager.setCurrentItem(imageCount * (loopMultiplier / 2 + 1), false);
                } else if (currentItem == imageCount * loopMultiplier + 1) {
                    bannerViewPager.setCurrentItem(imageCount * (loopMultiplier / 2) + 1, false);
                }
                break;
            case 1:
                if (currentItem == 0) {
                    bannerViewPager.setCurrentItem(imageCount * (loopMultiplier / 2 + 1), false);
                } else if (currentItem == imageCount * loopMultiplier + 1) {
                    bannerViewPager.setCurrentItem(imageCount * (loopMultiplier / 2) + 1, false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * The caller's listener is told first, then the dot highlight moves; lastPosition is updated
     * only for the dot styles.
     */
    @Override
    public void onPageSelected(int position) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageSelected(position);
        if (indicatorStyle == 1 || indicatorStyle == 4 || indicatorStyle == 5) {
            // With 3 images, going from page 7 to page 8 clears dot (7 - 1 + 3) % 3 = 0 and lights
            // dot (8 - 1 + 3) % 3 = 1; page 0 lights dot 2.
            indicatorViews.get((lastPosition - 1 + imageCount) % imageCount).setImageResource(unselectedIndicatorRes);
            indicatorViews.get((position - 1 + imageCount) % imageCount).setImageResource(selectedIndicatorRes);
            lastPosition = position;
        }
        if (position == 0) position = imageCount;
        if (position > imageCount) {
            position = 1;
        }
        switch (indicatorStyle) {
            case 1:
                break;
            case 2:
                numIndicator.setText(position + "/" + imageCount);
                break;
            case 3:
                insideNumIndicator.setText(position + "/" + imageCount);
                titleText.setText(titles.get(position - 1));
                break;
            case 4:
                titleText.setText(titles.get(position - 1));
                break;
            case 5:
                titleText.setText(titles.get(position - 1));
                break;
        }
    }

    /**
     * The listener receives image indices from getRealPosition, starting at 0.
     */
    public CustomBanner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /**
     * This listener gets each of the three ViewPager callbacks before this class handles it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Serves the prebuilt views in pageViews and creates none itself, so the page count stays
     * fixed until start() runs again.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Adds the stored view for this position and sets its click handler; when both listeners
         * are set, the later setOnClickListener call replaces the first, so bannerListener takes
         * precedence.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(pageViews.get(position));
            View view = pageViews.get(position);
            if (bannerClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(tag, "你正在使用旧版点击事件接口，下标是从1开始，为了体验请更换为setOnBannerListener，下标从0开始计算");
                        bannerClickListener.OnBannerClick(position);
                    }
                });
            }
            if (bannerListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerListener.OnBannerClick(getRealPosition(position));
                    }
                });
            }
            return view;
        }

        /**
         * Only detaches the view; it stays in pageViews and is added again when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Shrinks the height of neighbouring pages so that, at full offset, the page is DisplayUtil.dp2px(10f)
     * pixels shorter than its height.
     */
    public static class ScalePageTransformer implements ViewPager.PageTransformer {

        /**
         * Shared by every instance and recomputed from the page height on each transformPage call.
         */
        private static float min_scale = 0.8f;

        public ScalePageTransformer() {
        }

        /**
         * bottomMargin is 10 dp as a fraction of the page height; e.g. 30 pixels on a 400-pixel
         * page gives 0.075, so a page at ±0.5 gets 1 - 0.075 × 0.5 = 0.9625 and pages at ±1 or
         * beyond get 0.925.
         */
        @Override
        public void transformPage(View view, float position) {
            float bottomMargin = DisplayUtil.dp2px(10f)/(float)view.getHeight();
            min_scale = 1f - bottomMargin;
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(min_scale);
            } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
                float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
                if (position < 0) {
                    // For negative positions bottomMargin × position + 1 equals 1 - bottomMargin ×
                    // |position|, mirroring the branch for positive positions.
                    scaleFactor = bottomMargin * position + 1;
                    Log.d("google_lenve_fb", "transformPage: scaleX:" + scaleFactor);
                    view.setScaleY(scaleFactor);
                } else {
                    view.setScaleY(1f - bottomMargin * position);
                }
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(min_scale);
            }
        }
    }
}
