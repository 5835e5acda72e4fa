package com.rentato.shiningwhitelibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the dates of the V2 API ("yyyyMMdd" or "yyyy-MM-dd", with time "yyyyMMddHHmmss") for display.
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
        // Dates come as "20180315" or "2018-03-15"; only the digits are read.
        String digits = date == null ? "" : date.replaceAll("\\D", "");
        if (digits.length() < from.length()) {
            return date == null ? "" : date;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(from, Locale.CHINA);
            in.setLenient(false);
            return new SimpleDateFormat(to, Locale.CHINA).format(in.parse(digits.substring(0, from.length())));
        } catch (ParseException e) {
            return date;
        }
    }
}
