/*
 * Hosts a JavaScript-bridge web page whose URL, title and loading-dialog flag arrive as intent
 * extras. onCreate builds a back listener that walks web history or leaves the activity. It then
 * calls initActionbar before initWebView, and that order matters: initWebView replaces the left
 * button, so the toolbar button asks the page through pageGoBack while the hardware back key still
 * uses the history listener. Pages can request the user's token through the getToken handler.
 */
package com.rentato.shiningwhitelibrary.views.webview;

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

public class JBWebViewActivity extends BaseActivity {

    public static final String LOG_TAG = "JBWebView";

    /**
     * Extra keys are prefixed with LOG_TAG, so this one is "JBWebViewurl". Callers must use these
     * constants and not WebViewActivity's, whose prefix differs.
     */
    public static final String TAG_Url = LOG_TAG.concat("url");

    public static final String TAG_TITLE = LOG_TAG.concat("title");

    /**
     * Read with a default of true, so the loading dialog appears unless the caller passes false.
     */
    public static final String TAG_ShowDialog = LOG_TAG.concat("dialog");

    private boolean isShowDialog = true;

    /**
     * Records whether showDialog has already run for the current load, so onProgressChanged shows
     * the dialog once and not on every progress step.
     */
    private boolean isShow = false;

    private BridgeWebView webView;

    private View.OnClickListener backClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_webview);

        String url = getIntent().getStringExtra(TAG_Url);
        String title = getIntent().getStringExtra(TAG_TITLE);
        isShowDialog = getIntent().getBooleanExtra(TAG_ShowDialog, true);

        webView = (BridgeWebView) findViewById(R.id.webView);

        // Ignores its View argument, which lets onKeyDown call it with null.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!webView.canGoBack()) {
                    ActivityJumpUtil.goBack(JBWebViewActivity.this);
                } else {
                    webView.goBack();
                }
            }
        };

        initActionbar(title);
        initWebView(url);
    }

    private static final String Cache_DirName = "/webViewCache";

    private void initWebView(String url) {
        webView = (BridgeWebView) findViewById(R.id.webView);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database and app-cache storage share one folder under the app's private files directory,
        // <filesDir>/webViewCache.
        String dir = getFilesDir().getAbsolutePath() + Cache_DirName;
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        String dstr = webView.getSettings().getUserAgentString();
        // Appends " webview" to the platform user agent, which lets served pages detect this
        // container.
        webView.getSettings().setUserAgentString(dstr + " webview");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                        String capture) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(
                    ValueCallback<Uri> uploadFile) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Acts only when the flag is on. The first progress below 100 shows the dialog and
                // sets isShow, and later steps below 100 do nothing. Reaching 100 cancels the
                // dialog and clears isShow, so the next navigation shows it again.
                if (isShowDialog) {
                    if (newProgress == 100) {
                        cancelDialog();
                        isShow = false;
                    } else if (isShow == false) {
                        showDialog();
                        isShow = true;
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.loadUrl(url);
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Compares the page now shown with the launch URL captured from onCreate. When
                // StringUtil.isSameOrigin returns false the handler returns without calling
                // function, so the page gets no reply.
                if (!StringUtil.isSameOrigin(webView.getUrl(), url)) {
                    return;
                }
                Log.e("getToken ", data);
                AccessToken token = new AccessToken();
                token.accessToken = UserManager.getToken();
                // Replies with JSON whose accessToken field holds UserManager.getToken(). Gson
                // omits null fields by default, so a missing token produces no accessToken key.
                function.onCallBack(new Gson().toJson(token).toString());
            }
        });
        // Replaces the left button set by initActionbar. The empty title hides the text. A click
        // asks the page's pageGoBack handler and closes the activity only when the reply is
        // exactly "true"; any other reply leaves everything as it is.
        actionBar().setLeftOpt("", R.mipmap.v2_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.callHandler("pageGoBack", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.e("pageGoBack", data);
                        if (TextUtils.equals("true", data)) {
                            ActivityJumpUtil.goBack(JBWebViewActivity.this);
                        }
                    }
                });
            }
        });
    }

    private void initActionbar(String title) {
        actionBar().setTitle(title);
        actionBar().setLeftOpt(R.mipmap.bhh_icon_back, backClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Skips pageGoBack and reuses the history listener. Returning true stops the default
            // back handling from running.
            backClickListener.onClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class AccessToken {
        public String accessToken;
    }
}
