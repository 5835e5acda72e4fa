/*
 * Shows a full-screen pager over image paths passed in a bundle. It starts at a given index and
 * keeps a "current/total" counter up to date. Deleting removes the current path from the shared
 * list and posts that index on EventBus as a CountHolder. The viewer then closes if no images are
 * left, or rebuilds the adapter at the same index. Preview views can switch paging off through
 * setScrollEnabled.
 */
package com.norsarel.fanbeiapp.module.imgoriginal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.photocameralib.media.widget.PreviewerViewPager;
import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.CountHolder;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看大图
 */

public class OriginalPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, ImagePreviewCallbacks.ScrollEnabledListener {
    @BindView(R.id.pager_back_rl)
    RelativeLayout pagerBackRl;
    @BindView(R.id.pager_delete_rl)
    RelativeLayout pagerDeleteRl;
    @BindView(R.id.original_pager_pv)
    PreviewerViewPager originalPagerView;
    @BindView(R.id.original_index_tv)
    TextView originalIndexTv;

    private List<String> imageList;
    private int currentPosition = 0;
    private boolean pendingInitialScroll = true;
    private ImagePagerAdapter adapter;


    /**
     * The bundle keys "images" and "position" must match those read back in initData.
     */
    public static void start(Activity context, ArrayList<String> images, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", images);
        bundle.putInt("position", position);
        ActivityJumpUtil.next(context, OriginalPagerActivity.class, bundle, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.original_pager_view;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        pagerBackRl.setOnClickListener(this);
        pagerDeleteRl.setOnClickListener(this);
        originalPagerView.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        // The adapter gets this same list instance, so removals made in onClick change what it
        // pages over.
        imageList = (List<String>) bundle.getStringArrayList("images");
        currentPosition = bundle.getInt("position", 0);
        adapter = new ImagePagerAdapter(this, imageList, this);

        originalPagerView.setAdapter(adapter);
        originalPagerView.setCurrentItem(currentPosition);
        // Called directly so that the counter and currentPosition are set even when setCurrentItem
        // dispatches no page-change callback, as happens for position 0.
        onPageSelected(currentPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pager_back_rl:
                finish();
                break;
            case R.id.pager_delete_rl:
                // currentPosition is the index shown by the counter, and that same index is what
                // gets posted in the event.
                imageList.remove(currentPosition);
                CountHolder countHolder = new CountHolder();
                countHolder.count = currentPosition;
                EventBus.getDefault().post(countHolder);
                // Deleting the last image empties the pager and closes the viewer. Otherwise a new adapter is set, and
                // the same index now holds the image that followed the removed one.
                if (imageList.size() == 0) {
                    adapter.notifyDataSetChanged();
                    finish();
                } else {
                    adapter = new ImagePagerAdapter(this, imageList, this);
                    originalPagerView.setAdapter(adapter);
                    originalPagerView.setCurrentItem(currentPosition);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The flag alternates across scroll callbacks. A callback at rest on position 0 with the
        // flag set reruns onPageSelected(0) and clears it. Any other callback sets it again.
        if (pendingInitialScroll && position == 0 && positionOffsetPixels == 0) {
            onPageSelected(0);
            pendingInitialScroll = false;
        } else pendingInitialScroll = true;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The counter is 1-based: position 0 of 5 images shows "1/5".
        originalIndexTv.setText(String.format("%s/%s", position + 1, imageList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void setScrollEnabled(boolean b) {
        // Passes the flag to the custom pager, which turns swiping between pages on or off.
        originalPagerView.setScrollEnabled(b);
    }

}
