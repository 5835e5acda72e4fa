/*
 * Request that carries only the token, read when the instance is created.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

/**
 * 获取个人信息
 */
public class ReqPersonalInfo {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证
}
