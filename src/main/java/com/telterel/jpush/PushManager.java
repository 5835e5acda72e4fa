package com.telterel.jpush;

import android.text.TextUtils;

import com.telterel.config.AppPrefs;

/**
 * 推送初始化：以登录用户号作为推送别名记下，未登录时不设别名
 */
public class PushManager {
    public static void initPush() {
        String userNo = AppPrefs.getUserInfo().getUserno();
        if (!TextUtils.isEmpty(userNo) && !userNo.equals(AppPrefs.getJpushAlias())) {
            AppPrefs.setJpushAlias(userNo);
        }
    }
}
