// Stand-in for the QQ open SDK's Tencent entry: a share goes to the QQ app when the device has it
// (QQ's answer would come back through onActivityResultData, which the code never calls), else it
// reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", params, listener);
    }

    private static void share(Activity activity, String target, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-1, "QQ not installed", null));
            return;
        }
        Uri.Builder uri = Uri.parse("mqqapi://share/" + target).buildUpon();
        for (String key : params.keySet()) uri.appendQueryParameter(key, String.valueOf(params.get(key)));
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri.build()).setPackage("com.tencent.mobileqq"), 10103);
    }
}
