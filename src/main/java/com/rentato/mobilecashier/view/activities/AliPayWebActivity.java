/*
 * Hosts a full-screen WebView that loads the "url" extra from the launching intent and watches
 * each navigation for a "scheme" query parameter. When one is found, launchScheme decodes it,
 * starts whatever app handles that URI and closes this screen; otherwise the WebView loads the
 * page itself. parseUrl and parseQuery are the two string helpers launchScheme uses to extract and
 * split the query.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.rentato.mobilecashier.utils.StringPair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.TreeMap;

/**
 * 文件描述：支付宝官方
 */
public class AliPayWebActivity extends FragmentActivity {

    /**
     * Created in onCreate and released and nulled in onDestroy; onBackPressed reads it for history
     * navigation.
     */
    private WebView webView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Log.e("--------", data.getExtras() + "00000");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, since window features must be set
        // before any content is installed.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String url;
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras there is nothing to load, so the screen finishes and returns before
            // any views are built.
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams webParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout, webParam);
        webView = new WebView(getApplicationContext());
        // The same params object is passed to setContentView and addView; weight 1 is set only
        // after the root layout has been installed.
        webParam.weight = 1;
        webView.setVisibility(View.GONE);
        layout.addView(webView, webParam);
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size relative to the WebView default, e.g. a minimum of 8
        // becomes 16.
        int fontSize = settings.getMinimumFontSize() + 8;
        settings.setMinimumFontSize(fontSize);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        // Every navigation inside the page goes through PayWebViewClient, which hands the URL to
        // launchScheme.
        webView.setWebViewClient(new PayWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's page history and closes the screen only when no earlier
        // page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy; any Throwable from destroy is swallowed so
            // the rest of teardown still finishes.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }
    }

    private class PayWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL because an external app was
            // started; false lets the WebView load it as usual.
            return launchScheme(AliPayWebActivity.this, url);
        }
    }

    // 拦截业务网关url返回的支付宝唤起设定
    public static boolean launchScheme(Activity act, String url) {

        // A URL with no "scheme" text anywhere is rejected before any parsing happens.
        if (TextUtils.isEmpty(url) || !url.contains("scheme")) {
            return false;
        }

        // parseUrl keeps only well-formed key=value pairs, e.g. "x?scheme=my%3A%2F%2Fpay&flag"
        // yields the query "scheme=my%3A%2F%2Fpay".
        String query = AliPayWebActivity.parseUrl(url).second;
        if (TextUtils.isEmpty(query)) {
            return false;
        }

        String scheme;
        TreeMap<String, String> params = AliPayWebActivity.parseQuery(query);
        if (!params.containsKey("scheme")) {
            return false;
        }

        scheme = params.get("scheme");
        try {
            scheme = URLDecoder.decode(scheme, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector makes the system resolve the target by action,
            // category and URI alone.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            act.startActivity(intent);
            // The hosting activity is closed once the external app starts, and true is returned so
            // the WebView does not load the URL.
            act.finish();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when startActivity throws, for example because no installed app handles the URI;
        // false lets the WebView load the URL.
        return false;
    }

    /**
     * Splits on "&" and then "=", keeps only the first two parts of each pair and skips pairs
     * without a value, e.g. "a=1&b&c=2" gives {a=1, c=2}. A later duplicate key overwrites an
     * earlier one, and a null or empty query gives an empty map.
     */
    public static TreeMap<String, String> parseQuery(@Nullable String query) {
        TreeMap<String, String> resultMap = new TreeMap<>();

        if (!TextUtils.isEmpty(query)) {
            String[] splits = query.split("&");
            for (String split : splits) {
                String[] keyValues = split.split("=");
                if (keyValues.length >= 2) {
                    String key = keyValues[0];
                    String value = keyValues[1];
                    resultMap.put(key, value);
                }
            }
        }

        return resultMap;
    }

    /**
     * Returns the part before the first "?" as first and a rebuilt query as second; a URL with no
     * "?" returns the whole URL with an empty query. The url argument must not be null.
     */
    public static StringPair parseUrl(String url) {
        StringPair result = new StringPair();
        String base;

        if (!url.contains("?")) {
            result.first = url;
            result.second = "";
        } else {
            String query = url.substring(url.indexOf("?") + 1);
            base = url.substring(0, url.indexOf("?"));
            String[] pairs = query.split("&");
            StringBuilder queryBuilder = new StringBuilder();
            for (String pair : pairs) {
                String[] keyVal = pair.split("=");
                // Only pairs that split into exactly two parts survive, so "k=", "flag" and
                // "a=b=c" are all dropped.
                if (keyVal.length != 2) {
                    continue;
                }

                String key = keyVal[0];
                queryBuilder.append(pair).append("&");
            }

            // Removes the "&" left after the last kept pair; if no pair was kept, the query stays
            // empty.
            if (queryBuilder.length() > 0) {
                queryBuilder.deleteCharAt(queryBuilder.length() - 1);
            }

            result.first = base;
            result.second = queryBuilder.toString();
        }
        return result;
    }
}
