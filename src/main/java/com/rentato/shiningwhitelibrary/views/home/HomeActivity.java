/*
 * Shows the signed-in user's credit account home screen and sends taps on to the bill, limit,
 * installment, help and settings screens. On start it first renders the account info already
 * cached in UserManager. It then asks the presenter to reload. updateUI fills the general figures
 * and then the status area, whose layout comes from mapping the account flags to a UserState. The
 * status area's view tag, set during that fill, later decides where a tap on it leads. A scroll
 * listener fades in the action bar background and swaps its colours past a threshold, and a
 * returned RESULT_CODE triggers another reload.
 */
package com.rentato.shiningwhitelibrary.views.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.presenters.home.HomePresenterImpl;
import com.rentato.shiningwhitelibrary.presenters.home.IHomePresenter;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;
import com.rentato.shiningwhitelibrary.views.amortize.activity.BillAmortizeListActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.AllBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.TestLayoutActivity;
import com.rentato.shiningwhitelibrary.views.deal.DealParticularsActvity;
import com.rentato.shiningwhitelibrary.views.mine.activity.MyLimitActivity;
import com.rentato.shiningwhitelibrary.views.open.activity.OpenExplainActivity;
import com.rentato.shiningwhitelibrary.views.setting.HelperCenterActivity;
import com.rentato.shiningwhitelibrary.views.setting.MoreActivity;
import com.rentato.shiningwhitelibrary.widget.MarqueeText;
import com.rentato.shiningwhitelibrary.widget.NotifyDialog;
import com.rentato.shiningwhitelibrary.widget.ObservableScrollView;

import ly.count.android.sdk.Countly;

/**
 * Serves as the View.OnClickListener, whose onClick chooses its action from the clicked view's id.
 * It is also the IHomeView that the presenter receives in onCreate.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, IHomeView {

    public static final String LOG_TAG = "HomeActivity";
    /**
     * Evaluates to "HomeActivitybaseInfo": the log tag with a suffix appended.
     */
    public static final String BASE_INFO = HomeActivity.LOG_TAG + "baseInfo";

    /**
     * REQUEST_CODE is passed when the repayment screen opens. onActivityResult reloads whenever a
     * child returns RESULT_CODE, whatever the request code was.
     */
    public static final int REQUEST_CODE = 1390;
    public static final int RESULT_CODE = 1391;

    // UI references
    private View statusLyt;            // 状态相关信息区域
    private Button immediateRepayBtn;  // 立即还款按钮
    private Button installmentBtn;     // 分期按钮
    private Button showDetailsBtn;     // 账单详情按钮
    private Button detailsAmountBtn;   // 额度明细
    private NotifyDialog notifyDialog; // 提醒弹窗
    private TextView nextRepayTex;     // 下月应还
    private TextView availableCreditTex; // 可用信用额度
    private TextView billingDateTex;   // 账单日
    private TextView repayDateTex;     // 最后还款日
    private MarqueeText repayWarnTex;  // 还款提示

    /**
     * General-purpose lines of the status area, bound to aTex through dTex. fillDataOfUserState
     * gives them a different meaning per state; for example, labelTex heads either the available
     * limit or the amount still due.
     */
    private TextView labelTex;
    private TextView amountTex;
    private TextView subTex;
    private TextView hintTex;
    private ImageView warnImg;

    /**
     * Background layer behind the action bar. Its alpha follows how far contentSV has scrolled
     * compared with the height of contentLyt.
     */
    private View actionBarBGLyt;
    private ObservableScrollView contentSV;
    private View contentLyt;

    private IHomePresenter homePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first so that every view field is bound before the presenter, which gets
        // this activity as its view, is created.
        initViews();
        this.homePresenter = new HomePresenterImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Renders whatever account info UserManager already holds so the screen fills at once.
        // With no user or no cached info, the screen keeps its earlier contents.
        if (UserManager.getUser() != null) {
            RespAccountInfo info = UserManager.getUser().getUserBaseInfo();
            if (info != null) {
                this.updateUI(info);
            }
        }
        // The reload is requested after the cached render, so fresh data arriving through updateUI
        // overwrites it.
        this.homePresenter.requestUserData(false);
        // Analytics is best-effort: any exception from Countly is swallowed so it cannot stop the
        // activity from starting.
        try {
            Countly.sharedInstance().recordEvent("00100000");
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        // Marquee scrolling stops while the activity is not visible; fillGeneralData starts it
        // again on the next update that carries a notice.
        repayWarnTex.stopScroll();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last notice dialog so it is not left attached to a destroyed activity.
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {

        // The layout must be set before the findViewById calls below, because they look up views
        // in it.
        setContentView(R.layout.v3_activity_home);

        statusLyt = findViewById(R.id.statusLyt);
        immediateRepayBtn = (Button) findViewById(R.id.immediateRepayBtn);
        installmentBtn = (Button) findViewById(R.id.installmentBtn);
        showDetailsBtn = (Button) findViewById(R.id.showDetailsBtn);
        detailsAmountBtn = (Button) findViewById(R.id.detailsAmountBtn);
        nextRepayTex = (TextView) findViewById(R.id.nextRepayTex);
        availableCreditTex = (TextView) findViewById(R.id.availableCreditTex);
        billingDateTex = (TextView) findViewById(R.id.billingDateTex);
        repayDateTex = (TextView) findViewById(R.id.repayDateTex);
        repayWarnTex = (MarqueeText) findViewById(R.id.repayWarnTex);
        labelTex = (TextView) findViewById(R.id.aTex);
        amountTex = (TextView) findViewById(R.id.bTex);
        subTex = (TextView) findViewById(R.id.cTex);
        hintTex = (TextView) findViewById(R.id.dTex);
        warnImg = (ImageView) findViewById(R.id.warnImg);

        contentSV = (ObservableScrollView) findViewById(R.id.contentSV);
        contentLyt = findViewById(R.id.contentLyt);
        actionBarBGLyt = findViewById(R.id.abBGLyt);
        // The bar background starts fully transparent over the content; the scroll listener raises
        // its alpha as the user scrolls.
        actionBarBGLyt.setAlpha(0.0f);
        actionBar().getCenterTex().setText(R.string.v2_home_title);
        actionBar().getCenterTex().setTextColor(this.getResources().getColor(R.color.v2_actionbar_bg));
        actionBar().setSimpleBack();
        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
        // Removing the action bar's own background lets the fading actionBarBGLyt layer show
        // through.
        actionBar().getRootLyt().setBackgroundDrawable(null);
        actionBar().getSeparateView().setVisibility(View.INVISIBLE);

        contentSV.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t) {
                // height is the scrollable distance. Alpha grows three times faster than the
                // scrolled fraction. For example, 2000px of content in a 1400px viewport gives
                // 600, so t = 60 gives alpha 0.3 and t = 100 gives 0.5.
                int height = contentLyt.getHeight() - contentSV.getHeight();
                // Content that fits the viewport cannot scroll, and this branch also avoids
                // dividing by zero.
                if (height <= 0) {
                    actionBarBGLyt.setAlpha(0.0f);
                } else {
                    actionBarBGLyt.setAlpha(t / (height * 1.0f) * 3);
                }

                // At 0.4 or below the bar counts as light: white title, white back icon, hidden
                // separator. Above 0.4 it shows a black title, dark icon and visible separator.
                // With the 600px example, t = 80 gives 0.4 and stays white, while t = 81 switches.
                // isBlack makes each change happen once per crossing rather than on every scroll
                // event.
                if (actionBarBGLyt.getAlpha() <= 0.4) {
                    if (isBlack) {
                        isBlack = false;
                        actionBar().getCenterTex().setTextColor(Color.WHITE);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back_white);
                        actionBar().getSeparateView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!isBlack) {
                        isBlack = true;
                        actionBar().getCenterTex().setTextColor(Color.BLACK);
                        actionBar().getLeftImg().setImageResource(R.mipmap.v2_back);
                        actionBar().getSeparateView().setVisibility(View.VISIBLE);

                    }
                }
            }
        });

    }

    /**
     * Records which colour scheme the scroll listener applied last. It starts false, so the first
     * switch happens when alpha first exceeds 0.4.
     */
    private boolean isBlack = false;

    @Override
    public void stopRefresh() {
    }

    /**
     * General figures are filled before the status area, and both read the same RespAccountInfo.
     * Amounts and dates are parsed directly, so a null or non-numeric amount, or a date with fewer
     * than three '-' parts, throws here.
     */
    @Override
    public void updateUI(RespAccountInfo userInfo) {
        // general
        fillGeneralData(userInfo);

        // user state
        fillDataOfUserState(userInfo);
    }

    /**
     * openFlag is checked first: 1, 4 and 5 give available, and 2 gives billPaidOff. Any other
     * number falls through to the flags. Overdue wins; otherwise installFlag picks the installment
     * or plain bill branch, and minRepayFlag picks paid-minimum or minimum-due inside it. Example:
     * openFlag "3", dlqFlag "false", installFlag "true", minRepayFlag "false" gives
     * minimumDueInstallment.
     */
    private UserState getUserState(RespAccountInfo userInfo) {
        // A null or non-numeric openFlag throws NumberFormatException before any state is chosen.
        int openInt = Integer.valueOf(userInfo.openFlag);
        if (openInt == 1) {
            return UserState.available;
        } else if (openInt == 2) {
            return UserState.billPaidOff;
        } else if (openInt == 4) {
            return UserState.available;
        } else if (openInt == 5) {
            return UserState.available;
        } else {
            // Boolean.valueOf is true only for "true" in any letter case. Null or any other text
            // counts as false, so a missing flag means not overdue and not installment.
            boolean overdue = Boolean.valueOf(userInfo.dlqFlag);
            if (overdue) {
                // 逾期
                return UserState.overdue;
            } else {
                boolean instalFlag = Boolean.valueOf(userInfo.installFlag);
                if (instalFlag) {
                    // 分期 && 正常
                    boolean minRepayFlag = Boolean.valueOf(userInfo.minRepayFlag);
                    if (minRepayFlag) {
                        // 已还最低还款额
                        return UserState.paidMinimumInstallment;
                    } else {
                        // 未还最低还款额
                        return UserState.minimumDueInstallment;
                    }
                } else {
                    // 账单 && 正常
                    boolean minRepayFlag = Boolean.valueOf(userInfo.minRepayFlag);
                    if (minRepayFlag) {
                        // 已还最低还款额
                        return UserState.paidMinimum;
                    } else {
                        // 未还最低还款额
                        return UserState.minimumDue;
                    }
                }
            }
        }
    }

    /**
     * 将状态的区域填充相应的内容
     *
     * @param userInfo
     */
    private void fillDataOfUserState(RespAccountInfo userInfo) {
        // Every case except default sets the visibility of all nine status views and the statusLyt
        // tag. The same views are reused across updates, so a previous state's buttons, hint or
        // warning must be hidden explicitly.
        UserState userState = getUserState(userInfo);

        Log.d(HomeActivity.LOG_TAG, userState.toString());

        switch (userState) {
            case available:
                labelTex.setText("当前可用额度(元)");
                double availableAmt = Double.valueOf(userInfo.availableLimit);
                // A zero or negative available limit shows the used-up text instead of an amount.
                if (availableAmt > 0) {
                    amountTex.setText(StringUtil.formatMoneyByYuan(availableAmt));
                } else {
                    amountTex.setText("用完啦");
                }
                // In this state the total always comes from creditLimit, whatever the available
                // limit is.
                subTex.setText("总额度" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.creditLimit)));
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.GONE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.VISIBLE);
                // The tag is the tap target for statusLyt: true opens MyLimitActivity, and false
                // opens the current bill in onClick.
                statusLyt.setTag(true);
                break;
            case availableWithTotal:
                labelTex.setText("当前可用额度(元)");
                double availableAmt2 = Double.valueOf(userInfo.availableLimit);
                if (availableAmt2 > 0) {
                    amountTex.setText(StringUtil.formatMoneyByYuan(availableAmt2));
                } else {
                    amountTex.setText("用完啦");
                }
                // The total shows the larger of the two limits. Available 12000 and credit 10000
                // differ by 2000, so the total reads 12000; equal values fall to creditLimit.
                double creditAmt2 = Double.valueOf(userInfo.availableLimit) - Double.valueOf(userInfo.creditLimit);
                if (creditAmt2 > 0) {
                    subTex.setText("总额度" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.availableLimit)));
                } else {
                    subTex.setText("总额度" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.creditLimit)));
                }
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.GONE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.VISIBLE);
                statusLyt.setTag(true);
                break;
            case availableShowDetails:
                labelTex.setText("当前可用额度(元)");
                double availableAmt3 = Double.valueOf(userInfo.availableLimit);
                if (availableAmt3 > 0) {
                    amountTex.setText(StringUtil.formatMoneyByYuan(availableAmt3));
                } else {
                    amountTex.setText("用完啦");
                }
                double creditAmt3 = Double.valueOf(userInfo.availableLimit) - Double.valueOf(userInfo.creditLimit);
                if (creditAmt3 > 0) {
                    subTex.setText("总额度" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.availableLimit)));
                } else {
                    subTex.setText("总额度" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.creditLimit)));
                }
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.GONE);
                installmentBtn.setVisibility(View.GONE);
                // Same figures as availableWithTotal, but this state offers the bill details
                // button instead of the limit details button.
                showDetailsBtn.setVisibility(View.VISIBLE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(true);
                break;
            case overdue:
                labelTex.setText("本月剩余应还(元)");
                amountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.preBillBalance)));
                // currDueDate is split on '-', and parts 1 and 2 are read as month and day.
                // Integer.valueOf drops leading zeros, so parts "07" and "05" print as 7 and 5.
                String[] overdueDate = userInfo.currDueDate.split("[-]");
                // dlqDays also goes through Integer.valueOf, so it must be a plain integer string.
                subTex.setText("已逾期" + Integer.valueOf(userInfo.dlqDays) + "天，最后还款日" + Integer.valueOf(overdueDate[1]) + "月" + Integer.valueOf(overdueDate[2]) + "日");
                warnImg.setImageResource(R.mipmap.v3_label_homepage_overdue);
                immediateRepayBtn.setTextColor(this.getResources().getColor(R.color.v3_red_font));
                immediateRepayBtn.setBackgroundResource(R.mipmap.v3_button_home_paga_single);
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.VISIBLE);
                immediateRepayBtn.setVisibility(View.VISIBLE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.GONE);
                // Overdue and every amount-due state tag false, so tapping the status area opens
                // the current bill instead of the limit screen.
                statusLyt.setTag(false);
                break;
            case billPaidOff:
                // labelTex keeps any text an earlier state gave it, but it is hidden here, so that
                // text never shows.
                amountTex.setText("本月账单已还清");
                subTex.setText("赞！本月账单已经还清了");
                labelTex.setVisibility(View.INVISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.GONE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.VISIBLE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(false);
                break;
            // Installment accounts that paid the minimum get both the repay and installment
            // buttons, plus a hint saying when the remainder moves to the next bill.
            case paidMinimumInstallment:
                labelTex.setText("本月剩余应还(元)");
                amountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.preBillBalance)));
                subTex.setText("已还最低还款额");
                String[] installmentDate = userInfo.currDueDate.split("[-]");
                // The month and day come from the same currDueDate split used elsewhere, so the
                // hint names the last repayment day.
                hintTex.setText("剩余部分如不在" + Integer.valueOf(installmentDate[1]) + "月" + Integer.valueOf(installmentDate[2]) + "日前还款，将转入下月账单");
                warnImg.setImageResource(R.mipmap.v3_label_homepage_lowest);
                // Both installment states style the repay button with white text on the line
                // background. Overdue, minimumDue and paidMinimum use red text on the single
                // background.
                immediateRepayBtn.setTextColor(this.getResources().getColor(R.color.shining_white_ffffff));
                immediateRepayBtn.setBackgroundResource(R.mipmap.v3_button_home_paga_line);
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.VISIBLE);
                warnImg.setVisibility(View.VISIBLE);
                immediateRepayBtn.setVisibility(View.VISIBLE);
                installmentBtn.setVisibility(View.VISIBLE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(false);
                break;
            case minimumDueInstallment:
                labelTex.setText("本月剩余应还(元)");
                amountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.preBillBalance)));
                String[] installmentDate2 = userInfo.currDueDate.split("[-]");
                subTex.setText("最低还款" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.minPaymentAmt)) + "，" + "最后还款日" + Integer.valueOf(installmentDate2[1]) + "月" + Integer.valueOf(installmentDate2[2]) + "日");
                // warnImg is hidden in this state, so its image is not set; an image from an
                // earlier state stays loaded but invisible.
                immediateRepayBtn.setTextColor(this.getResources().getColor(R.color.shining_white_ffffff));
                immediateRepayBtn.setBackgroundResource(R.mipmap.v3_button_home_paga_line);
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.VISIBLE);
                installmentBtn.setVisibility(View.VISIBLE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(false);
                break;
            case minimumDue:
                labelTex.setText("本月剩余应还(元)");
                amountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.preBillBalance)));
                String[] normalDate = userInfo.currDueDate.split("[-]");
                subTex.setText("最低还款" + StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.minPaymentAmt)) + "，" + "最后还款日" + Integer.valueOf(normalDate[1]) + "月" + Integer.valueOf(normalDate[2]) + "日");
                immediateRepayBtn.setTextColor(this.getResources().getColor(R.color.v3_red_font));
                immediateRepayBtn.setBackgroundResource(R.mipmap.v3_button_home_paga_single);
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.INVISIBLE);
                warnImg.setVisibility(View.INVISIBLE);
                immediateRepayBtn.setVisibility(View.VISIBLE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(false);
                break;
            case paidMinimum:
                labelTex.setText("本月剩余应还(元)");
                amountTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(userInfo.preBillBalance)));
                subTex.setText("已还最低还款额");
                String[] normalDate2 = userInfo.currDueDate.split("[-]");
                hintTex.setText("剩余部分如不在" + Integer.valueOf(normalDate2[1]) + "月" + Integer.valueOf(normalDate2[2]) + "日前还款，将转入下月账单");
                warnImg.setImageResource(R.mipmap.v3_label_homepage_lowest);
                immediateRepayBtn.setTextColor(this.getResources().getColor(R.color.v3_red_font));
                immediateRepayBtn.setBackgroundResource(R.mipmap.v3_button_home_paga_single);
                labelTex.setVisibility(View.VISIBLE);
                amountTex.setVisibility(View.VISIBLE);
                subTex.setVisibility(View.VISIBLE);
                hintTex.setVisibility(View.VISIBLE);
                warnImg.setVisibility(View.VISIBLE);
                immediateRepayBtn.setVisibility(View.VISIBLE);
                installmentBtn.setVisibility(View.GONE);
                showDetailsBtn.setVisibility(View.GONE);
                detailsAmountBtn.setVisibility(View.GONE);
                statusLyt.setTag(false);
                break;
            // For unknown, or any state without a case, the status views and the statusLyt tag
            // stay as they were.
            default:
                break;
        }
    }

    /**
     * 将常规信息填充到相应的内容
     *
     * @param userInfo
     */
    private void fillGeneralData(RespAccountInfo userInfo) {
        // 可用信用额度
        double availableAmt = Double.valueOf(userInfo.availableLimit);
        // The same parsed pair decides the next-repay text below, and the available figure is
        // shown as parsed.
        double creditAmt = Double.valueOf(userInfo.creditLimit);
        double outAmount = Double.valueOf(userInfo.outAmount);

        // When the available limit exceeds the credit limit, "0.00" is shown instead of outAmount.
        // Available 12000 with credit 10000 shows 0.00; available 3000 with credit 10000 shows
        // outAmount.
        if (availableAmt - creditAmt > 0) {
            nextRepayTex.setText("0.00");
        } else {
            nextRepayTex.setText(StringUtil.formatMoneyByYuan(outAmount));
        }

        availableCreditTex.setText(StringUtil.formatMoneyByYuan(availableAmt));

        // 账单日 & 还款日
        String[] billingDate = userInfo.cycleDate.split("[-]");
        // Only the day part, index 2, of each date is displayed. A part such as "08" shows as 8
        // because it passes through Integer.valueOf.
        billingDateTex.setText(Integer.valueOf(billingDate[2]) + "");
        String[] repayDate = userInfo.currDueDate.split("[-]");
        repayDateTex.setText(Integer.valueOf(repayDate[2]) + "");

        // 还款提示
        if (!StringUtil.isEmpty(userInfo.noticeMessage)) {
            // The marquee is shown and focused before scrolling starts. Its text is replaced only
            // when the incoming message differs from what it holds.
            repayWarnTex.setVisibility(View.VISIBLE);
            repayWarnTex.setFocusable(true);
            repayWarnTex.requestFocus();
            if (!userInfo.noticeMessage.equals(repayWarnTex.getText())) {
                repayWarnTex.setText(userInfo.noticeMessage);
            }
            repayWarnTex.startScroll();
        } else {
            repayWarnTex.setVisibility(View.INVISIBLE);
        }

        // 提醒dialog
        if (!StringUtil.isEmpty(userInfo.popNoticeTitle)) {
            // A non-empty title opens a new dialog on every update. The previous dialog is
            // dismissed first, so only one is held and onDestroy can close it. Because onStart
            // renders cached info, the dialog can appear again each time the activity starts.
            if (notifyDialog != null) {
                notifyDialog.dismiss();
            }
            notifyDialog = new NotifyDialog(this);
            notifyDialog.setTitle(userInfo.popNoticeTitle);
            notifyDialog.setContent(userInfo.popNoticeContent);
            notifyDialog.show();
        }
    }

    @Override
    public void jumpRegisterView() {
        ActivityJumpUtil.next(this, OpenExplainActivity.class, true);
    }

    @Override
    public void onClick(View v) {
        // Most branches call UserManager.getUser() and read its account info directly, so they
        // need a signed-in user with cached account info.
        int id = v.getId();
        if (id == R.id.immediateRepayBtn) {
            // 立即还款
            Bundle b = new Bundle();
            // Amounts are parsed from the cached account info, so a null or non-numeric value
            // throws before the screen opens. REQUEST_CODE routes the result back through
            // onActivityResult.
            b.putDouble("openBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().openBalance));
            b.putDouble("totalCreditAmt", Double.parseDouble(UserManager.getUser().getUserBaseInfo().totalCreditAmt));
            b.putDouble("preBillBalance", Double.parseDouble(UserManager.getUser().getUserBaseInfo().preBillBalance));
            b.putInt("type", 0);
            ActivityJumpUtil.next(this, TestLayoutActivity.class, b, HomeActivity.REQUEST_CODE, false);
        } else if (id == R.id.installmentBtn) {
            // 分期
            ActivityJumpUtil.next(this, AmortizeOptActivity.class);
        } else if (id == R.id.availableCreditLyt || id == R.id.detailsAmountBtn) {
            // 可用额度 & 额度明细
            ActivityJumpUtil.next(this, MyLimitActivity.class);
        } else if (id == R.id.showDetailsBtn) {
            // 本月内容
            UserManager.User user = UserManager.getUser();
            // This branch does nothing when no user is signed in.
            if (user != null) {
                RespAccountInfo userInfo = user.getUserBaseInfo();
                String[] current = DateUtil.getData(userInfo.lastCycleStartDate).split("-");
                String[] last = DateUtil.getData(userInfo.lastCycleEndDate).split("-");
                Bundle bundle = new Bundle();
                bundle.putString("title", "本月账单");
                // CycleNo is one less than currCycleNo, so "12" gives "11". It is sent with type 1
                // and a title built from the lastCycle start and end dates.
                bundle.putString("CycleNo", (Integer.parseInt(userInfo.currCycleNo) - 1) + "");
                bundle.putInt("type", 1);
                // If either date string splits into fewer than three parts, the index access
                // throws and the plain title is used instead.
                try {
                    bundle.putString("data", "本月账单(" + current[1] + "月" + current[2] + "日－" + last[1] + "月" + last[2] + "日)");
                } catch (Exception e) {
                    bundle.putString("data", "本月账单");
                }
                ActivityJumpUtil.next(this, MonthlyBillActivity.class, bundle, 100, false);
            }
        } else if (id == R.id.nextRepayLyt) {
            // 下月内容
            String[] currentNext = DateUtil.getData(UserManager.getUser().getUserBaseInfo().cycleStartDate).split("-");
            // Next month's bill passes currCycleNo unchanged with type 2. There is no fallback
            // title here, so both dates must split into at least three parts.
            String[] lastNext = DateUtil.getData(UserManager.getUser().getUserBaseInfo().cycleEndDate).split("-");
            Bundle b = new Bundle();
            b.putString("title", "下月应还");
            b.putString("CycleNo", UserManager.getUser().getUserBaseInfo().currCycleNo);
            b.putInt("type", 2);
            b.putString("data", "下月账单(" + currentNext[1] + "月" + currentNext[2] + "日－" + lastNext[1] + "月" + lastNext[2] + "日)");
            ActivityJumpUtil.next(this, MonthlyBillActivity.class, b, 100, false);
        } else if (id == R.id.allBillLyt) {
            // 全部账单
            ActivityJumpUtil.next(this, AllBillActivity.class);
        } else if (id == R.id.installmentLyt) {
            // 分期中心
            ActivityJumpUtil.next(this, BillAmortizeListActivity.class);
        } else if (id == R.id.dealParticularsLyt) {
            // 交易明细
            ActivityJumpUtil.next(this, DealParticularsActvity.class);
        } else if (id == R.id.helperCenterLyt) {
            // 帮助中心
            ActivityJumpUtil.next(this, HelperCenterActivity.class);
        } else if (id == R.id.settingLyt) {
            // 更多
            ActivityJumpUtil.next(this, MoreActivity.class);
        } else if (id == R.id.statusLyt) {
            // 状态相关区域
            Object obj = v.getTag();
            // No tag exists until fillDataOfUserState has handled a known state, so a tap before
            // that does nothing.
            if (obj != null) {
                boolean isTrue = (Boolean) obj;
                if (isTrue) {
                    ActivityJumpUtil.next(this, MyLimitActivity.class);
                } else {
                    // Same navigation as showDetailsBtn. Here only the account info is checked for
                    // null, so a signed-in user must exist.
                    RespAccountInfo userInfo = UserManager.getUser().getUserBaseInfo();
                    if (userInfo != null) {
                        String[] current = DateUtil.getData(userInfo.lastCycleStartDate).split("-");
                        String[] last = DateUtil.getData(userInfo.lastCycleEndDate).split("-");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "本月账单");
                        bundle.putString("CycleNo", (Integer.parseInt(userInfo.currCycleNo) - 1) + "");
                        bundle.putInt("type", 1);
                        try {
                            bundle.putString("data", "本月账单(" + current[1] + "月" + current[2] + "日－" + last[1] + "月" + last[2] + "日)");
                        } catch (Exception e) {
                            bundle.putString("data", "本月账单");
                        }
                        ActivityJumpUtil.next(this, MonthlyBillActivity.class, bundle, 100, false);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so RESULT_CODE returned from either the repayment
        // request or a request with code 100 triggers a reload.
        if (resultCode == RESULT_CODE) {
            this.homePresenter.requestUserData(false);
        }
    }

    /**
     * The states the status area can show. getUserState picks one from the account flags, and
     * fillDataOfUserState lays out the views and sets the tap target for it.
     */
    enum UserState {
        available, availableWithTotal, availableShowDetails,
        unknown,
        overdue, billPaidOff, paidMinimumInstallment, minimumDueInstallment, minimumDue, paidMinimum
    }
}
