/*
 * Hosts two coupon lists in the FrameLayout fl, one built with mTag true and one with mTag false,
 * and switches between them by hiding one and showing or adding the other. initView sets the
 * toolbar title and opens the mTag-true list. The fragments' empty-view and footer clicks call
 * showFragment(false) to open the other list. Toolbar back and the hardware back key both return
 * to the mTag-true list while the other list is visible, and only otherwise leave the screen.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.StatusBarUtils;
import com.norsarel.fanbeiapp.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

/**
 * 生活优惠券
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.fl)
    FrameLayout mFl;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every showFragment call, because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentTransaction transaction;
    /**
     * Cached across showFragment calls so each list is created once and afterwards only hidden or
     * shown.
     */
    private CouponFragemnt unusedFragment;
    private CouponFragemnt usedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mToolbarTitle.setText("生活优惠券");
        showFragment(true);
    }


    /**
     * Passing true shows the mTag-true list and hides the other; false does the reverse. Each
     * fragment is created only when neither the field nor the fragment manager holds it. On first
     * display it is added under its tag so that findFragmentByTag can find it again.
     */
    public void showFragment(boolean b) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        // After a recreation the fragments come back from the fragment manager under their tags.
        if (unusedFragment == null) {
            unusedFragment = (CouponFragemnt) fragmentManager.findFragmentByTag("unused");
            usedFragment = (CouponFragemnt) fragmentManager.findFragmentByTag("used");
        }
        if (unusedFragment == null) {
            unusedFragment = new CouponFragemnt();
            Bundle bundle = new Bundle();
            bundle.putBoolean("mTag", true);
            unusedFragment.setArguments(bundle);
        }
        if (usedFragment == null) {
            usedFragment = new CouponFragemnt();
            Bundle bundle = new Bundle();
            bundle.putBoolean("mTag", false);
            usedFragment.setArguments(bundle);
        }

        if (b) {
            if (usedFragment.isAdded()) {
                transaction.hide(usedFragment);
            }

            if (unusedFragment.isAdded()) {
                transaction.show(unusedFragment);
            } else {
                // The "unused" tag must match the lookup at the top of this method, or a recreated
                // activity would add a second copy.
                transaction.add(R.id.fl, unusedFragment, "unused");
            }
        } else {
            if (unusedFragment.isAdded()) {
                transaction.hide(unusedFragment);
            }

            if (usedFragment.isAdded()) {
                transaction.show(usedFragment);
            } else {
                transaction.add(R.id.fl, usedFragment, "used");
            }
        }

        transaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Same rule as the back key: from the mTag-false list go back to the mTag-true list, otherwise
     * leave the screen.
     */
    @OnClick({ R.id.toolbar_back })
    public void onViewClicked() {
        if (usedFragment != null && usedFragment.isVisible()) {
            showFragment(true);
        } else {
            ActivityJumpUtil.goBack(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When the mTag-false list is visible, back switches to the mTag-true list without
                // calling super. Otherwise the case falls through to default for normal back
                // handling.
                if (usedFragment != null && usedFragment.isVisible()) {
                    showFragment(true);
                    return false;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
