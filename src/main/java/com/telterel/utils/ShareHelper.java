/*
 * Process-wide singleton that shares content through WeChat, QQ, Qzone and SMS. The first
 * getInstance call keeps its Context and sets up the WeChat API and Tencent SDK objects; later
 * calls return the same instance and ignore their argument. WeChat shares build a WXMediaMessage
 * chosen by a numeric type and send it to the chosen scene. QQ and Qzone shares fill a Bundle,
 * post the call to the SDK's main handler and report results through shareListener toasts. Those
 * two cast the stored Context to Activity, so the first Context passed must be an Activity for
 * them.
 */
package com.telterel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.telterel.config.ThirdPartyConfig;
import com.norsarel.fanbeiapp.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareHelper {

    private static ShareHelper instance;
    private Context context;
    private IWXAPI wxApi;
    private Tencent tencent;

    public static ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    private ShareHelper(Context context) {
        this.context = context;
        initWeChat();
        initTencent();
    }

    private void initWeChat() {
        // Registers the app id from ThirdPartyConfig with WeChat before any sendReq call.
        wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wechatAppId, false);
        wxApi.registerApp(ThirdPartyConfig.wechatAppId);
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    public boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public void sendSms(String content) {
        // An smsto: URI with no recipient opens the SMS composer with sms_body filled in, leaving
        // the number to the user.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

    /**
     * type picks the payload: 1 text, 3 music, 4 video, 5 web page, 6 app data. scene "wxchat"
     * sends to a chat and "wxfriends" to Moments. The meaning of picture depends on type: for 5,
     * picture[0] is the thumbnail image URL and picture[1] the page link; for 6, picture[0] is a
     * local file path.
     */
    public void shareToWeChat(String scene,int type,String title,String content,String[] picture){
        // Without WeChat installed, only the install prompt is shown and nothing is sent.
        if(!isWeChatInstalled()){
            showInstallWeChatTip();
        }else {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXMediaMessage msg = new WXMediaMessage();
            switch (type) {
                case 1: // 纯文本
                    WXTextObject textObj = new WXTextObject(content);
                    msg.mediaObject = textObj;
                    msg.title = title;
                    msg.description = content;
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    break;
                case 3: // 音乐
                    WXMusicObject appdata = new WXMusicObject();
                    appdata.musicUrl = "http://music.example/sample.mp3";
                    msg.mediaObject = appdata;
                    msg.title = title;
                    msg.description = content;
                    // Music and video thumbnails come from bundled drawables and are turned into
                    // bytes by ImageUtils.bitmapToByteArray.
                    Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_comm_back);
                    msg.thumbData = ImageUtils.bitmapToByteArray(pic, true);
                    req.transaction = buildTransaction("music");
                    req.message = msg;
                    break;
                case 4: // 视频
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = "http://www.baidu.com";
                    msg.mediaObject = video;
                    msg.title = title;
                    msg.description = content;
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
                    msg.thumbData = ImageUtils.bitmapToByteArray(bmp, true);
                    req.transaction = buildTransaction("video");
                    req.message = msg;
                    break;
                case 5: // 网页
                    String url = picture[0];
                    String smallPic = picture[1];
                    WXWebpageObject webPage = new WXWebpageObject();
                    webPage.webpageUrl = smallPic;
                    msg.mediaObject = webPage;
                    msg.title = title;
                    msg.description = content;
                    Bitmap bitmap = null;
                    // An empty image URL, or a null bitmap from BitmapUtils.getBitmap, falls back
                    // to the app logo. The thumbnail is then scaled to 180x144 before conversion,
                    // and its byte size is logged.
                    if (TextUtils.isEmpty(url)) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
                    } else {
                        bitmap = BitmapUtils.getBitmap(url);
                    }
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon) : bitmap, 180, 144, true);
                    msg.thumbData = ImageUtils.bitmapToByteArray(thumb, true);
                    LogUtil2.printLog("上传图片大小"+msg.thumbData.length+"B");
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    break;

                case 6: // 应用扩展数据
                    WXAppExtendObject file = new WXAppExtendObject();
                    String path = picture[0];
                    // fileData comes from ImageUtils.readFile on the path, and a 150x150 thumbnail
                    // is extracted from the same file.
                    file.fileData = ImageUtils.readFile(path, 0, -1);
                    file.extInfo = "this is ext info";
                    msg.setThumbImage(ImageUtils.extractThumbnail(path, 150, 150, true));
                    msg.title = title;
                    msg.description = content;
                    msg.mediaObject = file;
                    req.transaction = buildTransaction("appdata");
                    req.message = msg;
                    break;
            }
            // transaction字段用于唯一标识一个请求
            req.transaction = String.valueOf(System.currentTimeMillis());
            // Any other scene string leaves req.scene at its default value.
            if(scene.equals("wxchat")){
                req.scene = SendMessageToWX.Req.WXSceneSession; //发送给微信好友
            }else if(scene.equals("wxfriends")){
                req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送给朋友圈
            }
            // 发送到微信
            wxApi.sendReq(req);
        }
    }

    /**
     * Looper.prepare gives the calling thread a message queue so the toast can be created off the
     * main thread; Looper.loop then runs that queue on the calling thread.
     */
    private void showInstallWeChatTip() {
        Looper.prepare();
        LogUtil2.showToast(context,"请安装微信客户端！");
        Looper.loop();
    }

    /**
     * Appends the current time in milliseconds to type, e.g. "text" followed by the millisecond
     * count; a null type gives the count alone.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Handles only type 1, where picture[0] is the image URL and picture[1] the link opened from
     * the share; other types do nothing.
     */
    public void shareToQQ(int type,String title,String content,String[] picture){
        Bundle params;
        switch (type){
            case 1 :
                String imageUrl = picture[0];
                String  targetUrl = picture[1];
                params = new Bundle();
                params.putInt("req_type",1);
                params.putString("title",title);
                params.putString("targetUrl",targetUrl);
                params.putString("summary",content);
                params.putString("imageUrl",imageUrl);
                params.putString("appName","钱包生活") ;
                doShareToQQ(params);
                break;

        }
    }

    /**
     * Same as shareToQQ, except the image URL is passed under imageUrl as a one-element string
     * list.
     */
    public void shareToQzone(int type,String title,String content,String[] picture){
        Bundle params;
        switch (type){
            case 1 :
                String imageUrl = picture[0];
                String  targetUrl = picture[1];
                params = new Bundle();
                params.putInt("req_type",1);
                params.putString("title",title);
                params.putString("summary",content);
                params.putString("targetUrl",targetUrl);
                ArrayList<String> imageUrlList = new ArrayList<String>();
                imageUrlList.add(imageUrl);
                params.putStringArrayList("imageUrl", imageUrlList);
                params.putString("appName","钱包生活") ;
                doShareToQzone(params);
                break;

        }
    }




    /**
     * Runs the share on the handler from ThreadManager.getMainHandler, so the caller's thread does
     * not matter; tencent is checked when the task runs, not when it is posted.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (null != tencent) {
                    tencent.shareToQQ((Activity) context, params, shareListener);
                }
            }
        });
    }

    private void doShareToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (null != tencent) {
                    tencent.shareToQzone((Activity) context, params, shareListener);
                }
            }
        });
    }

    /**
     * Receives the outcome of QQ and Qzone shares and shows each one as a toast on the stored
     * context. onComplete appends the SDK response text, and onError appends its errorMessage.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LogUtil2.showToast(context,"onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            LogUtil2.showToast(context,"onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LogUtil2.showToast(context,"onError: " + e.errorMessage);
        }
    };

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
