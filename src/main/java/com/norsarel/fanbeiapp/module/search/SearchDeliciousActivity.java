/*
 * Hosts a NearbyFragment in rl_fragment_id and passes it the location and search values from the
 * starting Intent.
 */
package com.norsarel.fanbeiapp.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.WindowUtils;
import com.norsarel.fanbeiapp.R;

public class SearchDeliciousActivity extends BaseActivity {

    @BindView(R.id.rl_fragment_id)
    RelativeLayout rl_fragment_id;
    NearbyFragment nearbyFragment;

    public SearchDeliciousActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_delicious;
    }

    @Override
    protected void initView() {
        WindowUtils.init(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取传过来的数据
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not send, and such nulls are
        // copied into the fragment's arguments unchanged.
        String longitude = intent.getStringExtra("longitude");
        String latitude = intent.getStringExtra("latitude");
        String cityCode = intent.getStringExtra("cityCode");
        String addressName = intent.getStringExtra("addressName");
        String sousuo = intent.getStringExtra("sousuo");

        // After recreation the framework restores added fragments itself, so the one found by tag
        // is reused; adding another would stack a second copy in the container. If none is found,
        // a fresh fragment is built as on first launch.
        if (savedInstanceState != null) {
            nearbyFragment = (NearbyFragment) getSupportFragmentManager().findFragmentByTag("NearbyFragment");
            if (nearbyFragment != null) {
                return;
            }
        }
        nearbyFragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 66);
        bundle.putString("longitude",longitude);
        bundle.putString("latitude",latitude);
        bundle.putString("cityCode",cityCode);
        bundle.putString("addressName",addressName);
        bundle.putString("sousuo",sousuo);

        nearbyFragment.setArguments(bundle);
        // The tag used here must stay equal to the one looked up on recreation, or the restored
        // fragment is never found.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.rl_fragment_id,nearbyFragment,"NearbyFragment")
                .commitAllowingStateLoss();
    }


}
