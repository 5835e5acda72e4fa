/*
 * Runs a face check in LiveBodyAuthenticationActivity and turns its JSON reply into a list of
 * ScanResult. starScan passes the credentials and flag 1, with request code 5. The host Activity
 * must forward onActivityResult to handleActivityResult. For this request code with non-null data,
 * that method fires a usage count on a background thread, parses the "facialResult" extra with
 * Gson and hands the list to the listener.
 */
package today.youcanbe.scanxssdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormenix.livebodyauthentication.LiveBodyAuthenticationActivity;

import java.util.List;

import today.youcanbe.scanxssdk.net.CountBean;
import today.youcanbe.scanxssdk.net.ScanHttpApi;

/**
 * 面部识别
 */

public class ScanFacialVerification extends ScanSdk<List<ScanFacialVerification.ScanResult>,Void> {

    /**
     * Differs from ScanLiveBody's 4, so a host that forwards results to both can tell them apart.
     */
    public static  final int REQUEST_CODE = 5;

    private Gson gson = new Gson();

    private ScanHttpApi scanHttpApi;

    private String username;

    private String password;

    public ScanFacialVerification(@NonNull Activity context, @Nullable ScanListener<List<ScanResult>> scanListener, String key, String platform, String username, String password) {
        super(context, scanListener);
        this.username = username;
        this.password = password;
        // Stays "-1" as the version header if the package lookup fails.
        String appVersion = "-1";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scanHttpApi = new ScanHttpApi(context.getPackageName(),appVersion,key,platform,CountBean.Channel_XS,CountBean.ApiType_IdNumberCheck);
    }

    @Override
    public void starScan(Void parameter) {
        Intent intent = new Intent(context, LiveBodyAuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag",1);
        intent.putExtra("username",username);
        intent.putExtra("password",password);
        context.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any reply carrying data counts as a success. If the
        // "facialResult" extra is absent, Gson returns null and the listener receives null.
        if (requestCode == REQUEST_CODE && data != null){
            scanHttpApi.countApi();
            String result = data.getStringExtra("facialResult");
            List<ScanResult> list = gson.fromJson(result,new TypeToken<List<ScanResult>>(){}.getType());
            scanListener.onScanSucceed(list);
            // Returning true tells the caller this result was consumed.
            return true;
        }
        return false;
    }

    /**
     * Gson fills these fields by matching JSON keys to field names, so a rename such as save_path
     * would stop that key from being read.
     */
    public static class ScanResult{

        public String result;

        public String name;

        public String save_path;
    }
}
