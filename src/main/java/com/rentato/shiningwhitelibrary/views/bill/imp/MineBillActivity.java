/*
 * Hosts a two-tab pager of bills: tab 0 holds OutOfAccoutFragment and tab 1 holds
 * NoAccountFragment. An intent extra picks the starting tab. Tapping a tab label or swiping keeps
 * the pager, the label colours and the underline images in step. When a payment screen reports
 * success, both fragments are told, and isResultFinish makes every back path return
 * HomeActivity.RESULT_CODE to the caller.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.bean.response.RespQueryBaseInfo;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.BaseFragment;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

public class MineBillActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private TextView outOfAccout,noAccout;
    private ImageView lineImage,lineImage2;
    private ViewPager billViewpager;
    private FragmentManager fm;
    private OutOfAccoutFragment outOfAccoutFragment;
    private NoAccountFragment noAccoutFragment;
    /**
     * This is static, so it is shared by every instance and rewritten from the intent each time
     * onCreate runs.
     */
    public static RespQueryBaseInfo respQueryBaseInfo = null;

    public int IS_JUMP_TO_NO_ACCOUNT;//1 == 直接跳取未出账单//0==出账单位
    private boolean isResultFinish = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shining_white_mine_bill);
        respQueryBaseInfo = (RespQueryBaseInfo)getIntent().getSerializableExtra(HomeActivity.BASE_INFO);
        initActionBar();
        initInfo();
        Intent intent = getIntent();
        // Read after initInfo, because the pager has to exist before a page can be chosen. 0 keeps
        // tab 0, and any other value opens tab 1.
        IS_JUMP_TO_NO_ACCOUNT = intent.getIntExtra("IS_JUMP_TO_NO_ACCOUNT",0);
        if(IS_JUMP_TO_NO_ACCOUNT == 0){
            billViewpager.setCurrentItem(0);
        }else{
            billViewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragment fields are assigned in instantiateItem, so they can still be null when the
        // pager has not laid out its pages yet after a recreation.
        if(requestCode == HomeActivity.REQUEST_CODE && resultCode == HomeActivity.RESULT_CODE){
            // Once set, the flag stays true for the rest of this activity's life.
            isResultFinish = true;
            if (outOfAccoutFragment != null) {
                outOfAccoutFragment.successPayment();
            }
            if (noAccoutFragment != null) {
                noAccoutFragment.successPayment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key and the bar's left button share this choice, so the caller learns
        // of a payment either way.
        if(isResultFinish) {
            ActivityJumpUtil.goBackWithResult(this, HomeActivity.RESULT_CODE, null);
        }else{
            ActivityJumpUtil.goBack(this);
        }
    }
    /*
    初始化标题栏
     */
    private void initActionBar() {
        actionBar().setTitle("我的账单");
        actionBar().setRightOpt("历史账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtil.next(MineBillActivity.this, HistoryBillActivity.class);
            }
        });
        actionBar().setLeftOpt(null, R.mipmap.bhh_fanhui,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isResultFinish) {
                    ActivityJumpUtil.goBackWithResult(MineBillActivity.this, HomeActivity.RESULT_CODE, null);
                }else{
                    ActivityJumpUtil.goBack(MineBillActivity.this);
                }
            }
        });
        // Called after setLeftOpt, whose back handling carries the isResultFinish check.
        actionBar().setSimpleBack();
    }

    private void initInfo() {
        outOfAccout = (TextView)findViewById(R.id.out_of_accout_tv);
        noAccout = (TextView)findViewById(R.id.no_accout_tv);
        lineImage = (ImageView)findViewById(R.id.line_image);
        lineImage2 = (ImageView)findViewById(R.id.line_image2);
        billViewpager = (ViewPager)findViewById(R.id.bill_viewpager);
        outOfAccout.setOnClickListener(this);
        noAccout.setOnClickListener(this);
        fm = getSupportFragmentManager();
        DealPagerAdapter adapter = new DealPagerAdapter(fm,2);
        billViewpager.setAdapter(adapter);
        // The page listener is attached only after this call, so the initial tab-0 styling is set
        // by hand on the next line.
        billViewpager.setCurrentItem(0);
        outOfAccout.setTextColor(Color.parseColor("#333333"));
        billViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected label becomes #333333 and the other #969696, and only the selected tab's
        // underline stays visible.
        if (position == 0) {
            noAccout.setTextColor(Color.parseColor("#969696"));
            outOfAccout.setTextColor(Color.parseColor("#333333"));
            lineImage.setVisibility(View.VISIBLE);
            lineImage2.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            noAccout.setTextColor(Color.parseColor("#333333"));
            outOfAccout.setTextColor(Color.parseColor("#969696"));
            lineImage.setVisibility(View.INVISIBLE);
            lineImage2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.out_of_accout_tv) {
            billViewpager.setCurrentItem(0);
        } else if (id == R.id.no_accout_tv) {
            billViewpager.setCurrentItem(1);
        }
    }

    public class DealPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount returns this value, so with 2 the pager only asks for positions 0 and 1.
         */
        private int size;

        public DealPagerAdapter(FragmentManager fm, int size) {
            super(fm);
            this.size = size;
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment for that position is already
         * held by the FragmentManager. The fields are therefore updated in instantiateItem, which
         * also returns restored instances.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof OutOfAccoutFragment) {
                outOfAccoutFragment = (OutOfAccoutFragment) item;
            } else if (position == 1 && item instanceof NoAccountFragment) {
                noAccoutFragment = (NoAccountFragment) item;
            }
            return item;
        }
        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null. The pager never asks for them while size
            // is 2.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // The fields are set here for new fragments and again in instantiateItem for
                    // restored ones.
                    outOfAccoutFragment = new OutOfAccoutFragment();
                    fragment = outOfAccoutFragment;
                    break;
                case 1:
                    noAccoutFragment = new NoAccountFragment();
                    fragment = noAccoutFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return size;
        }
    }
}
