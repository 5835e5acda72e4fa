/*
 * Shows the user's real name and a masked ID number. The personal info request is made in onCreate
 * only after initInfo has looked up the two text views, since the successPersonalInfo callback
 * writes straight into them. The name is shown as received, and only the ID is masked before
 * display.
 */
package com.rentato.shiningwhitelibrary.views.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.presenters.mine.IRealNamePresenter;
import com.rentato.shiningwhitelibrary.presenters.mine.impl.RealNamePresenterImpl;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.mine.IRealNameView;

/**
 * 我的界面
 *  个人信息界面
 */
public class RealNameActivity extends BaseActivity implements IRealNameView{
    private IRealNamePresenter iRealNamePresenter;
    private TextView tv_real_name;
    private TextView tv_real_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_realname);
        iRealNamePresenter = new RealNamePresenterImpl(this);
        initActionBar();
        initInfo();
        iRealNamePresenter.getPersonalInfo();
    }


    private void initInfo() {
        tv_real_name = (TextView) findViewById(R.id.tv_real_name);
        tv_real_number = (TextView) findViewById(R.id.tv_real_number);
    }

    private void initActionBar() {
        actionBar().setTitle("个人信息");
        actionBar().setSimpleBack();
    }

    @Override
    public void successPersonalInfo(RespPersonalInfo respPersonalInfo) {
        tv_real_name.setText(respPersonalInfo.userName);
        int length = respPersonalInfo.certId.length();
        StringBuffer buffer = new StringBuffer();
        // 证件号只显示首尾各一位，中间用*遮盖
        if(length>3){
            buffer.append(respPersonalInfo.certId.substring(0, 1));
            // The loop writes length-2 stars, so the masked text keeps the original length: a
            // 6-character ID 123456 becomes 1****6.
            for(int i=0;i<length-2;i++){
                buffer.append("*");
            }
            buffer.append(respPersonalInfo.certId.substring(length-1, length));
        }else{
            // IDs of three characters or fewer skip masking and are shown exactly as received.
            buffer.append(respPersonalInfo.certId);
        }
        tv_real_number.setText(buffer.toString());
    }
}
