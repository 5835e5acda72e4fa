/*
 * Request that carries one image as a Base64 string, plus the token read at creation; the empty
 * constructor leaves imageBase64 null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

/**
 * 个人用户图片信息上传接口
 */
public class ReqImageUpload {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String imageBase64;//---图片base64

    public ReqImageUpload() {
    }

    public ReqImageUpload(String imageBase64) {
        this.imageBase64 = imageBase64;
    }
}
