package com.rentato.shiningwhitelibrary.presenters.open;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * Presenter of the open-account explanation screen; the screen asks it for nothing yet.
 */
public interface IOpenExplainPresenter extends IPresenter {
}
