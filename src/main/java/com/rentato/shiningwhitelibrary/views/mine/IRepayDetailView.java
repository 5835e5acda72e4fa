package com.rentato.shiningwhitelibrary.views.mine;

import com.rentato.shiningwhitelibrary.views.IView;

/**
 *
 * 类描述:还款详情界面
 */
public interface IRepayDetailView extends IView{
}
