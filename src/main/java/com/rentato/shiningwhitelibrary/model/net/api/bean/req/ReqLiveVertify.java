/*
 * Request that passes on the fid and tradeNo values returned by an earlier call, together with the
 * token read when the object is created.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqLiveVertify {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String fid;//---上一步接口返回的fid

    public String tradeNo;//---上一步接口返回的tradeNo

    public ReqLiveVertify() {
    }

    public ReqLiveVertify(String fid, String tradeNo) {
        this.fid = fid;
        this.tradeNo = tradeNo;
    }
}
