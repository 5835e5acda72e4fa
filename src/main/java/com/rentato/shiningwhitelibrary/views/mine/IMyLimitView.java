package com.rentato.shiningwhitelibrary.views.mine;

import com.rentato.shiningwhitelibrary.views.IView;

/**
 *
 * 类描述:我的额度界面
 */
public interface IMyLimitView extends IView{
}
