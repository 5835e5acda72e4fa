/*
 * Produces a per-install device identifier and keeps it in the shared static deviceId. getInstance
 * builds the single instance on its first call, and its constructor runs initDeviceId. That method
 * first tries the first line of an "installation" file under the app's files directory. Only if
 * that yields nothing does it hash the package name, Android ID, Build.ID, IMEI and a literal
 * "null" into an MD5 hex string and write it back to that file. getDeviceId only reads the static
 * field, so getInstance must have run first; before that it returns null.
 */
package com.rentato.shiningwhitelibrary.utils;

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
 * 设备唯一标识ID获取工具类
 */
public class DeviceIdUtils {

    private static String LOG_TAG = "DeviceIdUtils";

    /**
     * Created once by getInstance; later calls ignore their Context and return this same object,
     * so the id is worked out at most once per process.
     */
    private static DeviceIdUtils instance = null;

    private static String deviceId = null;
    private static String IMEI = null;


    /**
     * 初始化获取IMEI并生成唯一ID并写入文件
     */
    private DeviceIdUtils(Context context) {
        this.initDeviceId(context);
    }

    public static DeviceIdUtils getInstance(Context context) {
        if (instance == null)
            instance = new DeviceIdUtils(context);
        return instance;
    }

    /**
     * 如果文件中没有deviceId，则生成deviceId并写入文件，否则使用文件中的值
     */
    private void initDeviceId(Context context) {
        // 从文件中获取device_id
        if (!readDeviceIdFile(context)) {
            // 生成 deviceId
            deviceId = createNewDeviceId(context);
            // The file is written only when it could not be read, so a stored id stays fixed
            // across launches even if the hashed inputs change later.
            if (!TextUtils.isEmpty(deviceId))
                // 写入文件
                writeDeviceIdFile(deviceId, context);
            else
                Log.e(LOG_TAG, "deviceId生成失败！");
        }
    }

    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId))
            Log.e(LOG_TAG, "deviceId获取失败！");
        return deviceId;
    }

    /**
     * 生成 deviceId
     */
    private String createNewDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        //获取包名
        String packagename = context.getPackageName();
        sb.append(packagename);
        //获取Android_id
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sb.append(androidId);
        //构建ID
        sb.append(Build.ID);
        //获取IMEI
        String androidImei = getIMEI(context);
        sb.append(androidImei);
        //device serial number (始终为null，会拼接为"null")
        String serialNumber = null;
        sb.append(serialNumber);

        String UUID = md5Turns(sb.toString());
        return UUID;
    }

    /**
     * 获取IMEI，没有READ_PHONE_STATE权限或出现异常时返回null
     */
    private static String getIMEI(Context context) {
        String hwid = null;
        try {
            // Without READ_PHONE_STATE granted, control falls through to return hwid, which is
            // null; an exception during the lookup is logged and also yields null.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tM.getDeviceId();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "IMEI获取异常： " + e);
        }
        return hwid;
    }

    /**
     * MD5位数计算
     */
    private String md5Turns(String info) {
        byte[] source;
        try {
            // Hashing UTF-8 bytes makes the id depend on the characters alone, not on the
            // platform's default charset.
            source = info.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Huh? Really?
            throw new RuntimeException("Huh,UTF-8 should be supported?", e);
        }

        return this.computeMD5(source);
    }

    private String computeMD5(byte[] data) {
        if (data == null) {
            return null;
        }

        MessageDigest md;
        try {
            md = java.security.MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        md.update(data, 0, data.length);
        byte[] digest = md.digest();
        StringBuffer sb = new StringBuffer();
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters; &
        // 0xFF turns a byte of -16 into 240, so it prints as "f0" rather than "fffffff0", and a
        // value of 10 prints as "a" and is padded to "0a".
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(digest[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }


    /**
     * 将设备唯一标识ID写入文件
     */
    private void writeDeviceIdFile(String deviceId, Context context) {
        if (deviceId != null) {
            try {
                // 获取文件对象
                File folder = new File(context.getFilesDir(), "installation");
                // 输出流(覆盖写入)
                FileOutputStream out = new FileOutputStream(folder, false);
                try {
                    // 指定编码格式写入
                    out.write(deviceId.getBytes("utf-8"));
                } finally {
                    // 关闭流
                    out.close();
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "deviceId写入文件异常： " + e);
            }
        }
    }

    /**
     * 从文件中读取设备唯一标识ID
     */
    private Boolean readDeviceIdFile(Context context) {
        // Returns true only when the file exists and its first line is non-empty; a missing file,
        // an empty first line or a read error all return false, which makes initDeviceId generate
        // the id again and overwrite the file.
        Boolean isFile = false;
        // 获取文件对象
        File installation = new File(context.getFilesDir(), "installation");
        // 判断文件是否存在
        if (installation.exists()) {
            try {
                // 输入流
                FileInputStream inputStream = new FileInputStream(installation);
                // 字符流解码器
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    // 只读取第一行
                    String id = reader.readLine();
                    // 如果读取不为空，则赋值deviceId。
                    if (!TextUtils.isEmpty(id)) {
                        deviceId = id;
                        isFile = true;
                    }
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isFile;
    }
}
