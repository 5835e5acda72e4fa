/*
 * Declares what the first-step screen receives: the register response with its trade number and
 * mobile, an error message paired with an int, and the list of banks used to fill its picker.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IOpenFirstView extends IView {

    /**
     * 开通返回
     * @param respRegisterBaiHuaHua
     * @param tradeNo               流水号
     * @param mobile                手机号
     */
    void jumpToNext(RespRegisterBaiHuaHua respRegisterBaiHuaHua, String tradeNo, String mobile);

    void error(String error, int chk);

    /**
     * 初始化银行卡数据
     *
     * @param bankInfoList
     */
    void initOptionPickerAndBankData(List<BankInfo> bankInfoList);

}
