/*
 * Lists the shops the user has collected, lets a pull reload them, and opens a shop's detail
 * screen on tap. initData wires the pull handler, header and adapter, then starts the first load.
 * Every load goes through one lazily created CollectionsLoader, which reports back to
 * onCollectionsLoaded on this activity. That callback fills the adapter, installs an empty-state
 * view when the list is empty, and ends any running pull.
 */
package com.norsarel.fanbeiapp.module.personal.collections;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.StatusBarUtils;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.repository.json.CollectionsBean;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * ---------------------------------
 * 收藏的店
 * ---------------------------------
 */

public class CollectionActivity extends BaseActivity implements CollectionCallbacks
        .CollectionsCallback {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    /**
     * Created once and reused if initData runs again on the same instance.
     */
    private CollectionsAdapter adapter;
    private CollectionsLoader collectionsLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mToolbarTitle.setText("收藏的店");
    }

    @Override
    protected void initData(Bundle savedState) {
        mPtr.disableWhenHorizontalMove(true);
        // Each pull calls loadCollections, which reuses the same loader, so a pull and the initial
        // load both land in onCollectionsLoaded.
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCollections();
            }
        });

        PullRefreshHeader header = new PullRefreshHeader(this);
        mPtr.setHeaderView(header);
        // The header is both shown by the frame and registered as a UI handler, so it receives the
        // pull state events.
        mPtr.addPtrUIHandler(header);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new CollectionsAdapter(this);
        }
        mRv.setAdapter(adapter);
        // The adapter reads the listener at click time, so setting it after setAdapter still
        // covers every row. The shop number reaches MerchantDetailActivity under the merchantno
        // extra.
        adapter.setItemClickListener(new CollectionsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String merchantNo) {
                Intent intent = new Intent(CollectionActivity.this, MerchantDetailActivity.class);
                intent.putExtra("merchantno", merchantNo);
                startActivity(intent);
            }
        });

        loadCollections();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        ActivityJumpUtil.goBack(this);
    }

    public void loadCollections() {
        // The loader gets this activity as its callback, and it also casts that callback to
        // BaseActivity for lifecycle binding.
        if (collectionsLoader == null)
            collectionsLoader = new CollectionsLoader(this);
        collectionsLoader.load();
    }

    @Override
    public void onCollectionsLoaded(CollectionsBean data) {
        // A null result (a failed load) leaves the list untouched; the pull ends either way.
        if (data != null) {
            List<MerchantInfoEntiy> merchants = data.getMerchant();
            // An empty list installs the empty-state layout with its tip text, and replaceItems
            // still runs below with the empty list.
            if(merchants.size() == 0){
                adapter.setEmptyViewById(R.layout.layout_empty_merchant_collections);
                TextView tip = (TextView)adapter.getEmptyView().findViewById(R.id.tv_empty_text);
                tip.setText("还没有收藏的店哦~");
            }
            adapter.replaceItems(merchants);
        }
        mPtr.refreshComplete();
    }
}
