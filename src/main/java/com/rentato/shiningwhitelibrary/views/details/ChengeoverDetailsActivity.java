/*
 * Opens a transaction detail screen for one DetailQuery record, passed under the "data" intent
 * extra.
 */
package com.rentato.shiningwhitelibrary.views.details;

import android.os.Bundle;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

public class ChengeoverDetailsActivity extends BaseActivity {
    private DetailQuery data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_chengeover_details);
        // The caller must have put a Serializable DetailQuery under "data"; any other type makes
        // this cast throw ClassCastException.
        data = (DetailQuery) this.getIntent().getSerializableExtra("data");
        initActionBar();
        initView();
    }

    private void initActionBar() {
        actionBar().setTitle("交易详情");
        actionBar().setSimpleBack();
    }

    private void initView() {

    }
}
