/*
 * Screen callbacks for installments. The trial calculation result fills the plan list, and a
 * completed conversion reports success.
 */
package com.rentato.shiningwhitelibrary.views.amortize;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespTrialStages;
import com.rentato.shiningwhitelibrary.views.IView;

/**
 * 试算并分期
 */
public interface IAmortizeOptView  extends IView{

    void fillStagingList(RespTrialStages tsResult);
    void stagingSucceed(RespBillTransferStages btsResult);
}
