/*
 * Callback that hands the view the list of supported banks once it has been fetched.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface ISupportBankView extends IView {
    /**
     * 获取支持的银行成功
     * @param respBankInfos
     */
    void bankListData(List<BankInfo> respBankInfos);
}
