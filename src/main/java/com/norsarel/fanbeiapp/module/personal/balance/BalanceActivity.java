/*
 * Shows the user's available balance under a collapsing app bar whose top bar fades in and
 * switches its back icon and title colour as the bar collapses. initData first reads the balance
 * text and an isPersonal flag from the launching intent. Only when that flag is false does it also
 * ask BusinessRepository for the balance and replace the shown text with the server value on the
 * main thread. The offset listener works on the app bar and top views that initData registers it
 * with, and the pull-to-refresh frame is set up so that a pull never starts.
 */
package com.norsarel.fanbeiapp.module.personal.balance;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.BalanceBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * -------------------------------------
 * 余额
 * -------------------------------------
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener, BaseLoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.tv_balance_title)
    TextView mTvBalanceTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("余额");
    }

    @Override
    protected void initData(Bundle savedState) {
        // Must run before the isPersonal check below, because the flag is only read from the
        // intent here; skipped, the field keeps its false initializer and the server request
        // always runs.
        loadBalanceFromIntent();
        if (!isPersonal) {
            // Fetched on an IO thread and delivered on the main thread, with RxLifecycleUtils
            // tying the stream to this activity. The title is overwritten only when checkResponse
            // accepts the reply, so a rejected reply leaves the intent's text showing.
            BusinessRepository.getInstance().getBalance().subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.applySchedulers(this))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                            onBalanceLoaded((Data<BalanceBean>) o);
                        }

                        public void onBalanceLoaded(Data<BalanceBean> data) {
                            if (checkResponse(data, false)) {
                                mTvBalanceTitle.setText(data.getResult().getBalanceAvailable());
                            }
                        }
                    });
        }

        mAppbar.addOnOffsetChangedListener(offsetListener);
        mPtr.disableWhenHorizontalMove(true);
        mPtr.setPullToRefresh(false);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        toolbarBack.setOnClickListener(this);
    }

    private int verticalOffset;
    /**
     * Field initializers run at construction, so this is non-null when initData registers
     * it.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout
            .OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffSet) {
            Log.e("xxxxxx", "verticalOffSet = " + verticalOffSet);
            verticalOffset = verticalOffSet;
            // collapsed share of the app bar in percent; the top bar fades in past half
            int dis = -verticalOffset * 100 / mAppbar.getHeight();
            // With dis as the collapsed percent, alpha is 0 at 50 and 1 at 60. An offset of -300
            // on a 500-pixel bar gives dis = 300*100/500 = 60 and alpha (60-50)/10 = 1.0, while
            // dis 20 gives -3.0.
            mFlTop.setAlpha((dis - 50) / 10.f);
            // At exactly 50 the else branch runs, so the icon and title stay white until the bar
            // is more than half collapsed.
            if (dis > 50) {
                mIvBack.setImageResource(R.drawable.icon_back_black);
                mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R
                        .color.black));
            } else {
                mIvBack.setImageResource(R.drawable.icon_back_white);
                mToolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R
                        .color.white));
            }
        }
    };

    private String balanceText = "";
    private boolean isPersonal = false;

    private void loadBalanceFromIntent() {
        // getStringExtra returns null when no balance extra was passed; the isEmpty check below
        // turns that into an empty title.
        balanceText = getIntent().getStringExtra("balance");
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);
        mTvBalanceTitle.setText(TextUtils.isEmpty(balanceText) ? "" : balanceText);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ActivityJumpUtil.goBack(this);
                break;
            default:
                break;
        }
    }
}
