/*
 * Holds the fid string returned for an uploaded image.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 个人用户图片信息上传接口
 */
public class RespImageUpload {
    public String fid;
}
