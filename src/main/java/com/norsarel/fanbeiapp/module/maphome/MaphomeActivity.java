/*
 * Runs the map home screen: a MapView, a merchant window, location, search and back controls,
 * driven by a MaphomePresenter built with this activity as its View2. initView registers with
 * EventBus, restarts location and creates the presenter and window, and initData then hands the
 * map its saved state and loads cities. Location and merchant events arrive on the main thread and
 * are forwarded to the presenter. The last merchant id received is kept, so a later MerchantEvent
 * can request that merchant's detail again.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.telterel.base.BaseActivity;
import com.telterel.jpush.PushManager;
import com.telterel.location.AmapLocator;
import com.telterel.utils.CommonUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.event.LocationResultEvent;
import com.norsarel.fanbeiapp.event.MerchantEvent;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.norsarel.fanbeiapp.module.home.UpdateChecker;
import com.norsarel.fanbeiapp.module.maphome.model.MarkerSource;
import com.norsarel.fanbeiapp.module.search.SearchDeliciousActivity;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.tencent.stat.StatService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaphomeActivity extends BaseActivity implements MaphomeContract.View2 {
    @BindView(R.id.home_map)
    protected MapView home_map;
    @BindView(R.id.map_dingwei)
    ImageView map_dingwei;

    @BindView(R.id.map_icon_noopen)
    ImageView map_icon_noopen;
    @BindView(R.id.iv_map_back)
    ImageView iv_map_back;
    @BindView(R.id.tv_map_search)
    TextView tv_map_search;
    private MapMerchantWindowView merchantWindow;
    private MaphomePresenter presenter;

    private String merchantId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maphome;
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy, and the onEvent handlers
        // below receive nothing until it has run.
        EventBus.getDefault().register(this);
        AmapLocator.getInstance().restartLocation();// 重新定位
        // The presenter must exist before the next lines read locationResultOk and before initData
        // calls loadCities.
        presenter = new MaphomePresenter(this);
        merchantWindow = new MapMerchantWindowView(this, this);
        // The window is told that location is ready only when the presenter already holds a
        // location result and the distance flag is on.
        merchantWindow.setLocationReady(presenter.locationResultOk && DisplayFlags.showDistance);
        // The flag is cleared before the check runs, so later instances of this screen skip the
        // update check for as long as the flag stays false.
        if (DisplayFlags.defaultEnabled) {
            DisplayFlags.defaultEnabled = false;
            UpdateChecker checker = new UpdateChecker(this);
            checker.checkUpdate();
        }
    }

    /**
     * merchant_ly is routed to this handler, but the switch has no case for it, so its clicks do
     * nothing here.
     */
    @OnClick({R.id.map_dingwei, R.id.iv_map_back, R.id.tv_map_search, R.id.merchant_ly})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.map_dingwei:
                // Taps that come too quickly after the previous one are ignored, so neither the
                // relocation nor the stat event is repeated.
                if (!CommonUtils.isFastDoubleClick()) {
                    AmapLocator.getInstance().restartLocation();
                    StatService.trackCustomKVEvent(this, "qbsh_home_map_location", null);

                }
                break;
            case R.id.iv_map_back:
                finish();
                break;
            case R.id.tv_map_search:
                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(MaphomeActivity.this, SearchDeliciousActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MapView needs its lifecycle forwarded, starting here with the saved state; onResume,
        // onPause and onDestroy below forward the rest.
        home_map.onCreate(savedInstanceState);
        presenter.loadCities();
        PushManager.initPush();
    }

    @Override
    public MapView getMapView() {
        return home_map;
    }

    /**
     * 显示商户区域
     */
    @Override
    public void showMerchants(MarkerSource markerSource, List<MerchantInfoEntiy> infiList) {
        int index = 0;
        // With an empty list the method returns early, so the window is not opened and no stat
        // event is sent.
        if (infiList.size() == 0) return;
        // Selects the first merchant whose number equals the tapped marker's title, and falls back
        // to index 0 when none match. For example, with numbers "A" and "B" and a marker titled
        // "B", the window opens at index 1.
        for (int i = 0; i < infiList.size(); i++) {
            if (TextUtils.equals(infiList.get(i).getMerchantno(), markerSource.getInfo().title)) {
                index = i;
                break;
            }
        }
        merchantWindow.showMerchants(index, infiList);
        StatService.trackCustomKVEvent(this, "qbsh_home_map_marker", null);
    }

    @Override
    public void showMerchantDetail(MerchantDetailResp d) {
        // A detail response with no package list is ignored, and the window keeps what it already
        // shows.
        if (d != null && d.getPriedList() != null) {
            merchantWindow.updateMerchantDetail(d);
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is deactivated and its markers refreshed before the map itself is
        // destroyed. The activity then unregisters from EventBus before the presenter is reset.
        presenter.deactivate();
        presenter.refreshMarkers();
        home_map.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onReset();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        home_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        home_map.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MerchantEvent event) {
        // This uses the id stored by onMerchantIdReceived, which is null until the first id
        // arrives.
        presenter.requestMerchantDetail(merchantId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationResultEvent event) {
        presenter.onLocationResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalFragmentEvent event) {
        PushManager.initPush();
    }


    @Override
    public void onMerchantIdReceived(String merchantId) {
        // The id is stored before the request so that a later MerchantEvent repeats the request
        // for this same merchant.
        this.merchantId = merchantId;
        presenter.requestMerchantDetail(merchantId);
    }

    /**
     * Expects an Android View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setNoOpenIconVisibility(int visible) {
        map_icon_noopen.setVisibility(visible);
    }
}
