/*
 * Feeds a fragment pager from two parallel lists. addFragment appends a fragment and its tab title
 * together, so index i in both lists describes the same page. getItem, getCount and getPageTitle
 * all read back by that shared position.
 */
package com.norsarel.fanbeiapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Kept the same length as title, because getPageTitle(position) reads the title at the same
     * index.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> title = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    /**
     * The pager reads getCount from fragments, so add tabs before attaching the adapter.
     */
    public void addFragment(Fragment fragment, String tabTitle) {
        fragments.add(fragment);
        title.add(tabTitle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
