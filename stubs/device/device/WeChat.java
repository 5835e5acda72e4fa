package device;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat app handing a result back: the Intent it sends to the app's wxapi entry
 * activity, built with the WeChat SDK's own Resp.toBundle and MMessageActV2 channel.
 */
public final class WeChat {
    private static final String TOKEN = "com.tencent.mm.openapi.token";

    /** A share result (errCode 0 ok, -2 cancelled, -4 denied) for WXEntryActivity. */
    public static Intent shareResult(Application app, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return callback(app, "WXEntryActivity", resp);
    }

    /** A pay result (errCode 0 paid, -1 failed, -2 cancelled) for WXPayEntryActivity. */
    public static Intent payResult(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return callback(app, "WXPayEntryActivity", resp);
    }

    private static Intent callback(final Application app, String entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.token = TOKEN;
        args.bundle = bundle;
        args.launchMode = 0;
        final Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(app) { // sent from the WeChat app
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        return sent[0].putExtra("wx_token_key", TOKEN);
    }
}
