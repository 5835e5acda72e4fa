package com.telterel.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

/**
 * 网页基类：打开intent中的 webview_url，标题为 webview_title；页面加载完成后调用 callEnableQB
 */
public abstract class BaseWebviewActivity extends BaseActivity implements View.OnClickListener {
    protected WebView webview;
    protected TextView toolbar_title;
    protected TextView right_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initView() {
        webview = (WebView) findViewById(R.id.webview);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        right_text = (TextView) findViewById(R.id.right_text);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                callEnableQB();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar_title.setText(getIntent().getStringExtra("webview_title"));
        String url = getIntent().getStringExtra("webview_url");
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    /** 页面加载完成后通知网页启用应用能力 */
    protected abstract void callEnableQB();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
