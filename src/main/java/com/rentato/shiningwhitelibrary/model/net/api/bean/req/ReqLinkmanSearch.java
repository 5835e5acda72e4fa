/*
 * Request that holds the token and a contractType value to search contacts by.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqLinkmanSearch {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String contractType;//---联系人关系类型

}
