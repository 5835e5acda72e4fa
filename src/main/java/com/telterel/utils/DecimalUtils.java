package com.telterel.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算（BigDecimal）
 */
public class DecimalUtils {
    /**
     * 字符串数值按给定位数和舍入方式取舍；不是数值时返回-1
     */
    public static double roundString(String value, int scale, int roundingMode) {
        try {
            return new BigDecimal(value.trim()).setScale(scale, roundingMode).doubleValue();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static double roundDouble(double value, int scale, int roundingMode) {
        return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
    }

    /** 乘积，保留两位（四舍五入） */
    public static double multiply2(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 差，保留两位（四舍五入） */
    public static double subtract2(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
