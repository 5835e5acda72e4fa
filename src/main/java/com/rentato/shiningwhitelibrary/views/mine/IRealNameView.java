/*
 * Callback through which a presenter delivers the fetched personal info response to the personal
 * info screen.
 */
package com.rentato.shiningwhitelibrary.views.mine;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.views.IView;

/**
 *
 * 类描述:个人信息界面
 */
public interface IRealNameView extends IView{
    void successPersonalInfo(RespPersonalInfo respPersonalInfo);
}
