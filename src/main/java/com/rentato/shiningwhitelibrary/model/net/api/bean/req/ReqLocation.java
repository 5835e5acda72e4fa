/*
 * Location upload request. Field initializers supply token, channel, terminal type and device id,
 * and the constructor adds longitude, latitude and address as strings.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.utils.DeviceIdUtils;

public class ReqLocation {
    public String accessToken = UserManager.getToken();
    public String channel = "11";
    public String terminaltype="android";
    public String terminalid= DeviceIdUtils.getDeviceId();

    public String longitude;//经度
    public String latitude;//纬度
    public String address;//地址

    public ReqLocation() {
    }

    public ReqLocation(String longitude, String latitude, String address) {
        // Calls the empty constructor; the field defaults are already set before the three values
        // below are assigned.
        this();
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }
}
