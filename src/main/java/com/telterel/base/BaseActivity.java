package com.telterel.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telterel.utils.ToastUtils2;
import com.telterel.widget.LoadingDialog2;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * 页面基类：布局、视图绑定、初始化顺序（initView 再 initData），加载框与提示
 */
public abstract class BaseActivity extends RxAppCompatActivity implements OpenCloseListener {
    private LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    /** 初始化视图，布局绑定之后调用 */
    protected void initView() {
    }

    /** 读取参数、加载数据，initView之后调用 */
    protected void initData(Bundle savedInstanceState) {
    }

    public void showToast(String message) {
        ToastUtils2.showToast(message);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void setLoadingText(String text) {
        showLoading();
        loadingDialog.setProcessText(text);
    }

    /** 提交中的加载框（上传完成、开始提交时） */
    public void showSubmitLoading() {
        setLoadingText("提交中");
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 请求开始：显示加载框 */
    @Override
    public void onOpen() {
        showLoading();
    }

    /** 请求结束：关闭加载框 */
    @Override
    public void onClose() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
