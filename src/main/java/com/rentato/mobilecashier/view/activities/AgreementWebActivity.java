package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.rentato.mobilecashier.R;

/**
 * 快捷支付服务协议页
 */
public class AgreementWebActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AgreementWebActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        createTitleBar(getString(R.string.cashier_agreement_title)).setBackIcon().setBackClickListener((View.OnClickListener) null);
        webView.loadDataWithBaseURL(null, getString(R.string.cashier_agreement), "text/html", "utf-8", null);
    }
}
