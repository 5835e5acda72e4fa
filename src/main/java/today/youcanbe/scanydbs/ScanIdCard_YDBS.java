/*
 * Adapts the exocr ID-card recognizer to the ScanSdk contract, with a Boolean scan parameter that
 * selects the card side. The constructor builds a ScanHttpApi usage reporter from the app's
 * package name and version and starts the shared recognition engine. stopSDK finishes that engine,
 * so callers should call it once scanning is over. starScan configures the IDCardManager singleton
 * and starts recognition. On success it copies the recognizer's fields into a nested IdCardInfo,
 * and it maps cancel, failure and camera denial to the codes -3, -2 and -1.
 */
package today.youcanbe.scanydbs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import exocr.engine.EngineManager;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;

import today.youcanbe.scanydbs.net.CountBean;
import today.youcanbe.scanydbs.net.ScanHttpApi;

public class ScanIdCard_YDBS extends ScanSdk<ScanIdCard_YDBS.IdCardInfo,Boolean>{
    public static final String LOG_TAG = "ScanIdCard";

    private ScanHttpApi scanHttpApi;

    public ScanIdCard_YDBS(@NonNull Activity context, @Nullable ScanListener<IdCardInfo> scanListener, String key, String platform) {
        super(context, scanListener);
        // If the package lookup fails, "-1" is sent as the version header.
        String versionName="-1";
        try {
            versionName= context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scanHttpApi=new ScanHttpApi(context.getPackageName(),versionName,key,platform, CountBean.Channel_YDBS, CountBean.ApiType_IdCardOcr);
        // The engine is started here for every instance, and only stopSDK releases it.
        EngineManager.getInstance().initEngine(context);
    }

    /**
     * This releases the engine started in the constructor, so no scan should be started after it.
     */
    public void stopSDK(){
        EngineManager.getInstance().finishEngine();
    }
    @Override
    public void starScan(Boolean isFront) {
        // These settings go to a shared singleton, so they also apply to any other user of
        // IDCardManager until changed.
        IDCardManager.getInstance().setScanMode(2);
        IDCardManager.getInstance().setShowLogo(true);
        IDCardManager.getInstance().setPackageName(context.getPackageName());
        IDCardManager.getInstance().setAutoFlash(true);
        // isFront is passed through as the side argument.
        IDCardManager.getInstance().recognizeWithSide(new IDCardManager.IDCallBack() {
            @Override
            public void onRecSuccess(final int type, final EXIDCardResult exidCardResult) {
                IdCardInfo idCardInfo=new IdCardInfo();
                // The usage report is sent before the result is copied, so it goes out once per
                // success callback.
                scanHttpApi.countApi();
                idCardInfo.front.name=exidCardResult.name;
                idCardInfo.front.sex=exidCardResult.sex;
                idCardInfo.front.nation=exidCardResult.nation;
                idCardInfo.front.birthday=exidCardResult.birth;
                idCardInfo.front.address=exidCardResult.address;
                idCardInfo.front.number=exidCardResult.cardnum;
                // frontPicture and backPicture both take the same stdCardIm bitmap, whichever side
                // was scanned.
                idCardInfo.front.frontPicture=exidCardResult.stdCardIm;
                idCardInfo.back.effectiveTime=exidCardResult.validdate;//有效期
                idCardInfo.back.idIssued=exidCardResult.office;//签发机关
                idCardInfo.back.backPicture=exidCardResult.stdCardIm;
                scanListener.onScanSucceed(idCardInfo);
            }

            @Override
            public void onRecCanceled(int i) {
                scanListener.onScanFail(-3, "扫描取消");
            }

            @Override
            public void onRecFailed(final int type, final Bitmap bitmap) {
                scanListener.onScanFail( -2, "扫描失败");
            }

            @Override
            public void onCameraDenied() {
                scanListener.onScanFail( -1, "摄像头权限调用失败");
            }
        }, this.context, isFront);
    }
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }


    /**
     * Holds one recognition result split into front-side and back-side groups.
     */
    public static class IdCardInfo {
        public IdCardInfoFront front;
        public IdCardInfoBack back;

        /**
         * Both halves are created up front so that the success callback can assign their fields
         * directly.
         */
        public IdCardInfo(){
            front=new IdCardInfoFront();
            back=new IdCardInfoBack();
        }
    }
    public static class IdCardInfoFront {
        public String name;
        public String sex;
        public String nation;
        public String birthday;
        public String address;
        public String number;
        public Bitmap frontPicture;
    }

    public static class IdCardInfoBack {
        public String effectiveTime;//有效期
        public String idIssued;//签发机关
        public Bitmap backPicture;

    }
}
