/*
 * Adapts the exocr bank-card recognizer to the ScanSdk contract. The constructor reads the host
 * app's package name and version name into a ScanHttpApi usage reporter. starScan then starts
 * recognition and turns each recognizer callback into one listener call: a result goes to
 * onScanSucceed, a null result fails with -4, a cancel with -3, a recognition failure with -2, and
 * a camera denial with -1.
 */
package today.youcanbe.scanydbs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import exocr.bankcard.BankManager;
import exocr.bankcard.DataCallBack;
import exocr.bankcard.EXBankCardInfo;

import today.youcanbe.scanydbs.net.CountBean;
import today.youcanbe.scanydbs.net.ScanHttpApi;

public class ScanBankCard_YDBS extends ScanSdk<EXBankCardInfo,Void> {
    private ScanHttpApi scanHttpApi;
    public ScanBankCard_YDBS(@NonNull Activity context, @Nullable ScanListener<EXBankCardInfo> scanListener, String key, String platform) {
        super(context, scanListener);
        // If the package lookup fails, "-1" is sent as the version header.
        String versionName="-1";
        try {
            versionName= context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scanHttpApi=new ScanHttpApi(context.getPackageName(),versionName,key,platform, CountBean.Channel_YDBS, CountBean.ApiType_BankCardOcr);
    }
    @Override
    public void starScan(Void data) {
        BankManager.getInstance().recognize(new DataCallBack() {
            @Override
            public void onRecSuccess(int type, EXBankCardInfo cardInfo) {
                // The usage report is sent on every success callback before the null check, so a
                // null result is still counted.
                scanHttpApi.countApi();
                if ( cardInfo != null) {
                    scanListener.onScanSucceed(cardInfo);
                } else {
                    scanListener.onScanFail(-4, "数据为空");
                }
            }
            @Override
            public void onRecCanceled(int code) {
                scanListener.onScanFail(-3, "扫描取消");
            }
            @Override
            public void onRecFailed(int code, Bitmap errorBitmap) {
                scanListener.onScanFail(-2, "扫描失败");
            }
            @Override
            public void onCameraDenied() {
                scanListener.onScanFail(-1, "摄像头权限调用失败");
            }
        }, context);
    }
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This always returns false, so this scanner consumes no activity result.
        return false;
    }
}
