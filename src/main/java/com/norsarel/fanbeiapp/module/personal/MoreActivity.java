/*
 * Shows an About screen: getLayoutId supplies the layout, and initView styles the status bar and
 * fills in the toolbar title and a fixed version text. The back arrow's click handler closes the
 * screen.
 */
package com.norsarel.fanbeiapp.module.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.StatusBarUtils;
import com.norsarel.fanbeiapp.R;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

/**
 * 关于页面
 */
public class MoreActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        mToolbarTitle.setText("关于");
        mTvVersionName.setText("当前版本:3.3.0");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.toolbar_back,

    })
    public void onViewClicked(View view) {
        // Drops a click that CommonUtils judges too soon after the previous one, so a double tap
        // doesn't run goBack twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
            default:
                ActivityJumpUtil.goBack(this);
                break;
        }
    }
}
