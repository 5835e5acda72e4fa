package com.telterel.utils;

/**
 * 评论时间：yyyyMMddHHmmss 显示为 yyyy-MM-dd
 */
public class DateFormatUtils {
    public static String formatCompactTime(String time) {
        return FormatUtils.formatDate(time, "yyyy-MM-dd");
    }
}
