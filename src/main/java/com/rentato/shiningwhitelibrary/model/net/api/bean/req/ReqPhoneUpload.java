/*
 * Phone-record upload request. The empty constructor takes the terminal id from the device, while
 * the two-argument one takes it from the caller and Base64-encodes the records.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import android.util.Base64;

import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.utils.DeviceIdUtils;

import java.io.Serializable;

/**
 * 获取手机信息
 */
public class ReqPhoneUpload implements Serializable {
    public String accessToken = UserManager.getToken();
    public String terminalid;//唯一识别码
    public String phoneInfos;//---通话记录

    public ReqPhoneUpload() {
        this.terminalid = DeviceIdUtils.getDeviceId();
    }

    public ReqPhoneUpload(String terminalid, String phoneInfos) {
        this.terminalid = terminalid;

        //将记录以Base64编码
        this.phoneInfos = Base64.encodeToString(phoneInfos.getBytes(), Base64.DEFAULT);
    }


}
