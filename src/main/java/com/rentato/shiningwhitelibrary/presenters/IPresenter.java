package com.rentato.shiningwhitelibrary.presenters;

/**
 * 主要是控制View的行为
 */
public interface IPresenter {
}
