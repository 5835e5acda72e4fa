/*
 * Hosts a web page in the SDK WebView and lets the page drive the app through URLs containing
 * qianbao:. start() puts a title and url into the intent; initData reads them back and fills the
 * toolbar, and initWebView configures the view and loads url with app headers after a short delay.
 * Each navigation passes through webViewClient, which turns qianbao: links into HTTP requests,
 * screen launches or login checks. The page gets answers through its own JavaScript functions,
 * called via callJsCallback and evaluateJs. chromeClient drives a width-based progress bar and
 * swaps the toolbar title between a loading text and the page title.
 */
package com.norsarel.fanbeiapp.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.http.OkHttpManager;
import com.telterel.http2.ActivityErrorHandler;
import com.telterel.http2.HttpManager;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.event.CitySelectChangEvent;
import com.norsarel.fanbeiapp.event.ShowFindEvent;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UserRepository;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.OpenCityBean;
import com.norsarel.fanbeiapp.repository.json.UserDate;
import com.zallavex.lesscode.core.NetworkUtil;
import com.zallavex.lesscode.core.DisplayUtil;
import com.rentato.shiningwhitelibrary.BHHManager;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebviewTbsActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;



    @BindView(R.id.toolbar_title)
    TextView toolbar_title ;

    /**
     * A TextView used as a horizontal bar: onProgressChanged sets its width to the loaded share of
     * the screen width and hides it at 100.
     */
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.toolbar_back)
    View toolbar_back;

    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Both fields come from the intent in initData; the delayed load in initWebView and the
     * progress and error callbacks read them later.
     */
    private String url;
    private String title;


    /**
     * The extras are keyed mInitTitle and url, the same keys initData reads back.
     */
    public static void start(Context context, String mInitTitle, String url) {
        Intent intent = new Intent(context, WebviewTbsActivity.class);
        intent.putExtra("mInitTitle", mInitTitle);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_tbs;
    }

    @Override
    protected void initView() {
        initWebView();
    }



    private void initWebView () {
        WebSettings settings = this.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically ( true );
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode( true );
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setSaveFormData(true);
        // The cache mode is chosen once, at setup. With a network, every load bypasses the cache;
        // without one, only cached content is used, so a page never cached cannot load offline.
        if(NetworkUtil.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        settings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        // These headers go only with the first loadUrl call below. Links followed inside the page
        // are loaded by the WebView's default handling without them.
        headers = new HashMap<>();

        headers.put("platform", "Android");
        headers.put("version", "330");
        // The token is read once, here, so a token stored after setup is not sent.
        headers.put("_ac_token", AppPrefs.getUserTokenInfo().getAc_token());
        headers.put("channel", "02");
        headers.put ( "Custom-Agent",Build.MODEL+";"+ Build.VERSION.SDK_INT+";com.norsarel.fanbeiapp;330;3.3.0");

        this.webview.setWebChromeClient ( chromeClient );
        this.webview.setWebViewClient ( webViewClient );
        // The load runs 200 ms later on the UI thread and reads url at that moment. Any exception
        // it throws is swallowed.
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    webview.loadUrl(url,headers);
                }catch (Exception e){

                }
            }
        },200);

    }

    /**
     * Called from initData after title is read. It shows the right-hand text that onclick treats
     * as the reload button.
     */
    private void initToolbar() {
        toolbar_title.setText(title);
        right_text.setTextColor(ContextCompat.getColor(this,R.color.text_gray3));
        right_text.setText("刷新");
        right_text.setVisibility(View.VISIBLE);

    }
    /**
     * Back steps through web history before closing, the same as onKeyDown. The right text reloads
     * and also makes the WebView visible again after onReceivedError hid it.
     */
    @OnClick({R.id.toolbar_back, R.id.right_text})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                if(webview.canGoBack()){
                    webview.goBack();
                }else{
                    finish();
                }
                break;
            case R.id.right_text:
                webview.setVisibility(View.VISIBLE);
                webview.reload();
                break;
            default:
                break;
        }
    }

    protected HashMap<String, String> headers ;
    @Override
    protected void initData(Bundle bundle) {
        Intent intent = getIntent();

        title = intent.getStringExtra("mInitTitle");
        url = intent.getStringExtra("url");
        if(TextUtils.isEmpty(url)){
            url = intent.getExtras().getString("mInitTitle");
        }
        initToolbar();

    }

    /**
     * Maps each page callback name to itself. shouldOverrideUrlLoading fills it before calling
     * requestFromJs, and the request handlers read it to pick the function to call.
     */
    private HashMap<String, String> callbacks = new HashMap<>();
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle ( webView, title );
        }

        @Override
        public void onProgressChanged ( WebView webView, int progress ) {
            super.onProgressChanged(webView, progress);
            // UI updates are skipped once the activity is finishing, since progress callbacks can
            // still arrive then.
            if (isFinishing()) {
                return;
            }
            // Below 99 the loading text shows; at 99 and 100 the title returns. The bar hides only
            // at exactly 100, so at 99 the title is back while the bar still shows.
            if(progress < 99) {
                toolbar_title.setText(getResources().getString(R.string.webview_start_load));
            } else {
                toolbar_title.setText(title);

            }
            if (progress == 100) {
                WebviewTbsActivity.this.progress.setVisibility(View.GONE);
            } else {
                WebviewTbsActivity.this.progress.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = WebviewTbsActivity.this.progress.getLayoutParams();
                // Multiplying before dividing keeps the precision. For example, a 1080 px wide
                // screen at progress 40 gives 1080*40/100 = 432 px.
                layoutParams.width = DisplayUtil.getScreenWidth(WebviewTbsActivity.this)*progress/100;
                WebviewTbsActivity.this.progress.setLayoutParams(layoutParams);
                LogUtil2.logError("width=" + layoutParams.width);
            }

        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading ( WebView webView, String pageUrl ) {
            Timber.d("url = " + pageUrl);
            // Every navigation first calls the page's enableQB() function, before the URL is
            // examined.
            WebviewTbsActivity.this.callEnableQB();
            Uri uri = Uri.parse(pageUrl);
            // Any URL containing qianbao: is consumed and returns true, even when no branch below
            // matches, so the WebView never tries to load it. Other URLs go to the default
            // handling. The checks use contains, so the markers match anywhere in the URL.
            if (pageUrl.contains("qianbao:")) {
                if (pageUrl.contains("qianbao://requset")) {
                    String url = uri.getQueryParameter("url");
                    String method = uri.getQueryParameter("method");
                    String body = uri.getQueryParameter("body");
                    String callback = uri.getQueryParameter("callback");
                    callbacks.put(callback, callback);
                    requestFromJs(url, method, body, callback);
                } else if (pageUrl.contains("qianbao://goNative")) {
                    String page = uri.getQueryParameter("page");
                    String params = uri.getQueryParameter("params");
                    Timber.d("page=" + page);
                    Timber.d("params=" + params);
                    // params is a JSON object. If cityCode is present and found in the city table,
                    // that city is saved in AppPrefs. In that case currentLocation is true only
                    // when cityCode equals the first open city's code. Both events are then posted
                    // and this screen closes.
                    if (TextUtils.equals(page, "merchant_list")) {
                        HashMap<String,String> values = parseValues(params);

                        String cityType = values.get("cityType");
                        String cityCode = values.get("cityCode");
                        String cityName = values.get("cityName");
                        List<OpenCityBean> openCities =  CityRepository.buildCityQuery().list();
                        CitySelectChangEvent event = new CitySelectChangEvent();
                        if (!TextUtils.isEmpty(cityCode)) {

                            if(openCities.size() > 0){
                                OpenCityBean bean = openCities.get(0);
                                if (bean.getCode().equals(cityCode)) {
                                    event.currentLocation = true;
                                } else {
                                    event.currentLocation = false;
                                }
                            }
                            List<OpenCityBean> list = CityRepository.queryCitiesByCode(cityCode).list();
                            if (list.size() > 0) {
                                AppPrefs.setSelectCity(list.get(0).getName());
                                AppPrefs.setSelectCityCode(cityCode);
                                AppPrefs.setSelectCitySiteType(list.get(0).getType());
                            }

                        } else {
                            // Without a cityCode, the first open city is saved as the selection
                            // and marked as the current location.
                            event.currentLocation = true;
                            if (openCities.size() > 0) {
                                AppPrefs.setSelectCity(openCities.get(0).getName());
                                AppPrefs.setSelectCityCode(openCities.get(0).getCode());
                                AppPrefs.setSelectCitySiteType(openCities.get(0).getType());
                            }
                        }

                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(new ShowFindEvent());
                        WebviewTbsActivity.this.finish();
                    } else if (TextUtils.equals(page, "merchant_detail")) {
                        // Opens the merchant screen, passing the params' merchantNo under the
                        // extra key merchantno.
                        HashMap<String,String> values = parseValues(params);
                        Intent intent = new Intent(WebviewTbsActivity.this, MerchantDetailActivity.class);
                        intent.putExtra("merchantno", values.get("merchantNo"));
                        startActivity(intent);
                    } else if (TextUtils.equals(page, "coupon_list")) {
                        // An empty user number counts as logged out, so the login screen opens
                        // instead of the coupon list.
                        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                            Intent intent = new Intent(WebviewTbsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WebviewTbsActivity.this, CouponActivity.class);
                            startActivity(intent);
                        }
                    } else if (TextUtils.equals(page, "baihuahua")) {
                        // Logged-out users go to login with the extra Bhh. Logged-in users open
                        // the BHHManager view with their stored bhhAcessToken.
                        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {

                            Intent intent = new Intent(WebviewTbsActivity.this, LoginActivity.class);
                            intent.putExtra("Bhh", "Bhh");
                            startActivity(intent);
                        } else {
                            BHHManager.openViewForRelease(WebviewTbsActivity.this, AppPrefs.getUserInfo().bhhAcessToken);
                        }

                    } else if (TextUtils.equals(page, "login")) {
                        Intent intent = new Intent(WebviewTbsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                } else if (pageUrl.contains("qianbao://getInfo")) {

                    // The page's getInfo function receives type 1 with 0 when logged out, or 1
                    // when the server response passes checkResponse. It also gets 0 when a cookie
                    // exists and the status ends with 20090151. Any other failed response sends
                    // nothing.
                    if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
                         callJsCallback("getInfo", 1, "0");
                    }else{
                        // The fetch runs on the io scheduler and is handled on the main thread. It
                        // is tied to the activity's destroy event through RxLifecycleUtils.
                        UserRepository.getInstance().getUserInfo()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.getDestroyEvent(WebviewTbsActivity.this))
                                .subscribe(new ErrorHandlingObserver(){
                                    @Override
                                    public void onNext(Object o) {
                                        handleUserInfo((Data<UserDate>) o);
                                    }

                                    public void handleUserInfo(Data<UserDate> userDateData) {
                                        if (checkResponse(userDateData, false)) {
                                             callJsCallback("getInfo", 1, "1");
                                        } else {


                                            if (!TextUtils.isEmpty(OkHttpManager.getCookieString()) && userDateData.getStatus().endsWith("20090151")) {
                                                callJsCallback("getInfo", 1, "0");
                                            }


                                        }
                                    }
                                });

                    }


                }
                return true;
            } else {

                return super.shouldOverrideUrlLoading ( webView, pageUrl );
            }
        }

        @Override
        public void onPageStarted ( WebView webView, String url, Bitmap favicon ) {
            super.onPageStarted ( webView, url, favicon );
        }

        @Override
        public void onPageFinished ( WebView webView, String url ) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource ( WebView webView, String url ) {
            super.onLoadResource ( webView, url );
        }

        @Override
        public void onReceivedSslError ( WebView webView, SslErrorHandler handler, SslError error ) {
            // A certificate error cancels that load instead of proceeding with it.
            handler.cancel ();
        }

        @Override
        public void onReceivedError ( WebView webView, int errorCode, String description, String failingUrl ) {
            try{
                // Hides the WebView on a load error; tapping the right text shows it again. The
                // title is set back after 200 ms, and any exception here is swallowed.
                webview.setVisibility(View.GONE);
                toolbar_title.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        toolbar_title.setText(title);
                    }
                },200);
            }catch (Exception e){

            }
        }
    };
    /**
     * Runs the page's enableQB() function; it is called on each intercepted navigation.
     */
    public void callEnableQB() {
        evaluateJs("javascript:enableQB();");
    }
    /**
     * The JSON object's string values; an empty map when the JSON is empty or null.
     */
    private static HashMap<String,String> parseValues(String json) {
        HashMap<String,String> values = new Gson().fromJson(json,new TypeToken<HashMap<String, String>>(){}.getType());
        return values == null ? new HashMap<String, String>() : values;
    }

    /**
     * Runs an HTTP request the page asked for and reports back through the named JS callback.
     * showMessage passes its message as type 1; onError passes type 0 with an error object, then
     * the default handling runs. Only get and post, in any letter case, are handled.
     */
    private void requestFromJs ( String url, String method, String body, final String callback ) {
        // The request carries the user's token, so only the app's own API host is asked.
        if (!TextUtils.equals(Uri.parse(url).getHost(), ServerConfig.apiHost)) {
            return;
        }

        if (method.equalsIgnoreCase("get")) {

            Gson gson = new Gson();
            // The GET body is a JSON object whose entries become query parameters.
            HashMap<String,String> values = gson.fromJson(body,new TypeToken<HashMap<String, String>>(){}.getType());

            HttpManager.get ( url ).queryParams(values).execute( new ActivityErrorHandler(this){
                @Override
                public void showMessage(String msg) {
                    WebviewTbsActivity.this.callJsCallback(callbacks.get(callback),1, msg);
                }

                @Override
                public boolean onError(Throwable e) {
                    WebviewTbsActivity.this.callJsCallback(callbacks.get(callback),0, "{errMsg:'错误了'}");
                    return super.onError(e);
                }
            } );

        } else if(method.equalsIgnoreCase("post")) {
            // The POST body becomes form fields. An empty or missing body yields an empty map,
            // which gets one entry so the form is never sent empty.
            HashMap<String,String> values = parseValues(body);
            if(values.size() == 0) {
                values.put("xxx","xxx");
            }
            HttpManager.post ( url ).formParams(values).execute( new ActivityErrorHandler(this){
                @Override
                public void showMessage(String msg) {
                    WebviewTbsActivity.this.callJsCallback(callbacks.get(callback),1, msg);
                }

                @Override
                public boolean onError(Throwable e) {
                    WebviewTbsActivity.this.callJsCallback(callbacks.get(callback),0, "{errMsg:'错误了'}");
                    return super.onError(e);
                }
            } );

        }

    }

    /**
     * Builds the call as source text. For example, callback cb, type 1 and param {a:1} give
     * javascript:cb(1, {a:1});. param is inserted as is, so it must be a valid JS expression such
     * as 0 or an object literal, and a plain string must carry its own quotes.
     */
    public void callJsCallback(String callback, int type, String param) {
        evaluateJs("javascript:" + callback + "(" + type + ", " + param + ");");
    }
    /**
     * On KitKat and later the script runs through evaluateJavascript with no result callback;
     * older versions load it as a javascript: URL. Nothing runs once webview is null, as after
     * unbinding.
     */
    private void evaluateJs(String script) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(this.webview != null) {
                this.webview.evaluateJavascript(script, null);
            }
        } else if(this.webview != null) {
            this.webview.loadUrl(script);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //优先让WebView处理返回
                if(webview.canGoBack()){
                    webview.goBack();//返回上一页面
                }else{
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
