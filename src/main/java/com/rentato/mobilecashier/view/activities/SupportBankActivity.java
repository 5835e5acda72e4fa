/*
 * Shows the banks held in CashierSession's bank info list in a ListView through
 * SupportBankAdapter, under a titled bar with a back icon.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.SupportBankAdapter;

public class SupportBankActivity extends BaseActivity {

    //银行卡列表
    private ListView bankListView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SupportBankActivity.class));
    }

    private void initViews() {
        bankListView = (ListView) findViewById(R.id.lv_bank);
        createTitleBar("支持的银行").setBackIcon().setBackClickListener((View.OnClickListener) null);
        // The content comes from the session, not from intent extras, so launch needs only the
        // starting activity.
        SupportBankAdapter adapter = new SupportBankAdapter(CashierSession.getInstance().getBankInfos(), this);
        bankListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_banklist);
        initViews();
    }
}
