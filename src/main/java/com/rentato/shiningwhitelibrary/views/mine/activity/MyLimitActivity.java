/*
 * Shows the user's available, total and overflow limits, computed from the cached user's base info
 * when the screen is built. If no user is cached, none of the three text views is written and they
 * keep their layout text. Each start also records an analytics event through Countly.
 */
package com.rentato.shiningwhitelibrary.views.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.presenters.mine.IMyLimitPresenter;
import com.rentato.shiningwhitelibrary.presenters.mine.impl.MyLimitPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.mine.IMyLimitView;

import ly.count.android.sdk.Countly;

/**
 * 我的界面上我的额度界面
 * 功能点：展示总额度，剩余额度，超出额度
 */
public class MyLimitActivity extends BaseActivity implements IMyLimitView{
    public static final String LOG_TAG = MyLimitActivity.class.getSimpleName();
    private IMyLimitPresenter iMyLimitPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_mylimit);
        iMyLimitPresenter = new MyLimitPresenterImpl(this);
        initActionBar();
        initView();
    }

    private void initView() {
        TextView tvAvalLimitMoney = (TextView) findViewById(R.id.tv_aval_limit_money);
        TextView tvOverflowMoney = (TextView) findViewById(R.id.tv_overflow_money);
        TextView tvAllLimit = (TextView) findViewById(R.id.tv_all_limit);
        UserManager.User user = UserManager.getUser();
        if(user!=null){
            // Both limits are stored as strings and parsed here; the overflow is the amount by
            // which the available limit exceeds the credit limit.
            double availableLimit = Double.valueOf(user.getUserBaseInfo().availableLimit);
            double creditLimit = Double.valueOf(user.getUserBaseInfo().creditLimit);
            double overflowMoney =availableLimit-creditLimit;
            // The available limit is written only when positive; at zero or below, that view keeps
            // its layout text.
            if(availableLimit > 0){
                tvAvalLimitMoney.setText(StringUtil.formatMoneyByYuan(availableLimit));
            }
            tvAllLimit.setText(StringUtil.formatMoneyByYuan(creditLimit));
            // Negative overflow is shown as zero: available 1200 with credit 1000 shows 200, while
            // available 800 with credit 1000 gives -200 and shows 0.
            tvOverflowMoney.setText(StringUtil.formatMoneyByYuan(overflowMoney < 0 ? 0 : overflowMoney));
        }
    }

    private void initActionBar() {
        actionBar().setTitle("额度详情");
        actionBar().setSimpleBack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Countly.sharedInstance().recordEvent("00200000");
    }
}
