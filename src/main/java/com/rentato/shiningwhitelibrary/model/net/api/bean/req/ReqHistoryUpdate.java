/*
 * Carries only the user token, read when the object is built, for the history update.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqHistoryUpdate {
    //上传用户历史数据
    //    需授权accessToken
//    公共必填
    /**AccessToken为机构通过取令牌接口获取的机构令牌*/
    public String accessToken = UserManager.getToken();

}
