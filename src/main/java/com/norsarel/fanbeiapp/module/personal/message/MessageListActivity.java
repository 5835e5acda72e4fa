/*
 * Hosts four MessageFragment lists behind sliding tabs, ALL plus types 01, 02 and 03, and owns the
 * shared edit mode and the bottom action bar. When the current ViewPager page changes,
 * updateBottomBar runs again for the list now shown; fragments also call it after their data
 * changes. Toggling edit mode pushes the new flag into every fragment, and the read-all and delete
 * buttons forward to whichever fragment is current. Fragments read the mode back through
 * isEditMode when they resume.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.norsarel.fanbeiapp.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.ArrayList;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    FrameLayout mToolbarBack;
    @BindView(R.id.tl)
    SlidingTabLayout mTl;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.bt_read_all)
    Button mBtSelectAll;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    private MessageFragment allFragment;
    private MessageFragment remindFragment;
    private MessageFragment promoFragment;
    private MessageFragment systemFragment;

    /**
     * The index order here must match tabTitles and tabTypes, because the page lookups, the type
     * check in updateBottomBar and the button handlers all index these three in parallel.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"全部", "提醒", "优惠", "系统"};
    /**
     * These type codes are passed to each fragment as its "type" argument. "ALL" is also the value
     * the fragments compare against when syncing read and delete state between lists.
     */
    private String[] tabTypes = {"ALL", "01", "02", "03"};
    private boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragments();

        // initFragments must fill the list before the tab layout receives it.
        mTl.setViewPager(mVp, tabTitles, this, fragments);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments == null || fragments.size() == 0) {
                    return;
                }
                MessageFragment fragment = (MessageFragment) fragments.get(position);
                updateBottomBar(fragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 当tabLayout切换或者列表条目变化时，更新底部控制 “全选” 的删除 控件
     */
    public void updateBottomBar(MessageFragment fragment) {
        // Calls from a fragment whose type differs from the current tab's type are ignored, so a
        // background list finishing a load cannot change the bar for the visible one. For example,
        // with the pager on index 2, only the "02" fragment gets through.
        if (!tabTypes[mVp.getCurrentItem()].equals(fragment.getType())) {
            return;
        }
        // The right title shows only when the list has items, and the bottom bar shows only when
        // edit mode is also on.
        if (fragment.hasItems()) {
            mTvRightTitle.setVisibility(View.VISIBLE);
            if (editMode) {
                if (mLlBottom.getVisibility() != View.VISIBLE) {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            } else {
                if (mLlBottom.getVisibility() != View.GONE) {
                    mLlBottom.setVisibility(View.GONE);
                }
            }
        } else {
            if (mTvRightTitle.getVisibility() != View.GONE) {
                mTvRightTitle.setVisibility(View.GONE);
            }
            if (mLlBottom.getVisibility() != View.GONE) {
                mLlBottom.setVisibility(View.GONE);
            }

        }

        // The pager's bottom margin follows the bar: it takes the bar's current height when the
        // bar is visible and zero otherwise, so the last list rows stay above the bar.
        if (mLlBottom.getVisibility() == View.VISIBLE) {
            int height = mLlBottom.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVp.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, height);
            mVp.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVp.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mVp.setLayoutParams(layoutParams);
        }

    }

    private void initFragments() {
        fragments.clear();
        allFragment = new MessageFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "ALL");
        allFragment.setArguments(bundle0);

        remindFragment = new MessageFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "01");
        remindFragment.setArguments(bundle1);

        promoFragment = new MessageFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "02");
        promoFragment.setArguments(bundle2);

        systemFragment = new MessageFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "03");
        systemFragment.setArguments(bundle3);

        fragments.add(allFragment);
        fragments.add(remindFragment);
        fragments.add(promoFragment);
        fragments.add(systemFragment);

    }

    @OnClick({R.id.toolbar_back, R.id.tv_right_title, R.id.bt_read_all, R.id.bt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ActivityJumpUtil.goBack(this);
                break;
            case R.id.tv_right_title:
                // The flag is toggled here and copied into all four fragments, including those off
                // screen, so switching tabs keeps the same mode.
                editMode = !editMode;
                for (Fragment fragment : fragments) {
                    MessageFragment messageFragment = (MessageFragment) fragment;
                    messageFragment.setEditMode(editMode);
                }
                mTvRightTitle.setText(editMode ? "取消" : "编辑");
                updateBottomBar((MessageFragment) fragments.get(mVp.getCurrentItem()));
                break;
            case R.id.bt_read_all: {
                if (fragments != null) {
                    ((MessageFragment) fragments.get(mVp.getCurrentItem())).markRead();
                }
                break;
            }
            case R.id.bt_del: {
                if (fragments != null) {
                    ((MessageFragment) fragments.get(mVp.getCurrentItem())).deleteSelected();
                }
                break;
            }
        }
    }

}
