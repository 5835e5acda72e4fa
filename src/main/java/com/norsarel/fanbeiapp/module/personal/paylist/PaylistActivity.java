/*
 * Shows the user's payment history as a paged list under a header with the totals paid and saved,
 * using PaylistPresenter for data and ComboPresenter when a package is bought again. Requests go
 * out through loadOrders and loadSummary, and results come back through showOrders and showTop.
 * The page field is shared by pull-to-refresh, load-more and the event handlers, and each of them
 * sets it before calling loadOrders. Row actions open the detail, merchant, pay, feedback or
 * comment screens. EventBus events then either patch the last clicked row or reload everything,
 * with registration in initView and removal in onDestroy.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.widget.refresh.PullRefreshHeader;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.MakoutInvoiceEvent;
import com.norsarel.fanbeiapp.event.PaylistEvent;
import com.norsarel.fanbeiapp.module.combo.ComboContract;
import com.norsarel.fanbeiapp.module.combo.ComboPresenter;
import com.norsarel.fanbeiapp.module.evaluate.EvaluateSubmitActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.pay.PayActivity;
import com.norsarel.fanbeiapp.module.pay.PayComboActivity;
import com.norsarel.fanbeiapp.module.suggest.SuggestActivity;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.norsarel.fanbeiapp.repository.json.PaylistItemBean;
import com.norsarel.fanbeiapp.repository.json.PaylistTopBean;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消费记录
 */

public class PaylistActivity extends BaseActivity implements BaseLoadMoreAdapter.OnLoadMoreListener, ComboContract.ComboView, PaylistContract.PaylistView {

    @BindView(R.id.tv_money_cost)
    TextView mTvMoneyCost;
    @BindView(R.id.tv_money_discount)
    TextView mTvMoneyDiscount;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.tv_banner_text)
    TextView tv_banner_text;
    /**
     * Latest app-bar offset: 0 when fully expanded and negative while collapsing; pull-to-refresh
     * is allowed only when it is 0 or more.
     */
    private int scrollOffset;
    private PaylistRvAdapter adapter;
    private PaylistPresenter presenter;
    /**
     * Filled by openComboPay and read later in showPackageDetail, so it always holds the merchant
     * of the most recent package re-buy tap.
     */
    MerchantInfoEntiy merchantInfo = new MerchantInfoEntiy();
    /**
     * Page number sent to the server; each response overwrites it with the page the server
     * reports.
     */
    private int page = 1;
    private ComboPresenter comboPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paylist;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        mToolbarTitle.setText("买单记录");
        tv_banner_text.setText(randomSentence());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes showOrders replace the list rather than append to it.
                page = 1;
                loadOrders();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both checks must pass, so a pull gesture cannot start a refresh while the app
                // bar is partly collapsed.
                return scrollOffset >= 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mAppBar.addOnOffsetChangedListener(offsetListener);
        PullRefreshHeader header = new PullRefreshHeader(this);
        mPtr.setHeaderView(header);
        mPtr.addPtrUIHandler(header);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null)
            adapter = new PaylistRvAdapter(this);
        mRv.setAdapter(adapter);
        adapter.setLoadMoreListener(this, mRv);
        adapter.setOnItemActionListener(new PaylistRvAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(PaylistItemBean.OrdersBean.ItemsBean item) {
                openOrderDetail(item);
            }

            @Override
            public void onPayAgain(PaylistItemBean.OrdersBean.ItemsBean item) {
                Log.e("xxxxxx", "点击了再买一单");
                // Only a relationType of exactly "1" goes through the package lookup; any other
                // value, null included, opens the plain pay screen for the row's merchant.
                if (TextUtils.equals("1", item.relationType)) {
                    openComboPay(item);
                } else {
                    PayActivity.start(PaylistActivity.this, null, item.getMerchantno(), "other", false);
                }
            }

            @Override
            public void onFeedback(PaylistItemBean.OrdersBean.ItemsBean item) {
                startActivity(new Intent(PaylistActivity.this, SuggestActivity.class));
                Log.e("xxxxxx", "点击了问题反馈");
            }

            @Override
            public void onComment(PaylistItemBean.OrdersBean.ItemsBean item) {
                EvaluateSubmitActivity.start(PaylistActivity.this, item.getMerchantno(), item.getOrderno());
                Log.e("xxxxxx", "点击了发表评价");
            }

            @Override
            public void onMerchantClick(PaylistItemBean.OrdersBean.ItemsBean item) {
                openMerchantDetail(item.getMerchantno());
            }
        });
        // Orders and summary are requested separately, and each call creates the presenter if it
        // does not exist yet.
        loadOrders();
        loadSummary();
    }

    private String randomSentence() {
        String[] array = getResources().getStringArray(R.array.pay_sentence_list);
        // Called with min 0, so the result is a valid index into the array.
        int randomin = randomInRange(array.length, 0);
        return array[randomin];
    }

    /**
     * With min 0, nextInt(max) is already below max + 1, so the modulo leaves it unchanged; for
     * example max 4 gives 0 to 3. nextInt throws when max is 0, so the sentence array must not be
     * empty.
     */
    protected int randomInRange(int max, int min) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    private void openOrderDetail(PaylistItemBean.OrdersBean.ItemsBean item) {
        Intent intent = new Intent(this, PayInfoDetailActivity.class);
        intent.putExtra("orderNo", item.getOrderno());
        intent.putExtra("merchantno", item.getMerchantno());
        startActivity(intent);
    }

    private void openMerchantDetail(String merchantno) {
        Intent intent = new Intent(this, MerchantDetailActivity.class);
        intent.putExtra("merchantno", merchantno);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        ActivityJumpUtil.goBack(this);
    }

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            scrollOffset = offset;//偏移距离
            // Integer math: with height 200 and offset -120, alpha is 60, a is 10 and beta is 1.0.
            // At offset 0 beta is -5.0, so the top bar only starts to show once the app bar is
            // more than half collapsed.
            int alpha = -scrollOffset * 100 / mAppBar.getHeight();
            int a = alpha - 50;
            float beta = (float) a / 10;
            mFlTop.setAlpha(beta);
        }
    };

    @Override
    public void showContent() {

    }

    @Override
    public void showTop(PaylistTopBean topBean) {
        if (topBean != null) {
            mTvMoneyCost.setText(topBean.getPayAmt());
            mTvMoneyDiscount.setText(topBean.getDiscountAmt());
        }
    }

    @Override
    public void showOrders(PaylistItemBean orders) {
        // The refresh header is closed on every response, including null ones and load-more pages.
        mPtr.refreshComplete();
        if (orders != null) {
            final List<PaylistItemBean.OrdersBean.ItemsBean> items = orders.getOrders().getItems();
            // A page of 1 or less marks a fresh load from first open, refresh or a reload event,
            // so rows are replaced instead of appended.
            if (page <= 1) {
                try {
                    // If the server's page is not a number, page keeps its current value and the
                    // error is only printed.
                    page = Integer.parseInt(orders.getOrders().getPage());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Fewer than 5 rows counts as the last page and switches load-more off; 0 rows
                // also shows the empty layout before the list is cleared.
                if (items.size() == 0) {
                    adapter.setEmptyViewById(R.layout.layout_empty_paylsit);
                    adapter.loadMoreFinished(false);
                } else if (items.size() < 5) {
                    adapter.loadMoreFinished(false);
                }
                adapter.replaceItems(items);
            } else {
                // A later page: the server's page number replaces the one onLoadMore advanced to.
                try {
                    page = Integer.parseInt(orders.getOrders().getPage());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (items.size() == 0) {//在返回的anwser条数小于5条的时候，明显没下条了，不需要请求了。
                    adapter.loadMoreFinished(false);
                } else if (items.size() < 5) {
                    adapter.addItems(items);
                    adapter.showLoading();
                    adapter.loadMoreFinished(false);
                } else {
                    adapter.addItems(items);
                    adapter.showLoading();
                }
            }
        }
    }

    public void loadOrders() {
        if (presenter == null) {
            presenter = new PaylistPresenter(this);
        }
        Map<String, String> params = new HashMap<>();
        // Sent as a string because the request parameters map holds only strings.
        params.put("page", page + "");
        presenter.loadItems(params);
    }

    public void loadSummary() {
        if (presenter == null) {
            presenter = new PaylistPresenter(this);
        }
        presenter.loadTop();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; showOrders then corrects it to the value the
        // server returns.
        page += 1;
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaylistEvent event) {
        // A comment event clears commentstatus only on the row at adapter.clickedPosition, so that
        // position must still point at the row that was opened; any other PaylistEvent resets to
        // page 1 and reloads both summary and orders.
        if (event.isComment()) {
            adapter.getData().get(adapter.clickedPosition).setCommentstatus("");
            adapter.notifyItemChanged(adapter.clickedPosition);
        } else {
            page = 1;
            loadSummary();
            loadOrders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakoutInvoiceEvent event) {
        // Same clickedPosition rule: only the row that was opened receives the new invoice status and id.
        adapter.getData().get(adapter.clickedPosition).invoiceStatus = event.makeoutApplyBean.invoice.status;
        adapter.getData().get(adapter.clickedPosition).invoiceId = event.makeoutApplyBean.invoice.invoice_id;
        adapter.notifyItemChanged(adapter.clickedPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void openComboPay(PaylistItemBean.OrdersBean.ItemsBean data) {
        if (comboPresenter == null) {
            comboPresenter = new ComboPresenter(this);
        }
        // The merchant details are stored before the request, because the response in
        // showPackageDetail carries the package but not the tapped row.
        merchantInfo.setAddress(data.address);
        merchantInfo.setCityCode(data.citycode);
        merchantInfo.setMerchantname(data.getMerchantname());
        merchantInfo.setMerchantno(data.getMerchantno());
        comboPresenter.loadComboInfo(data.getMerchantno(), data.packageNo);
    }

    @Override
    public void showPackageDetail(PackageWrapper wrapper) {
        // Only a packageStatus of exactly "00000000" opens the package pay screen with the stored
        // merchantInfo; any other status opens the plain pay screen for the same merchant.
        if (TextUtils.equals("00000000", wrapper.packageAuth.packageStatus)) {
            PayComboActivity.start(this, wrapper.packageDetail.merchantno, merchantInfo, wrapper.packageDetail);
        } else {
            PayActivity.start(this, null, wrapper.packageDetail.merchantno, "other", false);
        }
    }

    @Override
    public void showPurchaseResult(PackageAuthBean bean) {

    }
}
