package com.telterel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.telterel.config.ServerConfig;

import java.util.regex.Pattern;

/**
 * 通用工具：防连点、图片地址、手机号校验、时长、距离、渠道等
 */
public class CommonUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static long lastClickTime;

    /**
     * 两次点击间隔小于500ms视为重复点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 相对图片路径补全为完整地址；已是http(s)地址的原样返回，空值返回""
     */
    public static String buildFullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = ServerConfig.imageBaseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    /** 11位、1开头、第二位3-9的手机号 */
    public static boolean isValidMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /** 两个对象序列化后的JSON相同 */
    public static boolean isSameJson(Object a, Object b) {
        Gson gson = new Gson();
        return TextUtils.equals(gson.toJson(a), gson.toJson(b));
    }

    /** 打开本应用的系统设置页（用于去开启被拒绝的权限） */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 秒数格式化：不足1分钟为"1分钟"，不足1小时为"N分钟"，否则"N小时M分钟"（整点为"N小时"）
     */
    public static String formatDuration(String seconds) {
        int total;
        try {
            total = (int) Double.parseDouble(seconds);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        int minutes = (total + 59) / 60;
        if (minutes < 60) {
            return Math.max(minutes, 1) + "分钟";
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /** 1 → "01" */
    public static String padTwoDigits(int number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** 两点直线距离（米） */
    public static float getDistanceBetween(LatLng from, LatLng to) {
        return AMapUtils.calculateLineDistance(from, to);
    }

    /** 渠道号，与请求公共参数channel一致 */
    public static String getChannel() {
        return "02";
    }
}
