/*
 * Builds a PopupWindow that drops below an anchor view and, through showSlidePopup and animateIn,
 * slides a white content frame down over a dimming layer. PopupBuilder gathers the options, the
 * private constructor copies them, and applyLayout pushes them into the PopupWindow before
 * showAtAnchor places it. showSlidePopup builds a wrapper with two children: child 0 is the
 * full-size dim layer and child 1 is the white frame holding the caller's view. The animation code
 * reaches both by these indexes, so their order must not change. animateIn expects a popup built
 * by showSlidePopup, and a tap on the dim layer plays the reverse slide and then dismisses.
 */
package com.telterel.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zallavex.lesscode.core.DisplayUtil;

/**
 * 滑动弹出层
 */
public class SlidePopupWindow extends PopupWindow {
    /**
     * Copied from the builder. applyLayout reads all of them once at construction; afterwards
     * showAtAnchor reads only anchorView and wrapHeight again, and getContentView returns
     * contentView.
     */
    private View contentView;
    private View anchorView;
    private boolean outsideTouchable;
    private boolean focusable;
    private Drawable background;
    private int animationStyle;
    /**
     * false gives MATCH_PARENT on that axis and true gives WRAP_CONTENT; both default to false in
     * the builder.
     */
    private boolean wrapWidth;
    private boolean wrapHeight;

    /**
     * Reached only through PopupBuilder.build, which has already rejected a null content view.
     */
    private SlidePopupWindow(PopupBuilder popupBuilder) {
        this.contentView = popupBuilder.contentView;
        this.anchorView = popupBuilder.anchorView;

        this.outsideTouchable = popupBuilder.outsideTouchable;
        this.focusable = popupBuilder.focusable;
        this.background = popupBuilder.background;
        this.animationStyle = popupBuilder.animationStyle;

        this.wrapWidth = popupBuilder.wrapWidth;
        this.wrapHeight = popupBuilder.wrapHeight;

        this.applyLayout();
    }

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    private void applyLayout() {
        this.setWidth(this.wrapWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(this.wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(focusable);
        this.setOutsideTouchable(outsideTouchable);
        this.setBackgroundDrawable(background);
        // -1, the builder default, means no style was chosen, so the platform's default window
        // animation is used.
        if (animationStyle != -1) {
            this.setAnimationStyle(animationStyle);
        } else {
            this.setAnimationStyle(android.R.style.Animation);
        }

        this.setContentView(contentView);
    }

    /**
     * Returns the view stored at construction; the animations cast it to ViewGroup and index its
     * children, so for popups from showSlidePopup it is the two-child wrapper.
     */
    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Places the popup directly under anchorView, picking a method by API level; anchorView must
     * have been set in the builder, since build does not check it.
     */
    public void showAtAnchor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below API 24, the drop-down call positions the popup relative to the anchor with
            // zero-dp offsets.
            this.showAsDropDown(anchorView, DisplayUtil.dp2px(0), DisplayUtil.dp2px(0));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // On API 24 exactly, the position is worked out by hand from the anchor's screen
            // coordinates: x is dp2px(0) and y is the anchor's bottom. Example: anchor top at 300
            // px with height 120 gives y 420.
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            showAtLocation(anchorView, Gravity.NO_GRAVITY, DisplayUtil.dp2px(0), y + anchorView.getHeight() + DisplayUtil.dp2px(0));
        } else {
            // On later versions window coordinates are used, and a full-height popup is cut down
            // to the space between the anchor's bottom and the bottom of the visible display
            // frame.
            View rootView = anchorView.getRootView();

            Rect visibleFrame = new Rect();
            rootView.getWindowVisibleDisplayFrame(visibleFrame);

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            // Example: anchor at window y 200 with height 100 and a visible frame bottom of 1800
            // gives popupTop 300 and popupHeight 1500.
            int popupTop = location[1] + anchorView.getHeight();
            int popupHeight = visibleFrame.bottom - popupTop;

            // A wrap-height popup keeps WRAP_CONTENT and is not resized.
            if (!wrapHeight) {
                setHeight(popupHeight);
            }

            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, popupTop);
        }
    }

    /**
     * Builds the slide popup but does not show it; call animateIn with the result. callback must
     * not be null, because the dismiss listener calls it directly.
     */
    public static SlidePopupWindow showSlidePopup(final Activity activity
            , final View anchorView, final View contentView, boolean flag
            , final DismissCallback callback) {

        FrameLayout wrapFrameLayout = new FrameLayout(activity);
        
        // Child 0 of the wrapper. It is added with FrameLayout's default params, which fill the
        // parent, and starts with no background; only the animators give it its dim colour.
        FrameLayout coverLayer = new FrameLayout(activity);
        FrameLayout.LayoutParams coverLayerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        wrapFrameLayout.addView(coverLayer);

        ViewGroup.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Child 1: a white frame, full width and as tall as the caller's view, drawn above the dim
        // layer because it is added later.
        FrameLayout realContentLayout = new FrameLayout(activity);
        realContentLayout.addView(contentView);
        realContentLayout.setBackgroundColor(Color.WHITE);
        wrapFrameLayout.addView(realContentLayout, contentParams);
        // Posted so the height is read after layout, since it is 0 before. The height is clamped
        // between 0.318 and 0.618 of DisplayUtil.getScreenHeight(activity). Example with 2000: a
        // 400 frame becomes 636, a 1500 frame becomes 1236, and a 900 frame stays 900.
        realContentLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams relLp = realContentLayout.getLayoutParams();
                if (realContentLayout.getHeight() >= 0.618F * DisplayUtil.getScreenHeight(activity)) {
                    realContentLayout.getLayoutParams().height = (int) (0.618F * DisplayUtil.getScreenHeight(activity));
                } else if (realContentLayout.getHeight() <= 0.318F * DisplayUtil.getScreenHeight(activity)) {
                    realContentLayout.getLayoutParams().height = (int) (0.318F * DisplayUtil.getScreenHeight(activity));
                } else {
                    realContentLayout.getLayoutParams().height = realContentLayout.getHeight();
                }
                realContentLayout.setLayoutParams(relLp);
            }
        });

        // Full size on both axes (showAtAnchor then trims the height to the area below the anchor
        // on newer APIs), not focusable, and closed by an outside touch.
        final SlidePopupWindow popup = builder()
                .setAnchorView(anchorView)
                .setContentView(wrapFrameLayout)
                .setFocusable(false)
                .setWrapWidth(false)   
                .setWrapHeight(false)   
                .setOutsideTouchable(true)
                .build();
        // Runs on every dismissal, whether it comes from the tap animation or an outside touch.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismissed();
            }
        });
        // Tapping the dim layer slides the white frame back up instead of dismissing at once; the
        // dismiss happens when the slide ends.
        coverLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popup != null) {
                    // The local coverLayer holds child 1, the white frame, and that frame is what
                    // slides up.
                    ViewGroup contentView = (ViewGroup) popup.getContentView();
                    ViewGroup coverLayer = (ViewGroup) contentView.getChildAt(1);
                    ViewGroup contentLayer = (ViewGroup) coverLayer.getChildAt(0);

                    AnimatorSet animatorSet = new AnimatorSet();

                    coverLayer.clearAnimation();
                    // Moves the frame from 0 to minus its own height over 360 ms, the reverse of
                    // the entry slide.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(coverLayer
                            , "translationY", 0, -coverLayer.getHeight());
                    animator.setDuration(360);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float progress = animator.getAnimatedFraction();
                            ViewGroup contentView = (ViewGroup) popup.getContentView();
                            // Dim alpha falls from 0xB0 as the cube of the remaining fraction, so
                            // it clears quickly early on: at progress 0.5 alpha is 176 * 0.125 =
                            // 22.
                            contentView.getChildAt(0).setBackgroundColor(Color.argb(
                                    (int) (0xB0 * (1- progress) * (1- progress) * (1- progress)),
                                    0x00, 0x00, 0x00));
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Dismissing only after the slide finishes lets the motion play out;
                            // the dismiss then fires the listener and the callback.
                            popup.dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.play(animator);
                    animatorSet.start();
                }
            }
        });

        return popup;
    }

    public interface DismissCallback {
        void onDismissed();
    }

    /**
     * Shows the given popup under its anchor and then animates it in; the popup must come from
     * showSlidePopup, because its children are taken by index.
     */
    public void animateIn(final SlidePopupWindow popup) {
        popup.showAtAnchor();

        ViewGroup contentView = (ViewGroup) popup.getContentView();
        View coverView = contentView.getChildAt(1);
        // Posted so the frame's height is known when the -height start offset is computed; read
        // before layout it would be 0 and the slide would not move.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup contentView = (ViewGroup) popup.getContentView();
                ViewGroup coverLayer = (ViewGroup) contentView.getChildAt(1);
                ViewGroup contentLayer = (ViewGroup) coverLayer.getChildAt(0);

                AnimatorSet animatorSet = new AnimatorSet();
                coverLayer.clearAnimation();
                contentLayer.clearAnimation();

                // Hides the caller's view during the slide; it fades back in afterwards.
                contentLayer.setAlpha(0F);

                ObjectAnimator animator = ObjectAnimator.ofFloat(coverLayer
                        , "translationY", -coverLayer.getHeight(), 0);
                animator.setDuration(360);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float progress = animator.getAnimatedFraction();
                        ViewGroup contentView = (ViewGroup) popup.getContentView();
                        // Dim alpha rises as progress cubed and reaches 0xB0 (176) at the end; at
                        // progress 0.5 it is 22.
                        contentView.getChildAt(0).setBackgroundColor(Color.argb(
                                (int) (0xB0 * progress * progress * progress),
                                0x00, 0x00, 0x00));
                    }
                });
                // The offset moves 8dp, then 10dp, then 0 over 240 ms, a small overshoot before
                // settling.
                ObjectAnimator contentTranslateAnimator = ObjectAnimator.ofFloat(contentLayer
                        , "translationY", DisplayUtil.dp2px(8), DisplayUtil.dp2px(10), 0);
                contentTranslateAnimator.setDuration(240);

                // Starts at 0.1, so the view jumps from the hidden 0 to 0.1 when this animator
                // begins.
                ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(contentLayer
                        , "alpha", 0.1F, 1F);
                contentAlphaAnimator.setDuration(240);

                // Both before calls go to the same builder, so the two content animators start
                // together once the 360 ms slide ends, and the whole entry takes 600 ms.
                animatorSet.play(animator).before(contentAlphaAnimator).before(contentTranslateAnimator);
                animatorSet.start();

            }
        });
    }

    /**
     * Collects options for SlidePopupWindow. Each setter returns the builder for chaining, and
     * only build checks anything.
     */
    public static final class PopupBuilder {
        private View contentView;
        private View anchorView;

        private boolean wrapWidth;
        private boolean wrapHeight;

        /**
         * Defaults: touchable outside, focusable, a transparent background and no custom animation
         * style.
         */
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private Drawable background = new ColorDrawable(0x00000000);
        private int animationStyle = -1;

        private PopupBuilder() {

        }

        public PopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder setWrapWidth(boolean wrapWidth) {
            this.wrapWidth = wrapWidth;
            return this;
        }

        public PopupBuilder setWrapHeight(boolean wrapHeight) {
            this.wrapHeight = wrapHeight;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Throws IllegalStateException when there is no content view; anchorView is not checked
         * here, but showAtAnchor needs it.
         */
        public SlidePopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("contentView is required");
            }

            return new SlidePopupWindow(this);
        }
    }
}
