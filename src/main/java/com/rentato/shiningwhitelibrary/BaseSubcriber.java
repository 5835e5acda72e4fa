package com.rentato.shiningwhitelibrary;

import com.rentato.shiningwhitelibrary.model.net.exception.HttpException;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.views.IView;

import rx.Subscriber;

/**
 * Subscriber for the V2 calls: shows the view's loading dialog while the request runs and turns
 * failures into a toast on the view.
 */
public abstract class BaseSubcriber<T> extends Subscriber<T> {

    private final IView view;
    private boolean isShowDialog;

    public BaseSubcriber(IView iView) {
        this(iView, true);
    }

    public BaseSubcriber(IView iView, boolean isShowDialog) {
        this.view = iView;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart() {
        if (isShowDialog) {
            view.showDialog();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        view.cancelDialog();
    }

    @Override
    public void onError(Throwable e) {
        view.cancelDialog();
        if (e instanceof ServerException) {
            defaultServerHandle((ServerException) e);
        } else if (e instanceof HttpException) {
            view.showToast(((HttpException) e).getErrorMessage());
        } else {
            view.showToast("网络无法连接, 请检测您的网络");
        }
    }

    /**
     * A non-success status from the server: its message is shown.
     */
    protected void defaultServerHandle(ServerException e) {
        view.showToast(e.getErrorMessage());
    }
}
