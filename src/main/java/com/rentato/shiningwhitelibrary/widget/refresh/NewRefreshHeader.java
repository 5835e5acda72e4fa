/*
 * Pull-to-refresh header whose inner container height follows the drag. onMove grows the container
 * and advances the NewRefreshView arc. releaseAction either enters the refreshing state and
 * animates to mMeasuredHeight, or animates back to zero. refreshComplete shows the done image and
 * text, then reset collapses the header and returns it to NORMAL. The height lives only in
 * mContainer's layout params, which getVisibleHeight and setVisibleHeight read and write. Every
 * display change goes through setState, which also records mState.
 */
package com.rentato.shiningwhitelibrary.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;

public class NewRefreshHeader extends LinearLayout implements BaseRefreshHeader {
    private NewRefreshView newRefreshView;
    private ImageView image_header_new_true;
    private TextView textView_header_new;
    private Context context;
    /**
     * header view 容器
     */
    private LinearLayout mContainer;

    /**
     * 状态
     */
    private int mState = STATE_NORMAL;
    /**
     * 测量的高度
     */
    public int mMeasuredHeight;

    public NewRefreshHeader(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NewRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NewRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 初始化界面
     * mContainer bhh_listview_header_new
     * newRefreshHeader
     * image_header_new_true
     * textView_header_new
     */
    private void initView() {
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bhh_listview_header_new, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        newRefreshView=(NewRefreshView) mContainer.findViewById(R.id.newRefreshHeader);
        image_header_new_true=(ImageView)mContainer.findViewById(R.id.image_header_new_true);
        textView_header_new=(TextView)mContainer.findViewById(R.id.textView_header_new);
        // The container starts at height 0, so the header stays collapsed until onMove sets a
        // height.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setGravity(Gravity.BOTTOM);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }

    public void onMove(float delta) {
        // An upward drag on a closed header is ignored. Once the header is open, drags in either
        // direction apply, and setVisibleHeight clamps the sum at 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            int height = (int) delta + getVisibleHeight();
            setVisibleHeight(height);
            // Whatever the local names say, the bounds are 1dp and 100dp.
            int dp120 =dp2px(context, 1);
            int dp200=dp2px(context, 100);
            if(height>dp120 && height<dp200){
                newRefreshView.setVisibility(View.VISIBLE);
                image_header_new_true.setVisibility(View.INVISIBLE);
                // Maps the height linearly onto progress 270..780. At density 2 the bounds are 2px
                // and 200px, so a height of 101 gives 270 + 510 * 99 / 198 = 525.
                newRefreshView.setCurrentProgress((int)(270+510.0f*(height-dp120)/(dp200-dp120)));
                textView_header_new.setText("");
            }else if(height>dp200){
                newRefreshView.setVisibility(View.VISIBLE);
                image_header_new_true.setVisibility(View.INVISIBLE);
                newRefreshView.setCurrentProgress((int)(270+510f));
                textView_header_new.setText("");
            }
        }

    }

    /**
     * Returns true only on the release that starts a refresh. If already refreshing, it returns
     * false but still settles at mMeasuredHeight. In every other case it animates to 0.
     */
    public boolean releaseAction() {
        int height=getVisibleHeight();
        boolean isOnRefresh = false;
        // mState < STATE_REFRESHING covers NORMAL and RELEASE_TO_REFRESH, so a release while DONE
        // cannot start a new refresh.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (mState == STATE_REFRESHING && height <= mMeasuredHeight) {
        }
        int destHeight = 0;
        if (mState == STATE_REFRESHING) {
            destHeight = mMeasuredHeight;
        }
        smoothScrollTo(destHeight);

        return isOnRefresh;
    }

    /**
     * Keeps the done image and text on screen for 1000 ms before reset begins.
     */
    public void refreshComplete() {
        setState(STATE_DONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 1000);
    }

    /**
     * Switches to NORMAL 400 ms after the collapse animation starts.
     */
    public void reset() {
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(STATE_NORMAL);
            }
        }, 400);
    }

    /**
     * 平滑的滑动动画
     * @param destHeight 目标高度
     */
    private void smoothScrollTo(int destHeight) {
        int start = getVisibleHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, destHeight);
        // Duration is 500 ms per mMeasuredHeight of distance. For example, from 1.5 ×
        // mMeasuredHeight down to mMeasuredHeight takes 250 ms.
        long duration = (long) (Math.abs((start - destHeight) / (mMeasuredHeight * 1.0)) * 500);
        animator.setDuration(duration).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Negative heights become 0. Reassigning the params makes the container lay out again at the
     * new height.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);

    }

    public int getState() {
        return mState;
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    /**
     * 设置刷新控件状态
     * @param state 状态
     */
    public void setState(int state) {
        // Repeated requests for the current state return early, so a second REFRESHING call does
        // not restart startRun.
        if (state == mState) return;

        switch (state) {
            case STATE_NORMAL:
                if (mState == STATE_RELEASE_TO_REFRESH) {
                }
                if (mState == STATE_REFRESHING) {
                }
                textView_header_new.setText("");
                image_header_new_true.setVisibility(View.GONE);
                newRefreshView.setVisibility(View.VISIBLE);
                break;
            case STATE_RELEASE_TO_REFRESH:
                if (mState != STATE_RELEASE_TO_REFRESH) {
                }
                textView_header_new.setText("");
                image_header_new_true.setVisibility(View.GONE);
                newRefreshView.setVisibility(View.VISIBLE);
                break;
            case STATE_REFRESHING:
                textView_header_new.setText("正在刷新");
                image_header_new_true.setVisibility(View.GONE);
                newRefreshView.setVisibility(View.VISIBLE);
                newRefreshView.startRun();
                break;
            case STATE_DONE:
                image_header_new_true.setVisibility(View.VISIBLE);
                newRefreshView.stopRun();
                newRefreshView.setVisibility(View.GONE);
                textView_header_new.setText("刷新成功");
                break;
        }

        // Stored after the switch, so a value matching no case is still recorded.
        mState = state;
    }
    /**
     * Converts dp to pixels, rounding to nearest: at density 2.0, 100dp gives 200.5, truncated to
     * 200.
     */
    public static int dp2px(Context context, float value) {
        float v = context.getResources().getDisplayMetrics().density;
        float r = (v * value) + 0.5f;
        return (int) r;
    }
}
