/*
 * Hosts the intro page for opening the service in a BridgeWebView, with a button that starts
 * OpenFirstActivity. The page URL is a base read from the bhh.app.base system property plus a
 * fixed route. The same base with a help route opens in WebViewActivity. The web view gets DOM
 * storage and a cache under the files dir, and shows a progress dialog while loading. It also
 * answers the page's getToken bridge call with the user token and routes the action-bar back
 * button through a pageGoBack call to the page.
 */
package com.rentato.shiningwhitelibrary.views.open.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.presenters.open.IOpenExplainPresenter;
import com.rentato.shiningwhitelibrary.presenters.open.impl.OpenExplainPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.utils.UiUtils;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.IOpenExplainView;
import com.rentato.shiningwhitelibrary.views.webview.WebViewActivity;

/**
 * 开通白花花简介
 */
public class OpenExplainActivity extends BaseActivity implements View.OnClickListener, IOpenExplainView {
    private Button button_open_up;
    private BridgeWebView webView;
    private IOpenExplainPresenter iOpenExplainPresenter;
    /**
     * 缓存路劲，非根路劲
     */
    private static final String Cache_DirName = "/webViewCache";
    /**
     * Guards showDialog so the loading dialog opens at most once per activity; because it is never
     * reset, later page loads show no dialog.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bhh_activity_open_explain);
        iOpenExplainPresenter = new OpenExplainPresenterImpl(this);
        initView();
        // This must run after setContentView, because initWebView looks the web view up in the
        // layout; without a bhh.app.base property the built-in default base is used.
        initWebView(System.getProperty("bhh.app.base", "https://app.example/") + "trade/index.html#/introduce");
        initActionBar();
    }


    private void initView() {
        button_open_up = (Button) findViewById(R.id.button_open_up);
        webView = (BridgeWebView) findViewById(R.id.webView);

        // The colour #00000000 has alpha zero, so the layout behind the web view shows through
        // until the page paints.
        webView.setBackgroundColor(Color.parseColor("#00000000"));

        button_open_up.setOnClickListener(this);
        findViewById(R.id.abRightTex).setOnClickListener(this);
    }

    private void initActionBar() {
        actionBar().setSimpleBack();
        actionBar().setSimpleBack();
        // Swaps in a white back icon and removes the bar background and separator.
        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
        actionBar().getRootLyt().setBackgroundDrawable(null);
        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(String urlStr) {
        webView = (BridgeWebView) findViewById(R.id.webView);
        //不使用缓存，每次都从网络加载
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持 Dom storage
        webView.getSettings().setDomStorageEnabled(true);
        //数据库开启
        webView.getSettings().setDatabaseEnabled(true);
        //缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + Cache_DirName;
        // The database and the app cache share one directory under getFilesDir(); Cache_DirName
        // starts with a slash, so it joins as a subdirectory.
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        //缓存开启
        webView.getSettings().setAppCacheEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        // Pages see the default user agent with " webview" appended.
        webView.getSettings().setUserAgentString(ua + " webview");

        webView.getSettings().setSupportZoom(true);          //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);    //启用内置缩放装置
        // With a wide viewport and overview mode the page is laid out at its declared width and
        // zoomed out to fit; SINGLE_COLUMN also narrows content to the view width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm
                .SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // Bridge messages that the page sends without a handler name go to the library's
        // DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> vcb) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: a progress of 10 opens the dialog and sets isShow, 60 does nothing and
                // 100 cancels it.
                if (newProgress == 100) {
                    // 网页加载完成
                    cancelDialog();

                } else {
                    // 加载中
                    if (!isShow) {
                        showDialog();
                        isShow = true;
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

        });

        webView.loadUrl(urlStr);
        // For "getToken" the callback gets the user token as JSON, e.g. {"accessToken":"..."};
        // Gson leaves out the field when the token is null, giving {}. Only a page of urlStr's origin
        // gets an answer.
        webView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction callBack) {
                Log.e("getToken ", data);
                // webView.getUrl() is read on each call, so after the page moves to another origin
                // the call gets no callback at all, not an empty reply.
                if (!StringUtil.isSameOrigin(webView.getUrl(), urlStr)) {
                    return;
                }
                AccessToken accessToken = new AccessToken();
                accessToken.accessToken = UserManager.getToken();
                callBack.onCallBack(new Gson().toJson(accessToken).toString());
            }
        });


        // Replaces the action bar's left button: the page is asked through pageGoBack, and only
        // the exact answer "true" closes this screen; "false", an empty string or null leaves it
        // open.
        actionBar().setLeftOpt("", R.mipmap.v2_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webView.callHandler("pageGoBack", "", new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {

                        Log.e("pageGoBack", data);
                        if (TextUtils.equals("true", data)) {
                            ActivityJumpUtil.goBack(OpenExplainActivity.this);
                        }

                    }
                });
            }
        });

    }

    /**
     * Holds only the field that Gson writes into the getToken reply.
     */
    class AccessToken {
        public String accessToken;
    }

    @Override
    public void onClick(View v) {
        // Taps for which UiUtils.isFastDoubleClick returns true are ignored.
        if (!UiUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.button_open_up) {
                /** 立即开通*/
                ActivityJumpUtil.next(this, OpenFirstActivity.class);
            } else if (id == R.id.abRightTex) {
                /** 帮助中心*/
                WebViewActivity.openActivityWeb(OpenExplainActivity.this, System.getProperty("bhh.app.base", "https://app.example/") + "trade/index.html#/help", "帮助中心");
            }
        }
    }
}
