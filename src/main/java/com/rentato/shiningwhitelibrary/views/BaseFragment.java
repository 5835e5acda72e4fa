/*
 * Base fragment that gives fragments the same toast, loading-dialog and action-bar helpers as
 * BaseActivity, using the host activity as context. Unlike the activity version, showDialog has no
 * destroyed check.
 */
package com.rentato.shiningwhitelibrary.views;

import android.support.v4.app.Fragment;

import com.rentato.shiningwhitelibrary.utils.ToastUtils;
import com.rentato.shiningwhitelibrary.widget.ActionBar;
import com.rentato.shiningwhitelibrary.widget.LoadingDialog;

/**
 * 所有fragment的基类
 */
public class BaseFragment extends Fragment implements IView {

    protected LoadingDialog loadingDialog;

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(getActivity(), str);
    }

    @Override
    public void showDialog() {
        if (loadingDialog == null) {
            // Built from getActivity, so the fragment must be attached when this is first called.
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    @Override
    public void cancelDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so the next showDialog builds a fresh dialog.
        loadingDialog = null;
    }

    private ActionBar actionBar;

    /**
     * 获取自定义导航栏
     */
    public ActionBar actionBar() {
        if (actionBar == null) {
            // Created lazily and kept for the fragment's lifetime.
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

}
