/*
 * Shows a three-page full-screen guide whose last page has a button that opens the home screen and
 * closes this one, with a row of three plain dots and a separate highlighted dot that slides
 * across them as the user swipes. initView builds the pages, the adapter and the dots. initDots
 * measures the gap between dots once layout has run. The page-scroll callback reads that gap to
 * move the highlight. dotSpacing stays 0 until the first layout pass, so a scroll before then
 * leaves the highlight at its starting margin.
 */
package com.norsarel.fanbeiapp.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.adapter.ViewListPagerAdapter;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.zallavex.lesscode.core.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.ll_all_dots)
    LinearLayout llAllDots;
    @BindView(R.id.iv_light_dots)
    ImageView ivLightDots;
    /**
     * Pixel distance between the left edges of two neighbouring dots, written once by the layout
     * listener in initDots and read on every scroll callback.
     */
    private int dotSpacing;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        CommonUtils.setFullScreen(this, true);//沉浸式
        ArrayList<View> viewDatas = new ArrayList<>();
        View guideviewOne = LayoutInflater.from(this).inflate(R.layout.guildlayoutone, null);
        View guideviewTwo = LayoutInflater.from(this).inflate(R.layout.guildlayouttwo, null);
        ViewGroup guideviewthree = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.guildlayoutthree, null);

        // Only the third page has a handler; it starts HomeActivity and then finishes this
        // activity, so back does not return to the guide.
        guideviewthree.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                finish();
            }
        });
        viewDatas.add(guideviewOne);
        viewDatas.add(guideviewTwo);
        viewDatas.add(guideviewthree);
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(viewDatas);
        vpPager.setAdapter(adapter);
        initDots();//初始化小圆点

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The highlight's left margin is set to dotSpacing times position plus offset; with
            // dotSpacing 60 px, i = 1 and v = 0.5 the margin is 90 px, halfway between the second
            // and third dots.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //高亮圆点的偏移距离
                float dis = dotSpacing * (i + v);
                //通过修改左边距来实现滚动过程
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivLightDots.getLayoutParams();
                params.leftMargin = (int) dis;
                ivLightDots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        //布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置间距
        params.setMargins(0,0, DisplayUtil.dp2px(15.0F),0);
        // Three dots to match the three pages added in initView, so the count must change together
        // with the page list; each dot's 15dp right margin is part of the measured spacing.
        for (int i = 0; i < 3; i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.ic_guideview_normal);
            llAllDots.addView(point,params);
        }
        // Child left positions are not known before layout, so the spacing is read in a global
        // layout listener that removes itself after its first run; it needs at least two dots to
        // exist.
        ivLightDots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, 20 px wide dots with a 45 px margin put the second dot at left 65
                // and the first at 0, giving a spacing of 65.
                dotSpacing = llAllDots.getChildAt(1).getLeft() - llAllDots.getChildAt(0).getLeft();
                ivLightDots.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


}
