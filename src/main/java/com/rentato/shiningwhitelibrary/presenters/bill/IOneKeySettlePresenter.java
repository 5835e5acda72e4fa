/*
 * Contract for requesting repayment of one statement by its id.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

/**
 * 一键还款管理接口
 */

public interface IOneKeySettlePresenter {
    void repayment(String statementId);
}
