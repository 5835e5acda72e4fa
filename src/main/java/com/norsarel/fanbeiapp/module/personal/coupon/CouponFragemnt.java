/*
 * Shows one page-by-page coupon list whose request status comes from the mTag argument: "0" when
 * true, "1" when false. loadData asks CouponPresenter for the current page, and the presenter
 * answers through onCouponLoaded or onLoadError, which fill the adapter and advance page.
 * Pull-to-refresh resets page to 1, and the adapter's load-more callback requests the next page.
 * In the mTag-true list, the empty view and the last-page footer switch the host CouponActivity to
 * the other list.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity2;
import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.CouponBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 生活优惠券列表
 */
public class CouponFragemnt extends BaseActivity2 implements BaseLoadMoreAdapter.OnLoadMoreListener, CouponContract.CouponView {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;

    private CouponRvAdapter adapter;
    CouponPresenter presenter;

    //请求的券状态，由 mTag 决定
    private String status = "0";

    /**
     * 1-based number of the next page to request; it is incremented only after a successful load.
     */
    private int page = 1;

    //判断可用券或者不可以
    private boolean isUnused;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ptr_rv;
    }

    @Override
    protected void initView() {
        readArguments();

        // Pull-to-refresh ignores drags that are mainly horizontal.
        mPtr.disableWhenHorizontalMove(true);

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout p0) {
                page = 1;
                loadData();
            }
        });

        PullRefreshHeader header = new PullRefreshHeader(mActivity);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);


        // Reuses an existing adapter if initView runs again on this instance, which keeps the
        // items already loaded.
        if (adapter == null) {
            adapter = new CouponRvAdapter(mActivity);
        }

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(adapter);

        adapter.setLoadMoreListener(this, mRv);
    }

    /**
     * A new empty view is inflated on every successful load. Its "more" link shows only in the
     * mTag-true list, and the link casts the host to CouponActivity to open the other list.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(AppPrefs.getContext()).inflate(R.layout.layout_empty_coupon_list_personal, null, false);
        TextView tvMore = (TextView)emptyView.findViewById(R.id.tv_more);

        adapter.setEmptyView(emptyView);

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponActivity activity = (CouponActivity)mActivity;
                activity.showFragment(false);
            }
        });

        if (isUnused) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    private void showLoadMoreFooter() {
        // Removing first keeps repeated calls from stacking footers. The mTag-false list is left
        // with no footer at all.
        adapter.removeFooterView();

        if (isUnused) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_foot_rv_next, null, false);
            adapter.addFooterView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponActivity activity = (CouponActivity)mActivity;
                    activity.showFragment(false);
                }
            });
        }
    }


    void readArguments() {
        // getArguments must not be null here. A missing mTag reads as false and selects status
        // "1".
        Bundle bundle = getArguments();
        isUnused = bundle.getBoolean("mTag");
        if (isUnused) {
            status = "0";
        } else {
            status = "1";
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onCouponLoaded(CouponBean coupon) {
        showEmptyView();

        // Worked sequence with limit 10: page 1 returns 10 items, which replace the list, and page
        // becomes 2. Load more then returns 4 items, so load-more is turned off, the items are
        // appended, the footer is shown and page becomes 3.
        if (page == 1) {
            adapter.replaceItems(coupon.getCouponList().getItems());
            mPtr.refreshComplete();
        } else {
            adapter.showLoading();
            if (coupon.getCouponList().getItems().size() < 10) {
                adapter.setLoadMoreEnabled(false);
            }

            adapter.addItems(coupon.getCouponList().getItems());
        }

        // Fewer items than the request limit of 10 marks the last page.
        if (coupon.getCouponList().getItems().size() < 10) {
            showLoadMoreFooter();
        }

        //递增page
        page ++;
    }

    @Override
    public void onLoadError() {
        // page is not incremented on failure, so the next attempt requests the same page again.
        if (page != 1) {
            adapter.showLoadFailed();
        } else {
            mPtr.refreshComplete();
        }
    }

    /**
     * 进行数据加载
     */
    public void loadData() {
        // The presenter is created lazily on the first load.
        if (presenter == null) {
            presenter = new CouponPresenter(this);
        }

        presenter.requestCoupons(status, page + "");
    }
}
