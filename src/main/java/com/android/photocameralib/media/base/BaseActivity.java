package com.android.photocameralib.media.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The picker's screens: the layout from getLayoutId, then initViews, then init with the saved
 * state.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        init(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void init(Bundle savedInstanceState);
}
