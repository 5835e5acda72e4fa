package com.telterel.utils;

import android.content.Context;

import org.raltalio.DeviceIdUtils;

public class DeviceUtils {
    /** 设备标识（DeviceIdUtils生成并保存的设备ID） */
    public static String getDeviceId2(Context context) {
        DeviceIdUtils.getInstance(context);
        return DeviceIdUtils.getDeviceId();
    }
}
