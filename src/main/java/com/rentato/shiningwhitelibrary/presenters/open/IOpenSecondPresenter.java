package com.rentato.shiningwhitelibrary.presenters.open;

import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLinkman;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPhoneUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * SMS step of opening the account: send the application again (a new code), confirm with the
 * code.
 */
public interface IOpenSecondPresenter extends IPresenter {
    void applyOpenUp(ReqRegisterBaiHuaHua reqApplyOpenUp);

    void requestOpenUp(ReqRegisterBaiHuaHuaAck reqConfirmOpenUp, ReqLinkman reqLinkman, ReqPhoneUpload reqPhoneUpload, ReqIdCard reqIdCard);
}
