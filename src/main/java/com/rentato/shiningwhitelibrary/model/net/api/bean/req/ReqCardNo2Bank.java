/*
 * Bank lookup for a card number; the token is read when the object is built.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqCardNo2Bank {
//    公共必填
    /**AccessToken为机构通过取令牌接口获取的机构令牌*/
    public String accessToken = UserManager.getToken();
    public String cardNo;

    public ReqCardNo2Bank(String cardNo) {
        this.cardNo = cardNo;
    }
}
