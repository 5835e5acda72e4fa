package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

//绑定信息查询
public class ReqBindCardInfo {
    //    公共必填
    public String accessToken = UserManager.getToken();
}
