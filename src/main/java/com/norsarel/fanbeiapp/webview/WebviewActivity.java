/*
 * Adds a visible reload control to the base web view activity. The right-hand text sits in the
 * toolbar, and tapping it loads the current page URL again.
 */
package com.norsarel.fanbeiapp.webview;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telterel.base.BaseWebviewActivity;
import com.norsarel.fanbeiapp.R;

public class WebviewActivity extends BaseWebviewActivity {


    @Override
    protected void initView() {
        super.initView();
        right_text.setVisibility(View.VISIBLE);
        right_text.setTextColor(ContextCompat.getColor(this,R.color.text_gray3));
        right_text.setText("刷新");
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the URL the view is showing now, so the page the user has navigated to is
                // reloaded rather than the first one.
                webview.loadUrl(webview.getUrl());
            }
        });
    }

    @Override
    protected void callEnableQB() {

    }
}
