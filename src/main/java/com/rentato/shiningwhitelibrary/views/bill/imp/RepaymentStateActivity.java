/*
 * Shows the result of a repayment from a status code and an amount passed in the launching Intent,
 * picking the icon, title, description text and which views are visible. onCreate creates the
 * presenter, sets up the action bar, then reads the extras and binds views in initInfo. The result
 * button, onBackPressed and the back key each call goBackWithResult with
 * RepaymentActivity.RESULT_CODE and no data. The presenter callbacks are empty.
 */
package com.rentato.shiningwhitelibrary.views.bill.imp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.presenters.bill.IRepaymentPresenter;
import com.rentato.shiningwhitelibrary.presenters.bill.RepaymentPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.bill.IRepaymentView;

public class RepaymentStateActivity extends BaseActivity implements View.OnClickListener,IRepaymentView{

    private ImageView repaymentStateImage;
    private TextView repaymentStateTv;
    private TextView repaymentStateDescribeTv;
    private Button repayment_state_button;
    /**
     * Read once in initInfo and used only to choose one of three result layouts.
     */
    private int payStateType;
    /**
     * Must hold a decimal number string whenever payStateType is 0, since the success branch
     * parses it with Double.parseDouble.
     */
    private String payVal;//还款金额
    private TextView repayment_succeed;
    private IRepaymentPresenter repaymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_repayment_state);
        // The presenter is built before any views are bound and takes this activity as its view.
        repaymentPresenter = new RepaymentPresenterImpl(this);
        initActionBar();
        initInfo();
    }

    private  void sleepDate(){
    }

    private void initInfo(){
        // A missing extra yields the default 100, which falls through to the failure branch.
        payStateType = getIntent().getIntExtra("payStateType",100);
        payVal= getIntent().getStringExtra("payVal");
        repaymentStateImage = (ImageView) findViewById(R.id.repayment_state_image);
        repaymentStateTv= (TextView) findViewById(R.id.repayment_state_tv);
        repaymentStateDescribeTv= (TextView) findViewById(R.id.repayment_state_describe_tv);
        repayment_state_button= (Button) findViewById(R.id.repayment_state_button);
        repayment_succeed= (TextView) findViewById(R.id.repayment_succeed);
        // The listener is set whatever the state; the button is hidden only in the processing
        // branch.
        repayment_state_button.setOnClickListener(this);
        //payStateType;0-成功，1-处理中，其他-失败，默认100
        if(payStateType == 0){
            repaymentStateImage.setImageResource(R.mipmap.v3_icon_result_succeed);
            repaymentStateTv.setText("还款成功");
            // The amount is parsed and then formatted, e.g. "12.5" becomes 12.5 before
            // formatMoneyByYuan turns it into display text.
            repayment_succeed.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(payVal)));
            repaymentStateDescribeTv.setVisibility(View.GONE);
            repayment_succeed.setVisibility(View.VISIBLE);
            repayment_state_button.setVisibility(View.VISIBLE);
        }else if(payStateType == 1){
            repaymentStateImage.setImageResource(R.mipmap.v3_icon_result_waiting);
            repaymentStateTv.setText("还款处理中");
            repaymentStateDescribeTv.setText("已提交申请，等待还款处理");
            repaymentStateDescribeTv.setVisibility(View.VISIBLE);
            repayment_succeed.setVisibility(View.GONE);
            repayment_state_button.setVisibility(View.GONE);
            sleepDate();
        }else{
            repaymentStateImage.setImageResource(R.mipmap.v3_icon_result_defeated);
            repaymentStateTv.setText("还款失败");
            repaymentStateDescribeTv.setText("系统错误");
            repaymentStateDescribeTv.setVisibility(View.VISIBLE);
            repayment_succeed.setVisibility(View.GONE);
            repayment_state_button.setVisibility(View.VISIBLE);
        }
    }

    private void initActionBar() {
        actionBar().setTitle("还款结果");
        // The same result code that every exit path below passes to goBackWithResult.
        actionBar().setSimpleBack(RepaymentActivity.RESULT_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.repayment_state_button){
            // Returns to the caller with RESULT_CODE and a null data Intent.
            ActivityJumpUtil.goBackWithResult(RepaymentStateActivity.this, RepaymentActivity.RESULT_CODE, null);
        }

    }

    /**
     * Routes the back action through goBackWithResult so the caller receives RESULT_CODE.
     */
    @Override
    public void onBackPressed() {
        ActivityJumpUtil.goBackWithResult(RepaymentStateActivity.this, RepaymentActivity.RESULT_CODE, null);
    }

    /**
     * The three presenter callbacks below have empty bodies.
     */
    @Override
    public void successRepayment(RespRepayment info) {

    }


    @Override
    public void failRepayment() {

    }

    @Override
    public void payOff(RespInstallmentSettlement info) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns false without passing it to super; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            ActivityJumpUtil.goBackWithResult(RepaymentStateActivity.this, RepaymentActivity.RESULT_CODE, null);
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }
}
