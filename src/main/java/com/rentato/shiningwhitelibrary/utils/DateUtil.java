package com.rentato.shiningwhitelibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the compact dates of the V2 API ("yyyyMMdd", "yyyyMMddHHmmss") for display.
 */
public class DateUtil {

    /** "20180315" becomes "2018-03-15". */
    public static String getData(String date) {
        return convert(date, "yyyyMMdd", "yyyy-MM-dd");
    }

    /** "20180315143005" becomes "2018-03-15 14:30:05". */
    public static String getDataHHSS(String date) {
        return convert(date, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
    }

    /** "20180315" becomes "03月15日". */
    public static String getMMddByDate(String date) {
        return convert(date, "yyyyMMdd", "MM月dd日");
    }

    /** "20180315" becomes "2018年03月". */
    public static String getYYYYMMByDate(String date) {
        return convert(date, "yyyyMMdd", "yyyy年MM月");
    }

    private static String convert(String date, String from, String to) {
        if (date == null || date.trim().length() < from.replace("'", "").length()) {
            return date == null ? "" : date;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(from, Locale.CHINA);
            return new SimpleDateFormat(to, Locale.CHINA).format(in.parse(date.trim().substring(0, from.length())));
        } catch (ParseException e) {
            return date;
        }
    }
}
