/*
 * Runs liveness detection in DormeNixLivebodyActivity and returns the detector's result code
 * together with the decoded captured image. The constructor initialises FaceDetector only once per
 * process, using a static flag and the application context. starScan launches the activity with
 * request code 4. handleActivityResult maps RESULT_OK to a Result plus a usage count, and maps
 * cancel or any other code to onScanFail carrying the raw result code.
 */
package today.youcanbe.scanxssdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dormenix.livebodylibrary.DormeNixLivebodyActivity;
import com.dormenix.livebodylibrary.util.FaceDetector;

import today.youcanbe.scanxssdk.net.CountBean;
import today.youcanbe.scanxssdk.net.ScanHttpApi;

/**
 * 活体检测
 */

public class ScanLiveBody extends ScanSdk<ScanLiveBody.Result,Void> {

    public static  final int REQUEST_CODE = 4;

    /**
     * Static, so it is shared by every instance. It keeps FaceDetector.init from being repeated
     * when new scanners are built.
     */
    private static boolean isInit = false;

    private ScanHttpApi scanHttpApi;

    private String username;

    private String password;

    public static class Result{

        public Bitmap img;

        /**
         * Taken from the "detectResultCode" extra, with 0 when the extra is absent.
         */
        public int code;


    }

    public ScanLiveBody(@NonNull Activity context,@Nullable ScanListener<ScanLiveBody.Result> scanListener,String key,String platform,String username,String password) {
        super(context, scanListener);
        this.username = username;
        this.password = password;
        String appVersion = "-1";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scanHttpApi = new ScanHttpApi(context.getPackageName(),appVersion,key,platform,CountBean.Channel_XS,CountBean.ApiType_IdNumberCheck);
        if(!isInit){
            // The application context is passed so the detector does not hold on to this Activity.
            FaceDetector.init(context.getApplicationContext());
            isInit = true;
        }

    }

    @Override
    public void starScan(Void parameter) {
        Intent intent = new Intent(context, DormeNixLivebodyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("username",username);
        intent.putExtra("password",password);
        context.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The method returns false on every path, so its return value does not show whether the
        // result was handled here.
        if (requestCode == REQUEST_CODE ){

            switch (resultCode){
                case Activity.RESULT_OK:
                    scanHttpApi.countApi();
                    Result result = new Result();
                    result.code = data.getIntExtra("detectResultCode",0);
                    String imgPath =  data.getStringExtra("imagePath");
                    // decodeFile returns null for a missing path or an unreadable image, so img
                    // may be null.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    result.img = bitmap;
                    scanListener.onScanSucceed(result);
                    break;
                case Activity.RESULT_CANCELED:
                    scanListener.onScanFail(resultCode,"取消扫描");
                    break;
                default:
                    scanListener.onScanFail(resultCode,"未知错误");
            }
        }
        return false;
    }
}
