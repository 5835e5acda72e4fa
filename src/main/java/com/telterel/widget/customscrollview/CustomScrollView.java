/*
 * A NestedScrollView that reports every scroll change to a ScrollListener, turns a scroll offset
 * into a 0–255 alpha or a two-value phase for styling other views, and enlarges the first child of
 * its content while the user pulls down at the top. setGiantView measures a header view and stores
 * its height minus 50dp as scrollRange, the divisor alphaForScroll uses. scrollPhase compares the
 * offset with changeView's top. onFinishInflate finds the zoom view and makes this view its own
 * touch listener. onTouch then drives setZoom during a pull, and resetZoom animates the size back
 * on release.
 */
package com.telterel.widget.customscrollview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telterel.utils.DensityUtil;

/**
 * 功   能：动态改变控件样式的自定义ScrollView
 */
public class CustomScrollView extends NestedScrollView implements View.OnTouchListener {

    /**
     * Receives each onScrollChanged call after the superclass has handled it; when null, scroll
     * changes are not reported.
     */
    private ScrollListener scrollListener;

    public void setGiantView(View giantView) {
        this.giantView = giantView;
        if (null != this.giantView) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            this.giantView.measure(width, height);
            // Example: a measured height of 300px and 50dp equal to 150px at density 3 give
            // scrollRange 150, so alpha reaches 255 once the scroll offset hits 150.
            scrollRange = this.giantView.getMeasuredHeight() - DensityUtil.dpToPx(getContext(), 50.0F);
        }
    }

    public void setChangeView(View changeView) {
        this.changeView = changeView;
        if (changeView != null) {
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private int scrollRange;
    /**
     * Caches changeView's top; zero means it has not been read yet.
     */
    private int changeViewTop;
    private View giantView;
    private View changeView;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 根据滚动距离计算透明度（0~255）
     */
    public float alphaForScroll(int newY) {
        // Example: newY 75 with scrollRange 150 gives 127.5. Values outside 0–255, such as a
        // negative overscroll offset, are clamped by the next two lines.
        float alpha = (float) newY / scrollRange * 255;
        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha < 0 ? 0 : alpha;
        return alpha;
    }

    public int scrollPhase(int newY) {
        // The top is read once and reused; if getTop itself returns 0 the sentinel stays 0 and the
        // top is read again on every call.
        changeViewTop = changeViewTop == 0 ? changeView.getTop() : changeViewTop;
        // Phase 0 while the offset is at or above changeView's top, phase 1 once it has scrolled
        // past it.
        return newY <= changeViewTop ? 0 : 1;
    }

    private float touchStartY = 0;
    private View zoomView;
    private int zoomBaseWidth;
    private int zoomBaseHeight;
    /**
     * True from the first move handled at scroll position 0 until ACTION_UP or ACTION_CANCEL.
     */
    private Boolean zooming = false;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initZoomView();
    }

    private void initZoomView() {
        // 禁止显示边缘的阴影
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 获取ScrollView内的第一个视图（VIewGroup），父布局
        if (getChildAt(0) != null) {
            // The first child is assumed to be a ViewGroup, and the zoom view is that group's
            // first child; the touch listener is set only when both exist.
            ViewGroup contentView = (ViewGroup) getChildAt(0);
            if (contentView.getChildAt(0) != null) {
                // 得到子布局
                this.zoomView = contentView.getChildAt(0);
                this.setOnTouchListener(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // The base size is captured lazily on the first touch where both values are positive, and
        // later touches keep it, so every setZoom call scales from the original size.
        if (zoomBaseWidth <= 0 || zoomBaseHeight <= 0) {
            zoomBaseWidth = zoomView.getMeasuredWidth();
            zoomBaseHeight = zoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // 给定初始值
                if (!this.zooming) {
                    if (this.getScrollY() == 0) {
                        // Until zooming starts, each move at scroll 0 resets the start point, so
                        // this first move gives offset 0 and starts a zoom at once through
                        // setZoom(1).
                        this.touchStartY = ev.getY();
                    } else {
                        break;
                    }
                }
                float touchOffset = ev.getY() - touchStartY;
                //平滑显示缩放效果
                double scale = 0.6;
                // Example: a finger 100px below the start gives realOffset 60 and setZoom(61), so
                // the view grows by 0.6px per pixel dragged.
                int realOffset = (int) (touchOffset * scale);
                if (realOffset >= 0) {
                    zooming = true;
                    this.setZoom(realOffset + 1);
                    // Consuming the move keeps the scroll view from scrolling while the image
                    // grows. A negative offset falls through and returns false, so normal
                    // scrolling handles an upward drag.
                    return true;
                }
                break;
            // ACTION_UP or ACTION_CANCEL ends a zoom and animates back. Other actions leave the
            // current size as it is.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                resetZoom();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 复位图片动画
     */
    public void resetZoom() {
        // zoomOffset is the current extra width. The duration is 0.7ms per extra pixel, for
        // example 100px gives 70ms.
        final float zoomOffset = zoomView.getMeasuredWidth() - zoomBaseWidth;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0F, 1.0F)
                .setDuration((long) ((zoomOffset * 0.7)));
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (Float) animation.getAnimatedValue();
                        // The fraction goes from 0 to 1, so the offset passed in shrinks linearly
                        // from zoomOffset down to 0.
                        CustomScrollView.this
                                .setZoom(zoomOffset - (fraction * zoomOffset));
                    }
                });
        valueAnimator.start();
    }

    /**
     * 设置图片的宽度
     */
    public void setZoom(float zoomOffset) {
        // Does nothing until onTouch has captured a positive base size.
        if (zoomBaseHeight > 0 && zoomBaseWidth > 0) {
            ViewGroup.LayoutParams para = zoomView.getLayoutParams();
            para.width = (int) (zoomBaseWidth + zoomOffset);
            // The height keeps the base aspect ratio. Example: a 1080×600 base with offset 61
            // gives width 1141 and height 1141/1080×600, which truncates to 633.
            para.height = (int) ((zoomBaseWidth + zoomOffset) / zoomBaseWidth * zoomBaseHeight);
            zoomView.setLayoutParams(para);
        }
    }
}
