package com.telterel.base;

/**
 * Presenter基类：持有所在页面
 */
public class BasePresenter {
    protected final BaseActivity activity;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
    }
}
