package com.rentato.mobilecashier.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * 身份证号与支付密码校验
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 0 when valid; 1 when the format is wrong (15 digits, or 17 digits and a digit or X); 2 when
     * the check digit of an 18-character number does not match.
     */
    public static int checkIdCard(String idNo) {
        if (idNo == null || !Pattern.matches("(^\\d{15}$)|(^\\d{17}[0-9Xx]$)", idNo)) {
            return 1;
        }
        if (idNo.length() == 15) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17)) ? 0 : 2;
    }

    /**
     * A pay password may not be one digit six times or six digits in a row up or down
     * (111111, 123456, 654321); a refused one is toasted.
     */
    public static boolean validatePassword(Context context, String password) {
        boolean same = true, up = true, down = true;
        for (int i = 1; i < password.length(); i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        if (same || up || down) {
            ToastUtils2.showToast(context, "支付密码不能是相同或连续的数字");
            return false;
        }
        return true;
    }
}
