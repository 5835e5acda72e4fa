/*
 * Settings "more" menu. Each time the screen starts, it refreshes the auto-payment status label
 * from the current user and records a Countly event. Taps are dispatched by view id to
 * RefundActivity, the service agreement page in JBWebViewActivity, or RemindActivity.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.refund.activity.RefundActivity;
import com.rentato.shiningwhitelibrary.views.webview.JBWebViewActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import ly.count.android.sdk.Countly;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_more);
        actionBar().setTitle("更多");
        actionBar().setSimpleBack();
    }

    /**
     * Runs on every start, so the label updates after returning from RefundActivity; parseBoolean
     * is true only for "true" in any case, so null or other text shows 去开启.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.openStateTex)).setText(Boolean.parseBoolean(UserManager.getUser().getUserBaseInfo().autoPaymentFlag)?"已开启":"去开启");
        // Recorded on every start, not just the first.
        Countly.sharedInstance().recordEvent("01000000");
    }

    @Override
    public void onClick(View v) {
        // Clicks on any id other than the three handled ones do nothing.
        int id = v.getId();
        if (id == R.id.autoLyt) {
            ActivityJumpUtil.next(this,RefundActivity.class);
        } else if (id == R.id.protoLyt) {
            Bundle b = new Bundle();
            b.putString("JBWebViewurl", System.getProperty("bhh.trade.base", "http://trade.example/") + "trade/index.html#/contract/01");
            b.putString("JBWebViewtitle", "服务协议");
            ActivityJumpUtil.next(this, JBWebViewActivity.class, b, HomeActivity.REQUEST_CODE, false);
        } else if (id == R.id.remindLyt) {
            ActivityJumpUtil.next(this,RemindActivity.class);
        }
    }
}
