/*
 * Shows a web page in a bridge-enabled WebView with a plain back button in the action bar.
 * openActivityWeb packs the URL and title under this class's extra keys and starts the activity
 * through ActivityJumpUtil.next with request code 1055. onCreate reads the extras back, sets the
 * title, then configures and loads the view. Unlike JBWebViewActivity, it registers no bridge
 * handlers and shows no loading dialog.
 */
package com.rentato.shiningwhitelibrary.views.webview;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    public static final String LOG_TAG = "WebViewActivity";

    public static final String TAG_Url = LOG_TAG.concat("url");

    public static final String TAG_TITLE = LOG_TAG.concat("title");

    /**
     * Request code passed to ActivityJumpUtil.next, so the caller can match the result when this
     * activity finishes.
     */
    public static final int REQ_CODE=1055;

    private BridgeWebView webView;

    public static void openActivityWeb(Activity activity, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Url, url);
        bundle.putString(TAG_TITLE, title);
        ActivityJumpUtil.next(activity, WebViewActivity.class, bundle, REQ_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_webview);

        String url = getIntent().getStringExtra(TAG_Url);
        String title = getIntent().getStringExtra(TAG_TITLE);

        // Looked up before initWebView, which uses the field without finding the view again.
        webView = (BridgeWebView) findViewById(R.id.webView);

        initActionbar(title);
        initWebView(url);
    }

    private static final String Cache_DirName = "/webViewCache";

    private void initWebView(String url) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Uses the same <filesDir>/webViewCache folder as JBWebViewActivity for database and
        // app-cache storage.
        String dir = getFilesDir().getAbsolutePath() + Cache_DirName;
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        String dstr = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(dstr + " webview");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // Subclasses BridgeWebViewClient, not a plain WebViewClient. Every override except the SSL
        // one calls super, so the bridge client's own handling stays in place.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("zx", "shouldOverrideUrlLoading");
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on every SSL certificate error without calling super, so such
                // pages are never displayed.
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        Map<String, String> header = initHeader();
        // Headers come from initHeader, which returns an empty map, so the request carries only
        // the WebView's default headers.
        webView.loadUrl(url, header);
    }

    private Map<String, String> initHeader() {
        return new HashMap<>();
    }

    private void initActionbar(String title) {
        actionBar().setTitle(title);
        // Installs the action bar's standard back icon, whose click leaves the activity through
        // ActivityJumpUtil.goBack.
        actionBar().setSimpleBack();
    }
}
