/*
 * Questionnaire fetch; the constructor takes the category code listed on categoryno without
 * checking it, and the token is read at construction.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqGetInfo {
//    需授权accessToken
//    公共必填
    /**AccessToken为机构通过取令牌接口获取的机构令牌*/
    public String accessToken = UserManager.getToken();

    /**
     * 问卷种类 6额度提升，5额度调整，1职业信息,2家庭地址,3直系、另一半联系人信息,4单位信息
     */
    public String categoryno;

    public ReqGetInfo(String categoryno) {
        this.categoryno = categoryno;
    }
}
