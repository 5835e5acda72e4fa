/*
 * Shows one of five result layouts for an open-state code that arrives in the launching intent.
 * openStateResult maps the code to a layout and records it in currentState. goneCurrentState hides
 * whichever layout that field names before another one is shown. The code 20003114 keeps the
 * screen waiting and asks the presenter for the state again after three seconds. onDestroy drops
 * that pending request and stops the presenter.
 */
package com.rentato.shiningwhitelibrary.views.open.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.presenters.open.IAuditResultsPresenter;
import com.rentato.shiningwhitelibrary.presenters.open.impl.AuditResultsPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;
import com.rentato.shiningwhitelibrary.views.open.IAuditResultsView;

/**
 * 审核结果
 */
public class AuditResultsActivity extends BaseActivity implements View.OnClickListener, IAuditResultsView {
    /**
     * 开通状态
     */
    public static final String REQ_OpenState = "ros";
    /**
     * 开通状态错误信息提示
     */
    public static final String REQ_OpenStateErrorMessage = "rosem";

    /**
     * Each layout matches one currentState value: openFailLyt 1, openFailLyt02 2, auditLyt 3,
     * openOkLyt 4 and alwaysRegisterLyt 5.
     */
    private LinearLayout openFailLyt, auditLyt, openOkLyt, openFailLyt02, alwaysRegisterLyt;

    private IAuditResultsPresenter iAuditResultsPresenter;

    private TextView failTautologyDateTex, moneyTex, moneySecondTex;

    /**
     * Set once 20003114 has been seen and never cleared, so a later failure shows openFailLyt02
     * even when a message is present.
     */
    private boolean isWating = false;


    /**
     * Stays -1 until the first layout is shown; goneCurrentState has no case for -1 and hides
     * nothing.
     */
    private int currentState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_activity_audit_results);

        openFailLyt = (LinearLayout) findViewById(R.id.openFailLyt);
        failTautologyDateTex = (TextView) findViewById(R.id.failTautologyDateTex);
        openFailLyt02 = (LinearLayout) findViewById(R.id.openFailLyt02);
        findViewById(R.id.backHomeBtn).setOnClickListener(this);
        alwaysRegisterLyt = (LinearLayout) findViewById(R.id.alwaysRegisterLyt);
        findViewById(R.id.backHomeBtn2).setOnClickListener(this);
        auditLyt = (LinearLayout) findViewById(R.id.auditLyt);
        openOkLyt = (LinearLayout) findViewById(R.id.openOkLyt);
        moneyTex = (TextView) findViewById(R.id.moneyTex);
        moneySecondTex = (TextView) findViewById(R.id.moneySecondTex);
        findViewById(R.id.gotoHomeBtn).setOnClickListener(this);

        actionBar().setTitle("审核结果");
        actionBar().setSimpleBack();
        iAuditResultsPresenter = new AuditResultsPresenterImpl(this);


        // String.valueOf turns a missing REQ_OpenState extra into the text "null", which matches
        // no code and lands in the failure branch; the message extra may stay null.
        openStateResult(String.valueOf(getIntent().getStringExtra(REQ_OpenState)), getIntent().getStringExtra(REQ_OpenStateErrorMessage));
    }

    @Override
    protected void onDestroy() {
        // The delayed poll is removed first, so getOpenState cannot run after the presenter has
        // been stopped.
        handler.removeCallbacksAndMessages(null);
        iAuditResultsPresenter.stopReq();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both home buttons open HomeActivity through ActivityJumpUtil.next with the flag true,
        // while backHomeBtn only goes back one screen.
        if (id == R.id.gotoHomeBtn || id == R.id.backHomeBtn2) {
            ActivityJumpUtil.next(this, HomeActivity.class, true);
        } else if (id == R.id.backHomeBtn) {
            ActivityJumpUtil.goBack(this);
        }
    }

    @Override
    public void openStateResult(String openState, String openStateMessage) {
        // The constant is on the left of each equals, so a null openState gives false and falls
        // through to the failure branch.
        if ("20003114".equals(openState)) {
            isWating = true;
            currentState = 3;
            auditLyt.setVisibility(View.VISIBLE);
            // Polls once, three seconds later; if that answer comes back through openStateResult
            // as 20003114 again, another poll is scheduled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iAuditResultsPresenter.getOpenState();
                }
            }, 3000);
        } else if ("20000114".equals(openState)) {
            // When the same state repeats, its layout stays visible instead of being hidden and
            // shown again.
            if (currentState != 4) {
                goneCurrentState();
            }
            currentState = 4;
            openOkLyt.setVisibility(View.VISIBLE);
            // The limit comes from the stored user, not the intent; it is formatted once with
            // decimals and once without.
            double v = Double.valueOf(UserManager.getUser().getUserBaseInfo().availableLimit);
            moneyTex.setText(StringUtil.formatMoneyByYuan(v));
            moneySecondTex.setText(StringUtil.formatMoneyByYuanNoDecimal(v));
        } else if ("20001114".equals(openState)) {
            if (currentState != 5) {
                goneCurrentState();
            }
            currentState = 5;
            alwaysRegisterLyt.setVisibility(View.VISIBLE);
        } else {
            goneCurrentState();
            // Example: with the message "x" and no earlier wait, openFailLyt shows "x" and
            // currentState becomes 1; with an empty message, or after a wait, openFailLyt02 is
            // used and currentState becomes 2.
            if (TextUtils.isEmpty(openStateMessage) || isWating) {
                openFailLyt02.setVisibility(View.VISIBLE);
                currentState = 2;
            } else {
                openFailLyt.setVisibility(View.VISIBLE);
                currentState = 1;
                failTautologyDateTex.setText(openStateMessage);
            }
        }
    }

    /**
     * Created during construction on the main thread, so the posted poll runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Hides only the layout recorded in currentState; callers then set the new state and show its
     * layout.
     */
    private void goneCurrentState() {
        switch (currentState) {
            case 1:
                openFailLyt.setVisibility(View.GONE);
                break;
            case 2:
                openFailLyt02.setVisibility(View.GONE);
                break;
            case 3:
                auditLyt.setVisibility(View.GONE);
                break;
            case 4:
                openOkLyt.setVisibility(View.GONE);
                break;
            case 5:
                alwaysRegisterLyt.setVisibility(View.GONE);
                break;
        }
    }
}
