package com.telterel.utils;

import android.text.TextUtils;

/**
 * 版本比较
 */
public class VersionUtils {
    /**
     * 当前版本低于目标版本时需要更新；orEqual为true时（强制更新版本）相同版本也需要更新。
     * 逐段按数字比较，如 3.2.10 高于 3.2.9；目标版本为空时不更新
     */
    public static boolean needsUpdate(String current, String target, boolean orEqual) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(current)) {
            return false;
        }
        int cmp = compare(current, target);
        return cmp < 0 || (orEqual && cmp == 0);
    }

    private static int compare(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? number(pa[i]) : 0;
            int vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
