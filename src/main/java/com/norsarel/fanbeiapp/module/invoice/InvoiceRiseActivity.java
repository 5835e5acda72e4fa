/*
 * Lists invoice headings page by page through a presenter, with ten headings per page, and opens
 * an edit screen to add or change one. currentPage starts at 1 and is sent with each load. It is
 * incremented after every result: page 1 replaces the list, and later pages append and end
 * load-more when fewer than ten arrive. EventBus events either reload from page 1 or patch the
 * selected row in place. The activity registers on the bus in initView and unregisters in
 * onDestroy.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.InvoiceRiseChangeEvent;
import com.norsarel.fanbeiapp.module.invoice.headselect.InvoiceHeadAdapter;
import com.norsarel.fanbeiapp.module.invoice.headselect.InvoiceHeadContract;
import com.norsarel.fanbeiapp.module.invoice.headselect.InvoiceHeadPresenter;
import com.norsarel.fanbeiapp.module.invoice.updaterise.UpdateInvoiceRiseActivity;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票抬头
 */

public class InvoiceRiseActivity extends BaseActivity implements View.OnClickListener,
        BaseLoadMoreAdapter.ItemBinder, InvoiceHeadContract.InvoiceHeadView {
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.invoice_ptr_fl)
    PtrClassicFrameLayout invoicePtrFl;
    @BindView(R.id.invoice_rv)
    RecyclerView invoiceRv;
    /**
     * The view with id c is the add-heading button.
     */
    @BindView(R.id.c)
    RelativeLayout addRiseRl;


    InvoiceHeadAdapter headAdapter;

    private InvoiceHeadPresenter presenter;
    /**
     * The next page to request. It holds 2 or more once the first page has loaded.
     */
    private int currentPage = 1;
    private final int pageSize = 10;

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, InvoiceRiseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_rise;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        // Pull-to-refresh is disabled, so reloads come only from change events.
        invoicePtrFl.setEnabled(false);
        EventBus.getDefault().register(this);
        toolbarTitle.setText("我的发票抬头");
        toolbarBack.setOnClickListener(this);
        addRiseRl.setOnClickListener(this);
        initRecyclerView();
        presenter = new InvoiceHeadPresenter(this);
    }

    private void initRecyclerView() {
        headAdapter = new InvoiceHeadAdapter(InvoiceRiseActivity.this, this);
        invoiceRv.setLayoutManager(new LinearLayoutManager(InvoiceRiseActivity.this));
        invoiceRv.setAdapter(headAdapter);
        headAdapter.setLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // By the time load-more fires, showInvoiceHeads has already advanced currentPage
                // to the next unread page.
                presenter.loadInvoiceHeads("" + currentPage, "" + pageSize);
            }
        }, invoiceRv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The literal "10" matches pageSize.
        presenter.loadInvoiceHeads("" + currentPage, "10");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.c:
                // A null item opens the edit screen in add mode with the add title.
                UpdateInvoiceRiseActivity.start(InvoiceRiseActivity.this, null, getString(R.string.add_invoice_rise_title));
                break;
        }
    }

    @Override
    public <T> void bind(View view, T data) {
        // The adapter is expected to pass an InvoiceRiseItem here; any other type fails this cast.
        UpdateInvoiceRiseActivity.start(InvoiceRiseActivity.this, (InvoiceRiseListBean.InvoiceRiseItem) data,
                getString(R.string.change_invoice_rise_title));
    }

    @Override
    public void showInvoiceHeads(List<InvoiceRiseListBean.InvoiceRiseItem> heads) {
        // Example: the first load returns 10 headings, which replace the list and move currentPage
        // to 2. A load-more that returns 4 appends them, and since 4 < 10 load-more finishes,
        // leaving currentPage at 3.
        if (currentPage == 1) {
            headAdapter.replaceItems(heads);
            if (heads.size() == 0) {
                // The empty view appears only when the first page has no headings.
                headAdapter.setEmptyViewById(R.layout.invoicerise_list_empty);
            }
        } else {
            headAdapter.showLoading();
            headAdapter.addItems(heads);
            if (heads.size() < pageSize) {
                headAdapter.loadMoreFinished(false);
            }
        }
        // The page advances on every result, even an empty one.
        currentPage++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvoiceRiseChangeEvent event) {
        // An event with no detail resets to page 1, so the next result replaces the whole list.
        if (event.invoiceRiseDetailBean == null) {
            currentPage = 1;
            presenter.loadInvoiceHeads("" + currentPage, "" + pageSize);
        } else {
            // An event with detail copies the new values into the row at selectedPosition, which
            // must still index the edited heading.
            headAdapter.getData().get(headAdapter.selectedPosition)
                    .copyFrom(event.invoiceRiseDetailBean.rise);
            headAdapter.notifyItemChanged(headAdapter.selectedPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFailed() {
        // A failed first page shows nothing. A failed later page shows the load-failed footer, and
        // currentPage stays put so a retry asks for the same page.
        if (currentPage != 1) {
            headAdapter.showLoadFailed();
        }
    }
}
