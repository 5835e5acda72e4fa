/*
 * View callbacks for binding a card: fill the bank list with lastBankCode, fill holder name and
 * card number, report the bind result.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IBindBankCardView extends IView{
    void fillBankList(List<BankInfo> bankInfos,String lastBankCode);
    void fillCardInfo(String userName,String cardNo);
    void isBindCardOk(boolean tag,String bankCardNo);
}
