/*
 * Derives an identifier that is fixed per app and per device, and saves it so that later launches
 * reuse it. The first getInstance call builds the singleton. Its constructor reads the id from a
 * file named "installation" in the app's files directory. Only if that file is missing or its
 * first line is empty does it hash the package name, Android ID, build ID and IMEI into a
 * lowercase hex MD5 and write that back. The id lives in a static field, so getDeviceId returns
 * null until getInstance has run once.
 */
package org.raltalio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * DeviceId工具
 */
public class DeviceIdUtils {
    private static String LOG_TAG = "DeviceIdUtils";
    private static DeviceIdUtils instance = null;
    private static String deviceId = null;
    private static String IMEI = null;

    /**
     * The context is used only on the first call, when the instance is built. Later calls ignore
     * their argument and return the same instance.
     */
    public static DeviceIdUtils getInstance(Context context){
        if (instance == null){
            instance = new DeviceIdUtils(context);
        }
        return instance;
    }

    private DeviceIdUtils(Context context){
        initDeviceId(context);
    }

    /**
     * 获取DeviceId，文件优先
     */
    private void initDeviceId(Context context) {
        // The saved file takes priority. On success, readDeviceIdFile sets deviceId itself, so
        // nothing more is done here.
        if (!readDeviceIdFile(context)){
            deviceId = createNewDeviceId(context);
            // An empty id is never persisted, so the file only ever holds a usable value.
            if (!TextUtils.isEmpty(deviceId)){
                writeDeviceIdFile(deviceId,context);
            }else{
                Log.e(LOG_TAG,"deviceId生成失败！");
            }
        }
    }

    /**
     * Reads the static field directly, so it can return null if getInstance has not run or
     * generation failed. The error is logged, but the value is still returned.
     */
    public static String getDeviceId() {
        String result = deviceId;
        if (TextUtils.isEmpty(result)) {
            Log.e(LOG_TAG,"deviceId获取失败！");
        }
        return result;
    }

    /**
     * 获取新的DeviceId，每次都是相同的,每个包名、手机不尽相同
     */
    private String createNewDeviceId(Context context) {
        // The parts and their order define the hash. Changing either gives a different id on any
        // device that has no saved file yet.
        final StringBuilder builder = new StringBuilder();
        builder.append(context.getPackageName());
        String androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        builder.append(androidId);
        builder.append(Build.ID);
        // A null IMEI is appended by StringBuilder as the text "null", so hashing still goes ahead
        // without the permission.
        builder.append(getIMEI(context));
        builder.append((String) null);
        return md5Turns(builder.toString());
    }

    /**
     * @return 移动用户识别码
     */
    private static String getIMEI(Context context) {
        String imei = null;
        try {
            // TelephonyManager is queried only when READ_PHONE_STATE is granted. Otherwise the
            // method returns null, and any exception is logged and also yields null.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//电话管理者
                imei = tm.getDeviceId();//移动用户识别码
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "IMEI获取异常： " + e);
        }
        return imei;
    }

    /**
     * md5编码
     *
     * @param str
     * @return String
     */
    private String md5Turns(String str) {
        byte[] data;
        try {
            // Java requires every platform to support UTF-8, so the catch below is not reached in
            // practice.
            data = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Huh,UTF-8 should be supported?", uee);
        }
        return computeMD5(data);
    }

    /**
     * Returns null only for null input. Otherwise it always returns 32 hex characters: two for
     * each of the 16 digest bytes.
     */
    private String computeMD5(byte[] input) {
        if (input == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input, 0, input.length);
            byte result[] = md.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255. For example, byte -1
                // becomes 255 and gives "ff".
                int lower = result[i] & 0xff;
                String temp = Integer.toHexString(lower);
                // Single-digit values are padded so that each byte takes two characters. For
                // example, byte 10 gives "a", which becomes "0a".
                if (temp.length() == 1) {
                    buffer.append('0');
                }
                buffer.append(temp);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 写入deviceid文件
     *
     * @param uuid
     */
    private void writeDeviceIdFile(String uuid,Context context) {
        if (uuid != null) {
            File installation;
            FileOutputStream out;
            try {
                installation = new File(context.getFilesDir(), "installation");//覆盖原文件
                // append=false truncates any existing file, so the file holds only the newest id.
                out = new FileOutputStream(installation, false);
                try {
                    out.write(uuid.getBytes("utf-8"));
                } finally {
                    // The stream is closed in finally even if the write throws. Any failure is
                    // logged and swallowed, so the in-memory id is still usable for this process.
                    out.close();
                }
            } catch (Exception e) {
                Log.e(LOG_TAG,"deviceId写入文件异常： " + e);
            }
        }
    }

    /**
     * @return 读取deviceid文件，true为读取成功
     */
    private Boolean readDeviceIdFile(Context context) {
        // Only the first line is read. An empty or missing line returns false, which makes
        // initDeviceId generate a new id and overwrite the file.
        Boolean result = false;
        File installation = new File(context.getFilesDir(), "installation");
        if (installation.exists()) {
            try {
                FileInputStream in = new FileInputStream(installation);
                InputStreamReader IputS = new InputStreamReader(in);
                BufferedReader bufReader = new BufferedReader(IputS);
                try {
                    String line = bufReader.readLine();
                    if (!TextUtils.isEmpty(line)){
                        result = true;
                        deviceId = line;
                    }
                } finally {
                    // Closing the BufferedReader also closes the reader and file stream it wraps.
                    bufReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
