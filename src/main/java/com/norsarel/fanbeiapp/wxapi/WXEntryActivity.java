/*
 * Receives WeChat SDK callbacks: the Intent that launched or re-launched the activity is handed to
 * the shared SDK API, which calls back onReq or onResp, and onResp shows the outcome as a long
 * toast and closes the activity.
 */
package com.norsarel.fanbeiapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.telterel.utils.ShareHelper;
import com.norsarel.fanbeiapp.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 *
 * 控制微信回调的类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private ShareHelper manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API obtained here is reused by onNewIntent, so onCreate must run first.
		manager=ShareHelper.getInstance(this);
		manager.getWxApi().handleIntent(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		manager.getWxApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Success, cancel and auth-denied get their own messages; every other code falls to the
		// unknown message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
}
