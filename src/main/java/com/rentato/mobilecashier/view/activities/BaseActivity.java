/*
 * Sets up the shared screen chrome for the cashier activities: portrait orientation, a custom
 * action-bar layout, and a loading dialog created once in onCreate. Subclasses call createTitleBar
 * after onCreate to wrap the bar's three text views in a TitleBar, and call showLoading and
 * dismissLoading around their requests.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.ProgressDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate and reused by showLoading and dismissLoading for the whole life of the
     * activity.
     */
    private Dialog progressDialog;
    /**
     * The inflated custom bar view, held so createTitleBar can find its text views later.
     */
    private View titleBarView;
    private TextView centerTitle;
    private TextView leftTitle;
    private TextView rightTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar actionBar = getSupportActionBar();
        setupActionBar(actionBar, R.layout.layout_titlebar);
        actionBar.setElevation(0f);
        titleBarView = actionBar.getCustomView();
        // The loading dialog is built with a fixed "loading" message and is reused for every
        // request.
        progressDialog = ProgressDialog.showProgress(this, "加载中...");
    }

    /**
     * 加载导航条以后获得引用并进行初始化
     *
     * @param title 标题
     */
    protected TitleBar createTitleBar(String title) {
        // Relies on titleBarView having been set in onCreate, so it must only be called after
        // super.onCreate.
        leftTitle = (TextView) titleBarView.findViewById(R.id.tv_left);
        centerTitle = (TextView) titleBarView.findViewById(R.id.tv_center);
        rightTitle = (TextView) titleBarView.findViewById(R.id.tv_right);
        TitleBar mTitleBar = new TitleBar(this, title, leftTitle, centerTitle, rightTitle);
        return mTitleBar;
    }

    protected void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    protected void dismissLoading() {
        // Dismisses only when the dialog is currently showing, so extra calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setupActionBar(ActionBar actionBar, int layoutRid) {
        // With a null action bar nothing is configured; otherwise the default title and home icon
        // are hidden and the inflated layout fills the bar.
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(layoutRid, null);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }
    }
}
