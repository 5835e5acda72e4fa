/*
 * Request for paying off a bill. Field initializers fill in channel, organization number, token
 * and request time when the object is created, and the five-argument constructor adds the payoff
 * details.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

public class ReqInstallmentSettlement {
    public String channel = "11";
    public String organizationNo = AppConstant.OrganizationNo;
    public String accessToken = UserManager.getToken();
    /**
     * Epoch milliseconds as a decimal string, stamped when the object is created, so a reused
     * instance keeps its first time.
     */
    public String requestTime = String.valueOf(System.currentTimeMillis());

    /**
     * 1：付当期账单, 2：付全部账单 , 3：付未出账消费
     */
    public String payoffType;
    public String payoffId;
    public String currencyCode;//---币种
    public String payoffAmount;//---清偿总额 ,2 位小数
    public String payoffOrderNo;//---对应交易的流水号

    public ReqInstallmentSettlement() {
    }

    public ReqInstallmentSettlement(String payoffType, String payoffId, String currencyCode, String payoffAmount, String payoffOrderNo) {
        this.payoffType = payoffType;
        this.payoffId = payoffId;
        this.currencyCode = currencyCode;
        this.payoffAmount = payoffAmount;
        this.payoffOrderNo = payoffOrderNo;
    }
}
