/*
 * Receives WeChat payment results and relays them as messages to main-looper Handlers. An API
 * built from the configured WeChat app id parses each incoming Intent and calls onResp. onResp
 * first posts a what-4 message carrying clickable=true, then closes the activity and posts what 2
 * for errCode 0 or what 3 for any other code.
 */
package com.norsarel.fanbeiapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telterel.config.ThirdPartyConfig;
import com.telterel.utils.LogUtil2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{


	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, ThirdPartyConfig.wechatAppId);
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so getIntent reflects the newest delivery before it is
		// parsed.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
        System.out.println("-------------------------微信支付回调----------------------------");
        LogUtil2.logDebug("onPayFinish, errCode = " + resp.errCode);
		sendClickable(true);
		if(resp.errCode == 0){
			//成功

			finish();
			sendPaySuccess();
		}else if (resp.errCode == -1){
			Log.e("微信","订单支付失败1");
			finish();
			sendPayFailure();
		}else if(resp.errCode == -2){
			Log.e("微信","支付取消2");
			finish();
			sendPayFailure();
		}else{
			Log.e("微信","订单支付失败1");
			finish();
			sendPayFailure();
		}
	}

	private void sendPaySuccess() {
		Handler paySuccessHandler = new HandlerHolder().getHandler();
		paySuccessHandler.sendEmptyMessage(2);
	}

	/**
	 * 无论是支付失败还是取消都算作失败
	 */
	private void sendPayFailure() {
		Handler paySuccessHandler = new HandlerHolder().getHandler();
		paySuccessHandler.sendEmptyMessage(3);
	}

	private void sendClickable(boolean clickable) {
		Handler clickableHandler = new HandlerHolder().getHandler();
		Message clickableMsg = Message.obtain();
		// The flag travels in the message's data Bundle under the key clickable.
		Bundle bundle = new Bundle();
		bundle.putBoolean("clickable", clickable);
		clickableMsg.setData(bundle);
		clickableMsg.what = 4;
		clickableHandler.sendMessage(clickableMsg);
	}

}
