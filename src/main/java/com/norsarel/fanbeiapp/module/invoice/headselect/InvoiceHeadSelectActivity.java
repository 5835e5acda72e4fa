/*
 * Lets the user pick an invoice head from a paged list and returns it to the screen that started
 * it. start passes the current head id, which the adapter uses to check the matching row. initData
 * loads page 1 through InvoiceHeadPresenter, and further scrolling calls the load-more listener
 * for the next page. Each loaded page arrives in showInvoiceHeads, which advances page; a tapped
 * row comes back through bind, which sets the result and finishes.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;

import java.util.List;

/**
 * 发票抬头选择
 */
public class InvoiceHeadSelectActivity extends BaseActivity implements BaseLoadMoreAdapter.ItemBinder, InvoiceHeadContract.InvoiceHeadView {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    @BindView(R.id.mrv)
    RecyclerView mrv;

    /**
     * Next page to request; starts at 1 and rises by one after each page is shown.
     */
    private int page = 1;
    private final int pageSize = 10;

    private InvoiceHeadPresenter presenter;

    private InvoiceHeadAdapter adapter;

    /**
     * 上一个页面带过来的抬头ID
     */
    private String riseId;

    public static void start(BaseActivity baseActivity, String riseId) {
        Intent intent = new Intent(baseActivity, InvoiceHeadSelectActivity.class);
        intent.putExtra("riseId", riseId);
        baseActivity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_head_select;
    }

    @Override
    protected void initView() {
        toolbar_title.setText(R.string.title_my_invoice_list);

        // Read before setupRecyclerView, since the adapter constructor calls getRiseId.
        riseId = getIntent().getStringExtra("riseId");

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mrv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceHeadAdapter(this, this);
        mrv.setAdapter(adapter);

        adapter.setLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // presenter is created in initData; this listener reads it only when more rows are
                // needed.
                presenter.loadInvoiceHeads("" + page, "" + pageSize);
            }
        }, mrv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new InvoiceHeadPresenter(this);
        presenter.loadInvoiceHeads("" + page, "" + pageSize);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (CommonUtils.isFastDoubleClick()) return;
                finish();
                break;
        }
    }

    @Override
    public void showInvoiceHeads(List<InvoiceRiseListBean.InvoiceRiseItem> items) {
        // Page 1 replaces the list. Later pages are appended, and a page with fewer than pageSize
        // items ends load-more: with pageSize 10, a second page of 4 items is added, loading is
        // finished and page becomes 3.
        if (page == 1) {
            adapter.replaceItems(items);
        } else {
            adapter.showLoading();
            adapter.addItems(items);
            if (items.size() < pageSize) {
                adapter.loadMoreFinished(false);
            }
        }
        page++;
    }

    @Override
    public void onLoadFailed() {
        // A failure on the first page shows nothing; later pages show the adapter's load-failed
        // state, and page is left as it was.
        if (page != 1) {
            adapter.showLoadFailed();
        }
    }

    @Override
    public <T> void bind(View view, T model) {
        InvoiceRiseListBean.InvoiceRiseItem invoiceRiseItem = (InvoiceRiseListBean.InvoiceRiseItem) model;

        Intent intent = new Intent();
        intent.putExtra("invoiceHeadItem", invoiceRiseItem);
        // The chosen item goes back under "invoiceHeadItem" with
        // Constant.HEADER_SELECT_RESULTCODE.
        setResult(Constant.HEADER_SELECT_RESULTCODE, intent);
        finish();
    }

    public String getRiseId() {
        return riseId;
    }
}
