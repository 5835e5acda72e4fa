/*
 * Base screen with a custom toolbar above a scroll view, whose title fades in as the user scrolls.
 * Subclasses put their layout in with addContent and fill in the hooks for releasing resources,
 * setup events, the collect and more buttons, and scroll offsets. initView holds the enter
 * transition until the root first draws, sends all four toolbar areas through one click
 * dispatcher, then calls initEvent and loads the colours. Each scroll event is turned into a title
 * alpha and a phase value, and the phase value is passed to onScrollOffset.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.widget.customscrollview.CustomScrollView;
import com.telterel.widget.customscrollview.ScrollListener;
import com.telterel.widget.customtext.richtext.RichTextView;
import com.norsarel.fanbeiapp.R;

public abstract class CoorNestedScrollActivity extends BaseActivity {
    @BindView(R.id.custom_scrollview)
    protected CustomScrollView customScrollview;

    @BindView(R.id.mytoorbar)
    RelativeLayout mytoorbar;

    @BindView(R.id.icon_navigation)
    ImageView customIconNavigation;

    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;

    @BindView(R.id.tittle_linearlayout)
    RelativeLayout tittleLinearlayout;

    @BindView(R.id.title_tv)
    TextView customTitle;

    @BindView(R.id.right_rl)
    RelativeLayout rightRl;

    @BindView(R.id.right_icon)
    ImageView rightIcon;

    @BindView(R.id.right_more_rl)
    RelativeLayout rightMoreRl;

    @BindView(R.id.right_more_icon)
    ImageView rightMoreIcon;

    @BindView(R.id.rl_cb_focus)
    RelativeLayout rlCbFocus;

    @BindView(R.id.cb_focus)
    CheckBox cbFocus;

    @BindView(R.id.goto_buy)
    RichTextView gotoBuy;

    @BindView(R.id.line_title)
    View lineTitle;

    /*** root layout */
    @BindView(R.id.root_relat)
    protected RelativeLayout rootRelat;
    /**
     * Last alpha given to updateTitleAlpha, kept so subclasses can read the current fade level.
     */
    protected float scrollAlpha = 0;
    /**
     * Base title colour: only its RGB channels are used, because the alpha comes from the scroll
     * position.
     */
    private int blackColor;
    private int whiteColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coor_nested_scroll;
    }

    @Override
    protected void initView() {
        // 注册返回返回动画的等待拦截
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds the enter transition until the pre-draw listener below releases it, so it
            // cannot start before the layout has been measured.
            postponeEnterTransition();
        }

        // 等待拦截结束
        rootRelat.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes this run once, so later frames don't start the
                // transition again.
                rootRelat.getViewTreeObserver().removeOnPreDrawListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startPostponedEnterTransition();
                }
                // Returning true lets this first frame draw.
                return true;
            }
        });

        // Taps on the checkbox are not consumed here, so they reach its container rlCbFocus, which
        // sends them through ClickDispatcher to onCollectClick.
        cbFocus.setClickable(false);
        cbFocus.setFocusable(false);

        rlNavigation.setOnClickListener(new ClickDispatcher());
        rightRl.setOnClickListener(new ClickDispatcher());
        rlCbFocus.setOnClickListener(new ClickDispatcher());
        rightMoreRl.setOnClickListener(new ClickDispatcher());

        // The subclass hooks run after the click listeners are in place.
        initEvent();
        initColors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Reads the colours through the toolbar's context, so the views must already be bound when
     * this runs.
     */
    private void initColors() {
        blackColor = ContextCompat.getColor(mytoorbar.getContext(), R.color.black1);
        whiteColor = ContextCompat.getColor(mytoorbar.getContext(), R.color.c_ffffff);
    }


    public void setTitle(String title) {
        customTitle.setText(title);
    }

    public void setTitleTextColor(@ColorInt int titleColor) {
        customTitle.setTextColor(titleColor);
    }

    /**
     * The default back action only finishes the activity; ClickDispatcher calls it for the
     * navigation button, and subclasses may override it.
     */
    public void goBack() {
        finish();
    }

    /**
     * Does nothing by default; the right_rl area, which shows the share icon, calls this, so
     * subclasses override it to act.
     */
    public void onRightClick() {
    }

    /**
     * One dispatcher type serves all four toolbar areas. It switches on the clicked view's id and
     * drops any click that CommonUtils.isFastDoubleClick reports as a rapid repeat.
     */
    class ClickDispatcher implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // An id that isn't listed matches no case and does nothing.
            switch (v.getId()) {
                case R.id.rl_navigation:
                    if (!CommonUtils.isFastDoubleClick()) {
                        goBack();
                    }
                    break;
                case R.id.rl_cb_focus:
                    if (!CommonUtils.isFastDoubleClick()) {
                        onCollectClick();
                    }
                    break;
                case R.id.right_more_rl:
                    if (!CommonUtils.isFastDoubleClick()) {
                        onMoreClick();
                    }
                    break;
                case R.id.right_rl:
                    if (!CommonUtils.isFastDoubleClick()) {
                        onRightClick();
                    }
                    break;

            }
        }
    }

    /**
     * 释放其它资源
     */
    protected abstract void releaseResources();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    protected abstract void onCollectClick();

    protected abstract void onMoreClick();

    /**
     * 滚动中
     *
     * @param y
     */
    protected abstract void onScrollOffset(int y);


    /**
     * Passing the scroll view as parent gives the child its layout params, while false leaves the
     * attaching to the addView call that follows.
     */
    protected void addContent(@LayoutRes int layoutRes) {
        View child = LayoutInflater.from(this)
                .inflate(layoutRes, customScrollview, false);
        customScrollview.addView(child);

        customScrollview.setScrollListener(new ScrollListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view maps the Y offset to an alpha, and updateTitleAlpha casts that
                // value to int for Color.argb.
                float alpha = customScrollview.alphaForScroll(scrollY);
                updateTitleAlpha(alpha);
                // scrollPhase turns the raw offset into the value that subclasses receive in
                // onScrollOffset.
                int y = customScrollview.scrollPhase(scrollY);
                onScrollOffset(y);
            }
        });

    }

    /**
     * 更新标题
     *
     * @param alpha
     */
    protected void updateTitleAlpha(float alpha) {
        scrollAlpha = alpha;
        // Keeps black1's RGB and puts in the scroll alpha; for example, alpha 200.7 is cast to
        // 200, giving black1's channels at alpha 200.
        setTitleTextColor(Color.argb((int) (alpha), Color.red(blackColor), Color.green(blackColor), Color.blue(blackColor)));
        // Looks the view up by id if the field is null, so the share icon can still be set.
        if (rightIcon == null) {
            rightIcon = findViewById(R.id.right_icon);
        }
        // Icons are chosen by whether alpha is above 125, and the collect checkbox's background by
        // its checked state: red when checked, black otherwise.
        if (alpha > 125) {
            customIconNavigation.setImageResource(R.drawable.icon_back_black);
            rightIcon.setImageResource(R.drawable.icon_share_black);
            rightMoreIcon.setImageResource(R.drawable.error_report_black_icon);
            if (cbFocus.isChecked())
                cbFocus.setBackgroundResource(R.drawable.icon_collection_red);
            else
                cbFocus.setBackgroundResource(R.drawable.icon_collection_black);
        } else {
            customIconNavigation.setImageResource(R.drawable.icon_back_black);
            rightIcon.setImageResource(R.drawable.icon_share_black);
            rightMoreIcon.setImageResource(R.drawable.error_report_black_icon);
            if (cbFocus.isChecked())
                cbFocus.setBackgroundResource(R.drawable.icon_collection_red);
            else
                cbFocus.setBackgroundResource(R.drawable.icon_collection_black);

        }
    }
}
