/*
 * Carries the accessToken string returned when a token is generated.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespGenerateAccessToken {
    //接口访问令牌
    public String accessToken;
}
