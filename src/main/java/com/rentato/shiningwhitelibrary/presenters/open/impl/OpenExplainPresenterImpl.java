package com.rentato.shiningwhitelibrary.presenters.open.impl;

import com.rentato.shiningwhitelibrary.presenters.open.IOpenExplainPresenter;
import com.rentato.shiningwhitelibrary.views.open.IOpenExplainView;

/**
 * Presenter of the explanation screen; the page itself comes from the web view.
 */
public class OpenExplainPresenterImpl implements IOpenExplainPresenter {
    private final IOpenExplainView iOpenExplainView;

    public OpenExplainPresenterImpl(IOpenExplainView view) {
        this.iOpenExplainView = view;
    }
}
