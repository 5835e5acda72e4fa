/*
 * Common screen operations: show a toast and show or hide a loading dialog.
 */
package com.rentato.shiningwhitelibrary.views;

/**
 * 基础界面操作抽象方法
 */
public interface IView {

    void showToast(String msg);

    void showDialog();

    void cancelDialog();
}
