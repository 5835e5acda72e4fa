/*
 * Shows one help entry from three extras that HelpRvAdapter puts in the launching intent: title,
 * content and contenttype. initView reads them, and initData then chooses the display. Type "02"
 * treats content as a URL to load in the WebView. Any other type shows title and content as text,
 * with the WebView hidden. For text, the title's alignment is decided after its first layout, once
 * its line count is known.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.norsarel.fanbeiapp.R;

/**
 * 帮助详情Activity
 */

public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_content)
    TextView mTvTitleContent;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.wv)
    WebView mWv;
    private String title;
    private String content;
    private String contentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void initView() {
        // Extras are read here so the fields are set before initData uses them.
        readIntentExtras();
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        contentType = getIntent().getStringExtra("contenttype");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (contentType.equals("02")) {//类型02的帮助详情为网页,其他类型为文本
            // Only one display is visible at a time: the WebView, or the two text views. The
            // toolbar title is set only on the text branch.
            mWv.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
            mTvTitleContent.setVisibility(View.GONE);
            loadWebContent(content);
        } else {
            mWv.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvTitleContent.setVisibility(View.VISIBLE);
            showTitleContent();
        }
    }

    private void showTitleContent() {
        mToolbarTitle.setText("详情");
        mTvTitleContent.setText(title);
        mTvContent.setText(content);
        // getLineCount is not meaningful until the view has been laid out, so the check waits for
        // the global layout pass.
        mTvTitleContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so alignment is decided on the first layout
                // only and not on every later one.
                mTvTitleContent.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);

                //当标题为一行时,需要居中显示,多行时,需要左对齐
                if (mTvTitleContent.getLineCount() > 1) {
                    mTvTitleContent.setGravity(Gravity.LEFT);
                } else {
                    mTvTitleContent.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    private void loadWebContent(String url) {
        // Pages are fetched fresh instead of from the HTTP cache. The app cache enabled below
        // stores under the app's files directory.
        mWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWv.getSettings().setDomStorageEnabled(true);//启用DOM存储API
        mWv.getSettings().setDatabaseEnabled(true);//启用数据库
        // DOM database and app cache share one folder, filesDir + "/webViewCache".
        String dir = getFilesDir().getAbsolutePath() + "/webViewCache";
        mWv.getSettings().setDatabasePath(dir);//设置数据库路径
        mWv.getSettings().setAppCachePath(dir);//设置 Application Caches（应用程序缓存）内容的存储路径
        mWv.getSettings().setAppCacheEnabled(true);//启用应用程序缓存
        // 设置UserAgent, 在默认值后追加 webview 标识
        String userAgent = mWv.getSettings().getUserAgentString();
        // The suffix is appended to whatever the default user agent string is at this point.
        mWv.getSettings().setUserAgentString(userAgent + " webview");
        //设置支持缩放
        mWv.getSettings().setSupportZoom(true);
        //使用内置的缩放控件
        mWv.getSettings().setBuiltInZoomControls(true);
        //启用宽视口模式
        mWv.getSettings().setUseWideViewPort(true);
        //设置WebView中显示文本的排列算法为单列
        mWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //以概览模式加载页面,使页面适应WebView宽度
        mWv.getSettings().setLoadWithOverviewMode(true);
        //将字体大小设置为正常
        mWv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //载入网页链接
        mWv.loadUrl(url);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
