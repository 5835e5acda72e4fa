package com.telterel.utils;

/**
 * 交易时间：yyyyMMddHHmmss 显示为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {
    public static String formatTime(String time) {
        return FormatUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }
}
