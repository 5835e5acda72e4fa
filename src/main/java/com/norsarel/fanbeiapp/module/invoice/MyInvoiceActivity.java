/*
 * Shows the user's invoice list under a header with the current invoice rise, and fades the
 * toolbar from yellow to white as the page scrolls. initView registers with EventBus, builds the
 * presenter and the list, and hooks the scroll listener; initData then asks for page 1.
 * onInvoiceLoaded fills the header and replaces the list for page 1, or appends for later pages,
 * and advances page each time. Events update a clicked row or reload from page 1, and onDestroy
 * unregisters from EventBus.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.StatusBarUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.InvoiceRiseChangeEvent;
import com.norsarel.fanbeiapp.event.MakoutInvoiceEvent;
import com.norsarel.fanbeiapp.module.invoice.detail.InvoiceDetailActivity;
import com.norsarel.fanbeiapp.module.invoice.updaterise.UpdateInvoiceRiseActivity;
import com.norsarel.fanbeiapp.repository.json.InvoiceBean;
import com.zallavex.lesscode.core.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInvoiceActivity extends BaseActivity implements BaseLoadMoreAdapter.ItemBinder,InvoiceContract.View2{

    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.mscroll)
    NestedScrollView mscroll;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.right_text)
    TextView right_text;


    @BindView(R.id.toolbar_back)
    View toolbar_back;

    @BindView(R.id.invoice_tag)
    TextView invoice_tag;
    @BindView(R.id.invoice_merchantname)
    TextView invoice_merchantname;
    @BindView(R.id.invoice_taxnumber)
    TextView invoice_taxnumber;
    @BindView(R.id.no_invoice_title_ly)
    RelativeLayout no_invoice_title_ly;
    @BindView(R.id.invoice_title_ly)
    LinearLayout invoice_title_ly;

    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    @BindView(R.id.toolbar_line)
    View toolbar_line;

    @BindView(R.id.bg_invoice_yellow)
    View bg_invoice_yellow;


    private InvoiceAdapter adapter;

    /**
     * Resolved once in initView and used as the end points of the scroll fades.
     */
    private int yellowColor;
    private int whiteColor;
    private int blackColor;

    /**
     * Next page to request; onInvoiceLoaded increments it after each successful load and the
     * rise-change event resets it to 1, which is treated as a fresh load.
     */
    private int page = 1;
    /**
     * Items per page; a later page with fewer items than this ends loading more.
     */
    private int pageSize = 10;


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(BaseActivity activity){
        Intent intent = new Intent(activity,MyInvoiceActivity.class);
        activity.startActivity(intent);
    }

    private InvoiceContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    @Override
    protected void initView() {

        StatusBarUtils.setStatusBar(this);

        // Registered here and unregistered in onDestroy; the two @Subscribe onEvent methods
        // receive events only in between.
        EventBus.getDefault().register(this);

        yellowColor  = ContextCompat.getColor(this,R.color.invoice_yellow);
        whiteColor  = ContextCompat.getColor(this,R.color.white);
        blackColor  = ContextCompat.getColor(this,R.color.black1);

        // initData calls loadInvoices on this presenter, so it must exist by then; it receives
        // this activity, which it casts to BaseActivity.
        presenter = new InvoicePresenter(this);

        setupToolbar();
        setupRecyclerView();

        // ArgbEvaluator blends each color channel linearly, so offset 0.5 between yellow and white
        // gives their midpoint.
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        ArgbEvaluator alphaEvaluator = new ArgbEvaluator();


        // Nested scrolling is off so the list scrolls with the outer NestedScrollView, whose
        // scroll drives the fade.
        rcv.setNestedScrollingEnabled(false);

        mscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Capped at 1: a scrollY at or past DisplayUtil.dp2px(72f) gives 1, and half of it gives 0.5.
                float offset = (float)Math.min(scrollY, DisplayUtil.dp2px(72f)) / DisplayUtil.dp2px(72f);

                LogUtil2.logError("scrollY=" + scrollY);
                LogUtil2.logError("offset=" + offset);


                // The background goes from yellow to white linearly with offset, while text goes
                // from white to black on offset squared, so at offset 0.5 the text is a quarter of
                // the way to black.
                int colorTollbar = (int) colorEvaluator.evaluate(offset, yellowColor, whiteColor);
                int colorAlpha = (int) alphaEvaluator.evaluate(offset * offset, whiteColor, blackColor);

                // The toolbar and the yellow background view share one color so they read as one
                // band.
                toolbar.setBackgroundColor(colorTollbar);
                bg_invoice_yellow.setBackgroundColor(colorTollbar);
                right_text.setTextColor(colorAlpha);
                toolbar_title.setTextColor(colorAlpha);

                // The back icon swaps from white to black at the half-way point: alpha is 1 -
                // offset below it and offset above it, so at 0.4 the white icon shows at 0.6, and
                // at 0.6 the black one also shows at 0.6.
                if (offset < 0.5){
                    iv_toolbar_back.setImageResource(R.drawable.icon_back_white);
                    iv_toolbar_back.setAlpha(1 - offset);
                }else{
                    iv_toolbar_back.setImageResource(R.drawable.icon_back_black);
                    iv_toolbar_back.setAlpha(offset);
                }

                // The divider under the toolbar appears only once the scroll reaches the full
                // 72dp, that is offset 1.
                if (offset < 1){
                    toolbar_line.setVisibility(View.GONE);
                }else{
                    toolbar_line.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    private void setupRecyclerView() {
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceAdapter(this,this);
        rcv.setAdapter(adapter);
    }

    private void setupToolbar(){
        // Sets the offset-0 look (yellow bar, white text and back icon, no divider) so the screen
        // matches the fade before any scroll event.
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.invoice_yellow));
        toolbar_title.setTextColor(ContextCompat.getColor(this,R.color.white));
        toolbar_title.setText(R.string.title_my_invoice);

        right_text.setTextColor(ContextCompat.getColor(this,R.color.white));
        right_text.setText("抬头设置");
        right_text.setVisibility(View.VISIBLE);

        iv_toolbar_back.setImageResource(R.drawable.icon_back_white);

        toolbar_line.setVisibility(View.GONE);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests the first page, since page starts at 1.
        presenter.loadInvoices(page + "",pageSize + "");
    }


    @OnClick({R.id.toolbar_back,R.id.no_invoice_title_ly,R.id.right_text})
    public void onclick(View view){
        // The back view closes the screen, the no-title area opens UpdateInvoiceRiseActivity with
        // a null second argument and the add-title string, and the right text opens
        // InvoiceRiseActivity.
        switch(view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.no_invoice_title_ly:
                UpdateInvoiceRiseActivity.start(this,null,getString(R.string.add_invoice_rise_title));
                break;

            case R.id.right_text:
                InvoiceRiseActivity.start(this);
                break;
        }
    }

    @Override
    public void onInvoiceLoaded(InvoiceBean bean) {
        // page is 1 on the first load and after a rise change, so the header and the whole list
        // are rebuilt; other pages only append.
        if (page == 1) {
            //获取开票抬头数据
            if (bean.rise == null || TextUtils.isEmpty(bean.rise.rise_id))
            {   // 当前没有设置开票抬头
                invoice_title_ly.setVisibility(View.GONE);
                no_invoice_title_ly.setVisibility(View.VISIBLE);

            }else{  // 设置过了开票抬头并处理
                invoice_title_ly.setVisibility(View.VISIBLE);
                no_invoice_title_ly.setVisibility(View.GONE);
            }
            // replaceItems drops the rows listed before, as a reload from page 1 needs.
            adapter.replaceItems(bean.list.items);
            if (bean.rise != null) {
                invoice_merchantname.setText(bean.rise.rise_name);
            }
            // An empty first page shows the myinvoice_list_empty layout instead of rows.
            if (bean.list.items.size() == 0) {
                adapter.setEmptyViewById(R.layout.myinvoice_list_empty);
            }
            // rise_type_code "1" shows the makeout_compony_text label with the tax number, "2"
            // shows the makeout_person_text label and hides the tax number, and any other code
            // leaves both as they were.
            if (bean.rise != null && TextUtils.equals(bean.rise.rise_type_code,"1")) {
                invoice_tag.setText(R.string.makeout_compony_text);
                invoice_taxnumber.setVisibility(View.VISIBLE);
                invoice_taxnumber.setText("税号：" + bean.rise.tax_no);
            } else if (bean.rise != null && TextUtils.equals(bean.rise.rise_type_code,"2")) {
                invoice_tag.setText(R.string.makeout_person_text);
                invoice_taxnumber.setVisibility(View.GONE);
            }

        } else{
            // A later page shorter than pageSize, for example 7 items when it is 10, calls
            // loadMoreFinished(false) to mark loading more as finished.
            adapter.showLoading();
            adapter.addItems(bean.list.items);
            if (bean.list.items.size() < pageSize){
                adapter.loadMoreFinished(false);
            }
        }

        // Advanced after every successful load, so the next request is for the following page; a
        // failed load leaves it unchanged.
        page ++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MakoutInvoiceEvent event) {
        // Updates the row last clicked, at adapter.clickedPosition, with the invoice from the
        // event, and redraws only that row.
        InvoiceBean.InvoiceItem item = adapter.getData().get(adapter.clickedPosition);
        item.setData(event.makeoutApplyBean.invoice);
        adapter.notifyItemChanged(adapter.clickedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvoiceRiseChangeEvent event) {
        // A changed rise reloads from page 1, which rebuilds the header and replaces the list.
        page = 1;
        presenter.loadInvoices(page + "", pageSize + "");
    }

    @Override
    public void onLoadFailed() {
        // A failed first page changes nothing on screen; later pages show the adapter's
        // failed-load state.
        if (page != 1){
            adapter.showLoadFailed();
        }
    }


    /**
     * Opens the detail page of the clicked invoice.
     */
    @Override
    public <T> void bind(View viewType, T data) {
        // data is cast to InvoiceItem and only its id is passed on.
        InvoiceDetailActivity.start(this,((InvoiceBean.InvoiceItem)data).id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
