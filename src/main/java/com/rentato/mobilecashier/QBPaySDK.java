/*
 * Public entry point of the payment SDK. initSDK stores the host activity and locks it to
 * portrait. callPaySDK then passes the server address, credentials and result callback to
 * CashierSession and starts loading payment tools on that activity. initSDK must be called first,
 * because callPaySDK uses the stored activity.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.rentato.mobilecashier.module.network.UrlInfo;
import com.rentato.mobilecashier.utils.PayType;

public class QBPaySDK {

    private static final int VERSION = 4;

    private static QBPaySDK sInstance;
    private Activity context;

    public static QBPaySDK getInstance() {
        if (sInstance == null) {
            synchronized (QBPaySDK.class) {
                if (sInstance == null) {
                    sInstance = new QBPaySDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * 第一步调用  初始化sdk
     *
     * @param activity
     */
    public void initSDK(Activity activity) {
        context = activity;
        //强制竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 第二步调用 拉起sdk
     *
     * @param bhhId             大会员号
     * @param bhhAccessToken    大会员号验证
     * @param allPayCallBack_sj 支付结果回调
     */

    public void callPaySDK(PayType payType, String bhhId, String bhhAccessToken, String cashierServer, PayResultCallBack allPayCallBack_sj) {
        // With an empty ID or token, the call does nothing and the callback is never invoked.
        if (!TextUtils.isEmpty(bhhId) && !TextUtils.isEmpty(bhhAccessToken)) {
            UrlInfo.setHost(cashierServer);
            CashierSession.getInstance().setBhhId(bhhId);
            CashierSession.getInstance().setBhhAccessToken(bhhAccessToken);
            CashierSession.getInstance().setCallBack(allPayCallBack_sj);
            CashierSession.getInstance().startPayRequest(context);
        }
    }

    public void callPaySDK(String bhhId, String bhhAccessToken, String cashierServer, PayResultCallBack allPayCallBack_sj) {
        // Shorthand that uses PayType.ALLPAY.
        callPaySDK(PayType.ALLPAY, bhhId, bhhAccessToken, cashierServer, allPayCallBack_sj);
    }


    /**
     * Switches an open payment dialog to its paying state. Before a dialog exists, this does
     * nothing.
     */
    public void onResume() {
        CashierSession.getInstance().notifyPaying();

    }

    public int getVersion() {
        return VERSION;
    }







}
