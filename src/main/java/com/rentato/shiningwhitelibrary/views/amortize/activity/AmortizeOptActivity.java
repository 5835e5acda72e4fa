/*
 * Lets the user pick an amount to split into instalments, fetches the plans offered for it and
 * confirms the chosen plan. Each edit to the amount field is converted to cents and checked
 * against the user's minimum and maximum limits. An in-range amount is sent to the presenter, and
 * an out-of-range or empty one puts back two grey placeholder rows. fillStagingList builds one
 * selectable, expandable row per plan and records it in cbViews. Submit reads the checked row from
 * cbViews and opens StagesConfirmDialog, and stagingSucceed moves on to the completion screen.
 * isSelect and the amount together decide whether submit is enabled.
 */
package com.rentato.shiningwhitelibrary.views.amortize.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespTrialStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.TrialCalcDetail;
import com.rentato.shiningwhitelibrary.presenters.amortize.AmortizeOptPresenterImpl;
import com.rentato.shiningwhitelibrary.presenters.amortize.IAmortizeOptPresenter;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.amortize.IAmortizeOptView;
import com.rentato.shiningwhitelibrary.widget.StagesConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class AmortizeOptActivity extends BaseActivity implements View.OnClickListener, IAmortizeOptView {

    /**
     * Created in onCreate with this activity as its view, and given the amount in cents by the
     * text watcher.
     */
    public IAmortizeOptPresenter amortizeOptPresenter;
    private TextView debtTex;   //欠款金额
    private TextView maxStagesTex;  //单笔最高
    private TextView amendMoneyTex; //修改
    private ImageView stagesMoneyDelImg;  //删除键
    private EditText stagesMoneyEdt;    //分期金额
    private TextView amortizeWarnTex;   //分期提示
    private LinearLayout amortizeLstLyt;    //分期列表
    private Button submitBtn;   //提交

    private UserManager.User user;
    /**
     * Text of the last in-range amount sent to the presenter; fillStagingList compares it with the
     * field's current text.
     */
    private String lastInputMoeny = "";
    /**
     * Kept so stagingSucceed can close the confirmation dialog before leaving this screen.
     */
    private Dialog stagesConfirmDialog;

    /**
     * Mirrors the field's focus, because the text watcher needs it to decide on the delete icon
     * and its callback does not say whether the field is focused.
     */
    private boolean edtHasFocus = false;
    /**
     * True only after a plan row's radio image has been checked for the current amount; isCanNext
     * requires it before enabling submit.
     */
    private boolean isSelect = false;//是否有选中的分期
    /**
     * Two placeholder rows, built once in initView and re-added whenever the amount is empty or
     * out of range.
     */
    private List<View> defualtIntoViews = new ArrayList<>(); //默认分期列表

    /**
     * One holder per plan row built by fillStagingList; a row counts as chosen when its radio
     * image's tag is Boolean true.
     */
    private List<fillStagingHolder> cbViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_amortize_opt);

        amortizeOptPresenter = new AmortizeOptPresenterImpl(this);
        initView();
    }

    private void initView() {
        actionBar().getCenterTex().setText("账单分期");
        actionBar().setSimpleBack();
        actionBar().setRightOpt(R.mipmap.v2_ask, this);

        debtTex = (TextView) findViewById(R.id.debtTex);
        maxStagesTex = (TextView) findViewById(R.id.maxStagesTex);
        amendMoneyTex = (TextView) findViewById(R.id.amendMoneyTex);
        stagesMoneyEdt = (EditText) findViewById(R.id.stagesMoneyEdt);
        amortizeWarnTex = (TextView) findViewById(R.id.amortizeWarnTex);
        stagesMoneyDelImg = (ImageView) findViewById(R.id.stagesMoneyDelImg);
        amortizeLstLyt = (LinearLayout) findViewById(R.id.amortizeLstLyt);
        submitBtn = (Button) findViewById(R.id.submitBtn);

        // The hint gets its own 24dp size through the span, so it is sized separately from the
        // typed text.
        SpannableString ss = new SpannableString("请输入分期金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(24, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stagesMoneyEdt.setHint(new SpannedString(ss));

        stagesMoneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text is bold and the hint stays regular weight.
                if (editable.length() > 0) {
                    stagesMoneyEdt.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    stagesMoneyEdt.setTypeface(Typeface.DEFAULT);
                }
            }
        });

        user = UserManager.getUser();
        if (user != null) {
            // The debt shown is openBalance minus totalCreditAmt, both parsed as doubles.
            debtTex.setText(StringUtil.formatMoneyByYuan(
                    Double.valueOf(user.getUserBaseInfo().openBalance) - Double.valueOf(user.getUserBaseInfo().totalCreditAmt)));
            maxStagesTex.setText(StringUtil.formatMoneyByYuanNoDecimal(
                    Double.valueOf(user.getUserBaseInfo().maxInstallableAmt)));
        }

        // Gives initial focus to the amend label instead of the amount field, so edtHasFocus stays
        // false and the delete icon stays hidden when the default amount is filled in.
        amendMoneyTex.setFocusableInTouchMode(true);
        amendMoneyTex.requestFocus();
        amendMoneyTex.findFocus();
        stagesMoneyEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Stored before the visibility check so the text watcher sees the same focus
                // state.
                edtHasFocus = hasFocus;
                if (hasFocus && !TextUtils.isEmpty(stagesMoneyEdt.getText().toString().trim())) {
                    stagesMoneyDelImg.setVisibility(View.VISIBLE);
                } else {
                    stagesMoneyDelImg.setVisibility(View.GONE);
                }
            }
        });

        // Runs after the typeface watcher. It shows the delete icon only for non-blank text while
        // the field has focus, and refreshes the plan list on each edit.
        stagesMoneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    stagesMoneyDelImg.setVisibility(View.GONE);
                } else {
                    if (edtHasFocus) {
                        stagesMoneyDelImg.setVisibility(View.VISIBLE);
                    } else {
                        stagesMoneyDelImg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the previous selection, so submit stays disabled until a plan is
                // checked for the new amount.
                isSelect = false;
                if (editable.length() > 0) {
                    // Typed value times 100, rounded to long, e.g. "12.5" gives 1250.
                    // Non-numeric text such as "." gives -1.
                    long inputMoney = toCents(editable.toString());
                    double maxMoney = Double.valueOf(user.getUserBaseInfo().maxInstallableAmt);
                    double miniMoney = Double.valueOf(user.getUserBaseInfo().minInstallableAmt);

                    // The cents value is compared directly with the parsed limit values. For
                    // example, with a minimum of 50000, typing "499" gives 49900, which shows the
                    // warning.
                    if (inputMoney < miniMoney || inputMoney > maxMoney) {
                        amortizeWarnTex.setVisibility(View.VISIBLE);
                        // Each placeholder View can have only one parent, so the layout must be
                        // emptied before the same views are added again.
                        amortizeLstLyt.removeAllViews();
                        for (View view : defualtIntoViews) {
                            amortizeLstLyt.addView(view);
                        }
                    } else {
                        // Recorded before the request so the response can be matched against this
                        // text.
                        lastInputMoeny = editable.toString();
                        amortizeOptPresenter.getAmortizeList(inputMoney);
                        amortizeWarnTex.setVisibility(View.GONE);
                    }
                } else {
                    amortizeLstLyt.removeAllViews();
                    for (View view : defualtIntoViews) {
                        amortizeLstLyt.addView(view);
                    }
                    amortizeWarnTex.setVisibility(View.GONE);
                }
                // Re-evaluated on every edit, for in-range, out-of-range and empty input alike.
                isCanNext();
            }
        });

        amendMoneyTex.setOnClickListener(this);
        stagesMoneyDelImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        String maxMoney = StringUtil.formatMoneyByYuan(Double.valueOf(user.getUserBaseInfo().maxInstallableAmt));
        String miniMoney = StringUtil.formatMoneyByYuan(Double.valueOf(user.getUserBaseInfo().minInstallableAmt));
        amortizeWarnTex.setText("分期金额必须在" + miniMoney + "元到" + maxMoney + "元之间");
        // Builds placeholder rows for 3 and 6 terms (i * 3), with grey text, a disabled radio
        // image and a dash-like placeholder amount.
        for (int i = 1; i <= 2; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.v2_item_amortize_opt, null);
            TextView totalIndexTex = (TextView) view.findViewById(R.id.totalIndexTex);
            TextView terminallyMoneyTex = (TextView) view.findViewById(R.id.terminallyMoneyTex);
            ImageView isSelectImg = (ImageView) view.findViewById(R.id.isSelectImg);
            totalIndexTex.setTextColor(getResources().getColor(R.color.v2_text_gray));
            terminallyMoneyTex.setTextColor(getResources().getColor(R.color.v2_text_gray));
            isSelectImg.setEnabled(false);
            totalIndexTex.setText(i * 3 + "期");
            terminallyMoneyTex.setText("一一");
            defualtIntoViews.add(view);
        }
        // Filling in the maximum fires the watchers above, so the first plan request happens here.
        // The placeholder rows exist before this call in case the value is out of range.
        stagesMoneyEdt.setText(maxMoney);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == stagesMoneyDelImg.getId()) {
            stagesMoneyEdt.setText("");
        } else if (vid == submitBtn.getId()) {
            TrialCalcDetail trialCalcDetail = null;
            // Keeps the detail of the last row whose tag is true. Rows with a null or false tag
            // leave the earlier choice unchanged.
            for (fillStagingHolder stagingHolder : cbViews) {
                Object objt = stagingHolder.imageView.getTag();
                trialCalcDetail = objt == null ? trialCalcDetail :
                        objt == null || (Boolean) objt ? stagingHolder.trialCalcDetaill : trialCalcDetail;
            }
            if (trialCalcDetail != null) {
                // Same ×100 rounding as in the watcher, so the dialog gets the amount the plans
                // were requested for.
                long totalValue = toCents(stagesMoneyEdt.getText().toString());
                // The dialog gets both the amount in cents and the chosen plan.
                stagesConfirmDialog = new StagesConfirmDialog(AmortizeOptActivity.this, totalValue, trialCalcDetail);
                stagesConfirmDialog.show();
            } else {
                Toast.makeText(AmortizeOptActivity.this, "请选择分期期数", Toast.LENGTH_LONG).show();
            }
        } else if (vid == R.id.amendMoneyTex) {
            // Moves focus to the amount field, opens the soft keyboard and puts the caret after
            // the last character.
            stagesMoneyEdt.setFocusableInTouchMode(true);
            stagesMoneyEdt.requestFocus();
            stagesMoneyEdt.findFocus();
            InputMethodManager inputManager = (InputMethodManager) stagesMoneyEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(stagesMoneyEdt, 0);
            stagesMoneyEdt.setSelection(stagesMoneyEdt.length());

        } else if (vid == R.id.abRightLyt) {

        }
    }

    @Override
    public void fillStagingList(RespTrialStages respTrialStages) { //填充分期列表
        // Applies the response only while the field still shows the last in-range amount that was
        // sent. If the text was later cleared or changed to an out-of-range value, the two no
        // longer match and the list is left as it is.
        if (lastInputMoeny.equalsIgnoreCase(stagesMoneyEdt.getText().toString())) {//请求回来是输入金额
            isSelect = false;
            amortizeLstLyt.removeAllViews();
            // With a null plan list the layout stays empty and isSelect stays false, so submit
            // remains disabled.
            if (respTrialStages.trialCalcDetailList != null) {
                int size = respTrialStages.trialCalcDetailList.size();
                for (int index = 0; index < size; index++) { //遍历最外层Node列表。
                    TrialCalcDetail itemNode = respTrialStages.trialCalcDetailList.get(index);
                    View view = LayoutInflater.from(this).inflate(R.layout.v2_item_amortize_opt, null);
                    TextView totalIndexTex = (TextView) view.findViewById(R.id.totalIndexTex);
                    TextView terminallyMoneyTex = (TextView) view.findViewById(R.id.terminallyMoneyTex);
                    ImageView isSelectImg = (ImageView) view.findViewById(R.id.isSelectImg);
                    View expandLyt = view.findViewById(R.id.expandLyt);
                    ImageView expandImg = (ImageView) view.findViewById(R.id.expandImg);
                    ImageView discountImg = (ImageView) view.findViewById(R.id.discountImg);
                    LinearLayout detailsLyt = (LinearLayout) view.findViewById(R.id.detailsLyt);
                    totalIndexTex.setText(itemNode.terms + "期");
                    if (Boolean.valueOf(itemNode.waivedTxnFee)) {
                        discountImg.setVisibility(View.VISIBLE);
                    }
                    // The holder is appended to cbViews, and both click listeners below walk that
                    // whole list.
                    cbViews.add(new fillStagingHolder(isSelectImg, expandLyt, expandImg, detailsLyt, itemNode));
                    expandLyt.setOnClickListener(new View.OnClickListener() { //展开按钮点击监听事件
                        @Override
                        public void onClick(View v) {
                            // Every other row is unchecked and collapsed, so at most one row is
                            // checked or expanded after each click.
                            for (fillStagingHolder holder : cbViews) {
                                if (holder.expandLyt != v) {
                                    holder.imageView.setTag(false);
                                    holder.detailsLyt.setVisibility(View.GONE);
                                    holder.imageView.setImageResource(R.mipmap.v3_icon_radio_button_unchecked);
                                    holder.expandImg.setImageResource(R.mipmap.v3_icon_expand);
                                } else {
                                    // This reads the expand row's own tag, not the radio image's
                                    // tag. The clicked row is then checked, and its details toggle
                                    // between shown and hidden.
                                    if (holder.expandLyt.getTag() == null ||
                                            (holder.expandLyt.getTag() != null && !(Boolean) holder.expandLyt.getTag())) {
                                        isSelect = true;
                                        holder.imageView.setTag(true);
                                        holder.imageView.setImageResource(R.mipmap.v3_icon_radio_button_checked);
                                    }
                                    if (holder.detailsLyt.getVisibility() == View.GONE) {
                                        holder.detailsLyt.setVisibility(View.VISIBLE);
                                        holder.expandImg.setImageResource(R.mipmap.v3_icon_close);
                                    } else {
                                        holder.detailsLyt.setVisibility(View.GONE);
                                        holder.expandImg.setImageResource(R.mipmap.v3_icon_expand);
                                    }
                                }
                            }
                            isCanNext();
                        }
                    });
                    isSelectImg.setOnClickListener(new View.OnClickListener() { //选中按钮点击监听事件
                        @Override
                        public void onClick(View v) {
                            // Same single-choice rule as the expand listener: every other row is
                            // unchecked and collapsed.
                            for (fillStagingHolder holder : cbViews) {
                                if (holder.imageView != v) {
                                    holder.imageView.setTag(false);
                                    holder.detailsLyt.setVisibility(View.GONE);
                                    holder.imageView.setImageResource(R.mipmap.v3_icon_radio_button_unchecked);
                                    holder.expandImg.setImageResource(R.mipmap.v3_icon_expand);
                                } else {
                                    // Clicking a row that is already checked leaves it checked, so
                                    // the radio cannot be switched off this way.
                                    if (v.getTag() == null ||
                                            (v.getTag() != null && !(Boolean) v.getTag())) {
                                        isSelect = true;
                                        holder.imageView.setTag(true);
                                        holder.imageView.setImageResource(R.mipmap.v3_icon_radio_button_checked);
                                    }
                                }
                            }
                            isCanNext();
                        }
                    });
                    int size1 = 0;
                    // Ends as the smallest termAmount plus feeAmount over all plans. For example,
                    // with 338.33 and 345.00 it becomes 338.33.
                    Double minMoeny = null;
                    if (itemNode.installmentPlans != null) {
                        size1 = itemNode.installmentPlans.size();
                        for (InstallmentPlanDTO dto : itemNode.installmentPlans) {
                            View view1 = LayoutInflater.from(this).inflate(R.layout.v2_item_amortize_opt_details, null);
                            TextView indexTex = (TextView) view1.findViewById(R.id.indexTex);
                            TextView dateTex = (TextView) view1.findViewById(R.id.dateTex);
                            TextView moneyTex = (TextView) view1.findViewById(R.id.moneyTex);
                            TextView rateTex = (TextView) view1.findViewById(R.id.rateTex);
                            indexTex.setText(dto.termNo + "/" + size1);
                            // Takes the second and third dash-separated parts, so a yyyy-MM-dd due
                            // date is shown as MM-dd.
                            String[] split = dto.dueDate.split("[-]");
                            dateTex.setText(split[1] + "-" + split[2]);

                            Double moeny = Double.valueOf(dto.termAmount) + Double.valueOf(dto.feeAmount);
                            minMoeny = minMoeny == null ? moeny : moeny < minMoeny ? moeny : minMoeny;

                            moneyTex.setText(StringUtil.formatMoneyByYuan(moeny));
                            rateTex.setText(StringUtil.formatMoneyByYuan(Double.valueOf(dto.feeAmount)));
                            detailsLyt.addView(view1);
                        }
                    }
                    // Rows without plans show a per-term amount of 0.
                    Double temp = minMoeny == null ? 0 : minMoeny;
                    terminallyMoneyTex.setText("每期应还" + StringUtil.formatMoneyByYuan(temp) + "" + "（含手续费)");
                    amortizeLstLyt.addView(view);
                }
                // Selects the first plan by default through its own click listener, when the list
                // holds at least one row.
                if (amortizeLstLyt.getChildCount() > 0) {
                    amortizeLstLyt.getChildAt(0).findViewById(R.id.isSelectImg).callOnClick();
                }
            }
            isCanNext();
        }
    }

    /**
     * Keeps together the views of one plan row and its TrialCalcDetail, so the listeners and
     * submit can reach every row without looking views up again.
     */
    private class fillStagingHolder {

        public ImageView imageView;
        public View expandLyt;
        public ImageView expandImg;
        public LinearLayout detailsLyt;
        public TrialCalcDetail trialCalcDetaill;

        public fillStagingHolder(ImageView imageView
                , View expandLyt
                , ImageView expandImg
                , LinearLayout detailsLyt
                , TrialCalcDetail trialCalcDetaill) {
            this.imageView = imageView;
            this.expandLyt = expandLyt;
            this.expandImg = expandImg;
            this.detailsLyt = detailsLyt;
            this.trialCalcDetaill = trialCalcDetaill;
        }
    }

    /**
     * Enables submit only when the amount in cents lies within the limits and a plan is checked.
     * Empty text counts as 0, and an empty limit counts as 0. For example, with both limits empty,
     * any positive amount leaves submit disabled.
     */
    private void isCanNext() {
        long editLong = 0;
        if (stagesMoneyEdt.getText().length() > 0) {
            editLong = toCents(stagesMoneyEdt.getText().toString());
        }
        double maxMoney = TextUtils.isEmpty(user.getUserBaseInfo().maxInstallableAmt) ? 0 :
                Double.valueOf(user.getUserBaseInfo().maxInstallableAmt);
        double miniMoney = TextUtils.isEmpty(user.getUserBaseInfo().minInstallableAmt) ? 0 :
                Double.valueOf(user.getUserBaseInfo().minInstallableAmt);
        if (editLong < miniMoney || editLong > maxMoney) {
            submitBtn.setEnabled(false);
        } else {
            if (!isSelect) {
                submitBtn.setEnabled(false);
            } else {
                submitBtn.setEnabled(true);
            }
        }
    }

    /**
     * Rounding absorbs binary error, for example "0.29" gives 28.999999999999996 before rounding
     * and 29 after.
     */
    private static long toCents(String text) {
        try {
            return Math.round(Double.valueOf(text) * 100);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void stagingSucceed(RespBillTransferStages respBillTransferStages) {
        // The dialog is null if submit never opened it, so it is checked before dismissing.
        if (stagesConfirmDialog != null) {
            stagesConfirmDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultInfo", respBillTransferStages);
        // The response travels to AmortizeCompleteActivity in the bundle under the key
        // "resultInfo", with request code 1001.
        ActivityJumpUtil.next(this, AmortizeCompleteActivity.class, bundle, 1001, true);
    }
}
