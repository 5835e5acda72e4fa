/*
 * Reads the app's own version name and display label from the PackageManager, using the context
 * stored in LessConfig, which must be set beforehand.
 */
package com.zallavex.lesscode.core;

import android.content.pm.PackageManager;

public final class AppInfo {
    public static String getAppVersionName() {
        String versionName = "";
        String packageName = LessConfig.context.getPackageName();
        try {
            versionName = LessConfig.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException exc) {
            // A lookup of the running app's own package is not expected to fail, so a miss becomes
            // an error rather than an empty name.
            throw new AssertionError(exc);
        }
        return versionName;
    }

    public static String getAppName() {
        String result = null;
        String packageName = LessConfig.context.getPackageName();
        try {
            PackageManager packageManager = LessConfig.context.getPackageManager();
            result = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException exc) {
            throw new AssertionError(exc);
        } catch (Exception e) {
            // Any other failure is printed and the method returns null.
            e.printStackTrace();
        }
        return result;
    }
}
