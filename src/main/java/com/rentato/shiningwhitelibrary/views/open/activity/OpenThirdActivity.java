package com.rentato.shiningwhitelibrary.views.open.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqImageUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLiveVertify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespImageUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespLiveVertify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.open.IOpenThirdView;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 开通第三步: a face photo is uploaded and checked against the application (trade number "rtc");
 * the outcome, with the account info of the opened account, goes to the audit result screen.
 */
public class OpenThirdActivity extends BaseActivity implements IOpenThirdView, View.OnClickListener {

    private static final int REQ_FACE = 1003;
    private String tradeNo;
    private TextView failTex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_open_third);
        actionBar().setTitle("人脸识别");
        actionBar().setSimpleBack();
        tradeNo = getIntent().getStringExtra("rtc");
        failTex = (TextView) findViewById(R.id.failTex);
        findViewById(R.id.faceBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_FACE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_FACE || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Bitmap face = (Bitmap) data.getExtras().get("data");
        if (face == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        String imageBase64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        V2Api.imageUpload(new ReqImageUpload(imageBase64))
                .flatMap(new Func1<RespShell<RespImageUpload>, Observable<RespShell<RespLiveVertify>>>() {
                    @Override
                    public Observable<RespShell<RespLiveVertify>> call(RespShell<RespImageUpload> shell) {
                        return V2Api.liveVertify(new ReqLiveVertify(shell.result == null ? null : shell.result.fid, tradeNo));
                    }
                })
                .flatMap(new Func1<RespShell<RespLiveVertify>, Observable<RespShell<RespAccountInfo>>>() {
                    @Override
                    public Observable<RespShell<RespAccountInfo>> call(RespShell<RespLiveVertify> shell) {
                        // The result screen shows the limit of the account just opened.
                        return V2Api.accountInfo(new ReqAccountInfo());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespAccountInfo>>(this) {
                    @Override
                    public void onNext(RespShell<RespAccountInfo> shell) {
                        UserManager.setUser(new UserManager.User(shell.result));
                        isOk(shell.status, shell.message);
                    }

                    @Override
                    protected void defaultServerHandle(ServerException e) {
                        if (RespShell.StatusCode_FaceVertifyFail.equals(e.getCode())) {
                            isFail(e.getErrorMessage());
                        } else {
                            isOk(e.getCode(), e.getErrorMessage());
                        }
                    }
                });
    }

    @Override
    public void isOk(String openState, String openStateMessage) {
        Bundle b = new Bundle();
        b.putString(AuditResultsActivity.REQ_OpenState, openState);
        b.putString(AuditResultsActivity.REQ_OpenStateErrorMessage, openStateMessage);
        ActivityJumpUtil.next(this, AuditResultsActivity.class, b, 1000);
        BHHManager.clearActivityStack();
    }

    @Override
    public void isFail(String info) {
        failTex.setText(info);
        failTex.setVisibility(View.VISIBLE);
    }
}
