/*
 * Shows a fixed list of ready-made views in a ViewPager. A view is added to the container when its
 * page is created and removed when the page is destroyed. Each page object is the view itself,
 * which is what isViewFromObject compares.
 */
package com.norsarel.fanbeiapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Title: 多个View数据适配器
 */
public class ViewListPagerAdapter extends PagerAdapter {

    public ArrayList<View> views; //数据源
    private int viewCount; //视图总数

    public ViewListPagerAdapter(ArrayList<View> views) {

        this.views = views;
        // The count is taken once here, so later changes to the public views list do not change
        // getCount; a null list gives zero pages.
        viewCount = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() { //重写
        return viewCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { //销毁position位置的界面
        ((ViewPager) container).removeView(views.get(position % viewCount));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { //初始化position位置的界面
        try {
            ((ViewPager) container).addView(views.get(position % viewCount), 0); //添加失败时忽略异常
        } catch (Exception e) {

        }
        return views.get(position % viewCount);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
