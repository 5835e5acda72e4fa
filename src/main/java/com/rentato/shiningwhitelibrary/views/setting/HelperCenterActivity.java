/*
 * Shows the help-center H5 page in a JsBridge BridgeWebView under a transparent action bar. In
 * onCreate a back listener steps through web history before leaving, and the hardware back key is
 * routed to the same listener. initWebView configures storage, zoom and layout, shows a loading
 * dialog until progress reaches 100, and registers a "getToken" handler that returns the user
 * token as JSON only while the current page shares the loaded URL's origin. It also sets a left
 * action-bar option that asks the page through "pageGoBack" and leaves only if the page answers
 * "true".
 */
package com.rentato.shiningwhitelibrary.views.setting;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

/**
 * 帮助中心页
 */
public class HelperCenterActivity extends BaseActivity {

    /**
     * Appended to the app's private files directory; used as both the database path and the app
     * cache path.
     */
    private final static String Cache_DirName = "/webViewCache";

    private BridgeWebView webView;

    /**
     * Set while the loading dialog is up, so showDialog runs once per load instead of on every
     * progress step below 100.
     */
    private boolean isShow = false;
    private View.OnClickListener backClickListener;
    public static final String  LOG_TAG= HelperCenterActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_helper_center);
        webView = (BridgeWebView)findViewById(R.id.webView);
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else {
                    ActivityJumpUtil.goBack(HelperCenterActivity.this);
                }
            }
        };
        // initWebView also sets the left action-bar option; the setLeftOpt call a few lines below
        // runs after it.
        initWebView(System.getProperty("bhh.trade.base", "http://trade.example/") + "trade/index.html#/help");
        actionBar().getCenterTex().setText("帮助中心");
        actionBar().getCenterTex().setTextColor(getResources().getColor(R.color.v2_actionbar_bg));
        actionBar().setLeftOpt(R.mipmap.v2_back_white, backClickListener);
        actionBar().getRootLyt().setBackgroundDrawable(null);
        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The listener ignores its view argument, so null is passed; returning true consumes
            // the key so the activity is not closed by default handling.
            backClickListener.onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(final String url){
        webView = (BridgeWebView) findViewById(R.id.webView);
        // Network loads bypass the HTTP cache even though DOM storage, the database and the app
        // cache are enabled below.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dir = getFilesDir().getAbsolutePath() + Cache_DirName;
        webView.getSettings().setDatabasePath(dir); //设置数据库缓存路径
        webView.getSettings().setAppCachePath(dir);//设置  Application Caches 缓存目录
        webView.getSettings().setAppCacheEnabled(true); //启用Application Caches

        String userAgent = webView.getSettings().getUserAgentString();
        // Appends " webview" to the default user agent string sent with each request.
        webView.getSettings().setUserAgentString(userAgent + " webview");
        webView.getSettings().setSupportZoom(true); //支持放大缩小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Both longer overloads forward to the one-argument version, whose body is empty,
                // so the callback is not called here.
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {}

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 opens the dialog once; reaching 100 closes it and re-arms
                // isShow for the next load.
                if(newProgress == 100) {
                    cancelDialog();
                    isShow = false;
                } else {
                    if(!isShow) {
                        showDialog();
                        isShow = true;
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        this.webView.loadUrl(url);
        //h5调native的接口
        this.webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("getToken ",data);
                // Compares the page currently shown with the URL first loaded; on a mismatch it
                // returns without calling function, so the page gets no reply.
                if (!StringUtil.isSameOrigin(webView.getUrl(), url)) {
                    return;
                }
                 // Gson turns this into {"accessToken":"..."}; with a null token Gson's default
                 // omits the field and sends "{}".
                 AccessToken accessToken = new AccessToken();
                accessToken.accessToken = UserManager.getToken();
                function.onCallBack(new Gson().toJson(accessToken).toString());
            }
        });
        actionBar().setLeftOpt("", R.mipmap.v2_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面返回 给h5
                webView.callHandler("pageGoBack", "", new CallBackFunction(){
                    @Override
                    public void onCallBack(String data) {
                        Log.e("pageGoBack",data);
                            // TextUtils.equals is null-safe, so any reply other than exactly
                            // "true", null included, keeps the user on the page.
                            if(TextUtils.equals("true",data)){
                                ActivityJumpUtil.goBack(HelperCenterActivity.this);
                            }
                    }
                });

            }
        });
    }

    /**
     * Holder whose field name fixes the JSON key sent to the page.
     */
    class AccessToken{
        public String accessToken;
    }
}
