package com.rentato.mobilecashier.utils;

import java.util.regex.Pattern;

/**
 * 手机号与短信验证码格式校验
 */
public class PhoneUtils {
    /** 11 digits starting with 1 and a second digit 3 to 9. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** Six digits. */
    public static boolean isValidSmsCode(String code) {
        return code != null && Pattern.matches("^\\d{6}$", code);
    }
}
