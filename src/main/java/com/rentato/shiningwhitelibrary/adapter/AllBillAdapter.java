/*
 * Renders a list of bill cycles in a RecyclerView, where the first row also carries a header
 * summarizing the current and next billing cycles from one shared RespAccountInfo.
 * onCreateViewHolder inflates the same layout for every row and AllBillHolder caches its views.
 * onBindViewHolder then shows or hides the header and places the divider line by position, and
 * picks header texts, amounts, badges and buttons from the status codes in userBaseInfo. Click
 * handlers launch the monthly bill, repayment and installment screens with Bundles built from that
 * same object, read at tap time.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.amortize.activity.AmortizeOptActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.TestLayoutActivity;
import com.rentato.shiningwhitelibrary.views.home.HomeActivity;

import java.util.List;

public class AllBillAdapter extends RecyclerView.Adapter<AllBillAdapter.AllBillHolder> {
    /**
     * Held by reference; getItemCount reads its size on every call, so changes to the caller's
     * list show after the adapter is notified.
     */
    private List<BillList> mData;
    /**
     * Read when row 0 binds and again inside each header click handler at tap time, so handlers
     * always use whatever object the field holds at that moment.
     */
    private RespAccountInfo userBaseInfo;
    /**
     * Activity used as the launch source for every ActivityJumpUtil.next call.
     */
    private Activity mContext;

    public AllBillAdapter(Activity context, List<BillList> mData, RespAccountInfo info) {
        this.mData = mData;
        this.userBaseInfo = info;
        this.mContext = context;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so header texts change only when
     * row 0 is bound again, while the click handlers see the new object at once.
     */
    public void setDatas(RespAccountInfo info) {
        this.userBaseInfo = info;
    }


    @Override
    public AllBillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout root's params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_all_bill, parent, false);
        AllBillHolder holder = new AllBillHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AllBillHolder holder, int position) {
        // Final because the history-row click handler captures it.
        final BillList info = mData.get(position);
        // Reset first because a recycled holder may still carry GONE from an earlier bind of a
        // single-row list.
        holder.line.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.all_bill_head_view.setVisibility(View.VISIBLE);
            // With one row there is nothing below the header to divide, so the line is hidden;
            // otherwise it gets a 56px left and 70px top margin.
            if (mData.size() == 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                setMargins(holder.line, 56, 70, 0, 0);
            }
            // The code treats part 0 of each split as the year, part 1 as the month and part 2 as
            // the day, so each converted value must yield at least three "-"-separated parts.
            final String[] nextDate = DateUtil.getData(userBaseInfo.cycleStartDate).split("-");
            final String[] nextEndDate = DateUtil.getData(userBaseInfo.cycleEndDate).split("-");
            final String[] currentDate = DateUtil.getData(userBaseInfo.lastCycleStartDate).split("-");
            final String[] currentEndDate = DateUtil.getData(userBaseInfo.lastCycleEndDate).split("-");
            // If a split yields fewer than three parts, the current label falls back to the bare
            // title; the next-month label below has no such guard, so the exception leaves the
            // bind.
            try {
                holder.current_month.setText("本月账单(" + currentDate[1] + "月" + currentDate[2] + "日－" + currentEndDate[1] + "月" + currentEndDate[2] + "日)");
            } catch (Exception e) {
                //格式化时间异常
                holder.current_month.setText("本月账单");
            }

            //设置下月应还
            holder.next_month.setText("下月应还(" + nextDate[1] + "月" + nextDate[2] + "日－" + nextEndDate[1] + "月" + nextEndDate[2] + "日)");

            // Status "1" hides the tip and due date (INVISIBLE keeps their space), "2" shows
            // amount and due date, "3" also shows the early-repayment button. Any other value
            // leaves these views as the layout or a previous bind left them; a null status throws
            // NullPointerException.
            if (userBaseInfo.currBillStatus.equals("1")) {
                holder.next_month_tips.setVisibility(View.INVISIBLE);
                holder.next_state.setText("暂无消费");
                holder.next_state.setTextSize(36);
                holder.next_data.setVisibility(View.INVISIBLE);
                holder.next_before_repayment.setVisibility(View.GONE);
                setMargins(holder.next_data, 0, 0, 0, 120);
            } else if (userBaseInfo.currBillStatus.equals("2")) {
                holder.next_month_tips.setVisibility(View.VISIBLE);
                holder.next_state.setText("0.00");
                holder.next_data.setVisibility(View.VISIBLE);
                holder.next_before_repayment.setVisibility(View.GONE);
                // Concatenating with "" turns outAmount into text whatever its type; a null field
                // becomes "null", which parseDouble rejects with NumberFormatException.
                holder.next_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble("" + userBaseInfo.outAmount))));
                // getData is called twice and each result is split again, taking part 1 as the
                // month and part 2 as the day.
                holder.next_data.setText("最后还款日 " + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[2] + "日");
                setMargins(holder.next_data, 0, 0, 0, 120);
            } else if (userBaseInfo.currBillStatus.equals("3")) {
                holder.next_month_tips.setVisibility(View.VISIBLE);
                holder.next_data.setVisibility(View.VISIBLE);
                holder.next_before_repayment.setVisibility(View.VISIBLE);
                holder.next_before_repayment.setBackgroundResource(R.mipmap.bill_bnt_line_180);
                holder.next_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble("" + userBaseInfo.outAmount))));
                holder.next_data.setText("最后还款日 " + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[2] + "日");
            }

            // Defaults applied before the branches: only the preBillStatus "4" branches show
            // aging, and only the minRepayFlag "true" branches show lowest_repayment.
            holder.current_data.setVisibility(View.VISIBLE);
            holder.lowest_repayment.setVisibility(View.GONE);
            holder.aging.setVisibility(View.GONE);
            // Codes "1" no bill, "2" paid off, "3" overdue, "4" and "5" still owing and split
            // again on minRepayFlag; any other value keeps the defaults above.
            if (userBaseInfo.preBillStatus.equals("1")) {
                holder.current_month_tips.setVisibility(View.INVISIBLE);
                holder.current_state.setText("本月无账单");
                holder.current_state.setTextSize(36);
                holder.current_sign.setVisibility(View.GONE);
                holder.current_data.setVisibility(View.INVISIBLE);
                holder.current_repayment.setVisibility(View.GONE);
                // The bottom margin of 80 here versus 120 in other branches adjusts the spacing
                // under the hidden or short text.
                setMargins(holder.current_data, 0, 0, 0, 80);

            } else if (userBaseInfo.preBillStatus.equals("2")) {
                holder.current_month_tips.setVisibility(View.INVISIBLE);
                holder.current_state.setText("本月账单已还清");
                holder.current_state.setTextSize(36);
                holder.current_sign.setVisibility(View.GONE);
                holder.current_data.setText("赞！本月账单已经还清了");
                holder.current_repayment.setVisibility(View.GONE);
                setMargins(holder.current_data, 0, 0, 0, 120);


            } else if (userBaseInfo.preBillStatus.equals("3")) {
                holder.current_month_tips.setVisibility(View.VISIBLE);
                holder.current_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.preBillBalance))));
                holder.current_sign.setVisibility(View.VISIBLE);
                holder.current_sign.setBackgroundResource(R.mipmap.v3_overdue);
                // dlqDays is inserted as-is, so the text shows whatever the field holds.
                holder.current_data.setText("已逾期" + userBaseInfo.dlqDays + "天，最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                holder.current_repayment.setVisibility(View.VISIBLE);
                holder.current_repayment.setBackgroundResource(R.mipmap.bill_bnt_red_180);
                holder.current_repayment.setTextColor(Color.parseColor("#ffffff"));

            } else if (userBaseInfo.preBillStatus.equals("4")) {
                // Compared as a case-sensitive string: only exactly "true" takes this branch;
                // anything else, such as "TRUE", takes the else branch.
                if (userBaseInfo.minRepayFlag.equals("true")) {
                    holder.current_month_tips.setVisibility(View.VISIBLE);
                    holder.current_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.preBillBalance))));
                    holder.current_sign.setVisibility(View.VISIBLE);
                    holder.current_sign.setBackgroundResource(R.mipmap.v3_lowest_repayment);
                    holder.current_repayment.setVisibility(View.VISIBLE);
                    holder.current_data.setText("已还最低还款额");
                    holder.lowest_repayment.setVisibility(View.VISIBLE);
                    holder.current_repayment.setBackgroundResource(R.mipmap.bill_bnt_line_120);
                    holder.lowest_repayment.setText("剩余部分如不在" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日前还款,将转入下月账单");
                    holder.aging.setVisibility(View.VISIBLE);
                    holder.aging.setBackgroundResource(R.mipmap.bill_bnt_red_120);
                } else {

                    holder.current_month_tips.setVisibility(View.VISIBLE);
                    holder.current_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.preBillBalance))));
                    holder.current_sign.setVisibility(View.GONE);
                    holder.current_sign.setBackgroundResource(R.mipmap.v3_installment);
                    //最低还款额1000元，最后还款日7月23日
                    holder.current_data.setText("最低还款额" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.minPaymentAmt))) + "元" + ",最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                    holder.current_repayment.setVisibility(View.VISIBLE);
                    holder.current_repayment.setBackgroundResource(R.mipmap.bill_bnt_line_120);
                    holder.aging.setVisibility(View.VISIBLE);
                    holder.aging.setBackgroundResource(R.mipmap.bill_bnt_red_120);
                }
            } else if (userBaseInfo.preBillStatus.equals("5")) {
                // Unlike "4", status "5" never shows the aging button, and its repayment button
                // uses the red background with white text instead of the outlined one.
                if (userBaseInfo.minRepayFlag.equals("true")) {
                    holder.current_month_tips.setVisibility(View.VISIBLE);
                    holder.current_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.preBillBalance))));
                    holder.current_sign.setVisibility(View.VISIBLE);
                    holder.current_sign.setBackgroundResource(R.mipmap.v3_lowest_repayment);
                    holder.current_repayment.setVisibility(View.VISIBLE);
                    holder.current_data.setText("已还最低还款额");
                    holder.lowest_repayment.setVisibility(View.VISIBLE);
                    holder.lowest_repayment.setText("剩余部分如不在" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日前还款,将转入下月账单");
                    holder.current_repayment.setBackgroundResource(R.mipmap.bill_bnt_red_180);
                    holder.current_repayment.setTextColor(Color.parseColor("#ffffff"));
                } else {

                    holder.current_month_tips.setVisibility(View.VISIBLE);
                    holder.current_state.setText(StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.preBillBalance))));
                    holder.current_sign.setVisibility(View.GONE);
                    //最低还款额1000元，最后还款日7月23日
                    holder.current_data.setText("最低还款额" + StringUtil.formatMoneyByYuan(Double.valueOf(Double.parseDouble(userBaseInfo.minPaymentAmt))) + "元" + "," +
                            "最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                    holder.current_repayment.setVisibility(View.VISIBLE);
                    holder.current_repayment.setBackgroundResource(R.mipmap.bill_bnt_red_180);
                    holder.current_repayment.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            // rl_current and ll_current get identical handlers, so tapping either area opens the
            // same screen. CycleNo is one less than currCycleNo, e.g. "5" gives "4"; a non-numeric
            // value throws NumberFormatException at tap time.
            holder.rl_current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "本月账单");
                    bundle.putString("CycleNo", "" + (Integer.parseInt(userBaseInfo.currCycleNo) - 1));
                    bundle.putInt("type", 1);
                    // The label is read at tap time, so the plain fallback title is sent when date
                    // formatting failed.
                    bundle.putString("data", holder.current_month.getText().toString());
                    ActivityJumpUtil.next(mContext, MonthlyBillActivity.class, bundle, 100, false);
                }
            });
            holder.ll_current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "本月账单");
                    bundle.putString("CycleNo", "" + (Integer.parseInt(userBaseInfo.currCycleNo) - 1));
                    bundle.putInt("type", 1);
                    bundle.putString("data", holder.current_month.getText().toString());
                    ActivityJumpUtil.next(mContext, MonthlyBillActivity.class, bundle, 100, false);
                }
            });
            // The next-cycle handlers pass currCycleNo unchanged with type 2, unlike type 1 and
            // the decremented number used for the current cycle.
            holder.rl_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "下月应还");
                    bundle.putString("CycleNo", userBaseInfo.currCycleNo);
                    bundle.putInt("type", 2);
                    bundle.putString("data", holder.next_month.getText().toString());
                    ActivityJumpUtil.next(mContext, MonthlyBillActivity.class, bundle, 100, false);
                }
            });

            // Same bundle as rl_next, so both next-cycle areas behave alike.
            holder.ll_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "下月应还");
                    bundle.putString("CycleNo", userBaseInfo.currCycleNo);
                    bundle.putInt("type", 2);
                    bundle.putString("data", holder.next_month.getText().toString());
                    ActivityJumpUtil.next(mContext, MonthlyBillActivity.class, bundle, 100, false);
                }
            });

            // Balances are parsed only when tapped; a null field makes Double.parseDouble throw
            // NullPointerException and a non-numeric one NumberFormatException. type 0 selects the
            // first tab, while the next-cycle button sends type 1.
            holder.current_repayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putDouble("openBalance", Double.parseDouble(userBaseInfo.openBalance));//期初余额
                    bundle.putDouble("totalCreditAmt", Double.parseDouble(userBaseInfo.totalCreditAmt)); //总授信
                    bundle.putDouble("preBillBalance", Double.parseDouble(userBaseInfo.preBillBalance));//上期金额
                    bundle.putInt("type", 0);//选择哪个标签
                    // Uses HomeActivity.REQUEST_CODE rather than the 100 used for the bill-detail
                    // launches, so results from this screen are told apart by that code.
                    ActivityJumpUtil.next(mContext, TestLayoutActivity.class, bundle, HomeActivity.REQUEST_CODE, false);
                }
            });
            holder.next_before_repayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putDouble("openBalance", Double.parseDouble(userBaseInfo.openBalance));//期初余额
                    bundle.putDouble("totalCreditAmt", Double.parseDouble(userBaseInfo.totalCreditAmt)); //总授信
                    bundle.putDouble("currentBalance", Double.parseDouble(userBaseInfo.currentBalance));//本期余额
                    // The key is "outAccount" although the field is outAmount, so receivers must
                    // read this exact key.
                    bundle.putDouble("outAccount", Double.parseDouble(userBaseInfo.outAmount));
                    bundle.putDouble("preBillBalance", Double.parseDouble(userBaseInfo.preBillBalance));//上期金额
                    bundle.putInt("type", 1);//选择哪个标签
                    ActivityJumpUtil.next(mContext, TestLayoutActivity.class, bundle, HomeActivity.REQUEST_CODE, false);

                }
            });

            // Launches the installment screen with no extras; it gets nothing from userBaseInfo.
            holder.aging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJumpUtil.next(mContext, AmortizeOptActivity.class);

                }
            });
        } else {
            // Rows after the first hide the header; the last row adds an 80px bottom margin to the
            // line, and middle rows keep only the 56px left inset.
            if (position == mData.size() - 1) {
                holder.all_bill_head_view.setVisibility(View.GONE);
                setMargins(holder.line, 56, 0, 0, 80);
            } else {
                holder.all_bill_head_view.setVisibility(View.GONE);
                setMargins(holder.line, 56, 0, 0, 0);
            }
        }

        // Reset because a recycled holder may have hidden the history block on an earlier bind.
        holder.rl_no_data.setVisibility(View.VISIBLE);
        // Rows whose noData equals the marker text hide the history block; a listener set on
        // rl_month by an earlier bind stays attached but cannot be tapped while hidden.
        if (!TextUtils.isEmpty(info.noData) && TextUtils.equals("无数据", info.noData)) {
            holder.rl_no_data.setVisibility(View.GONE);
        } else {
            final String[] dates = DateUtil.getData(info.startDate).split("-");
            final String[] endDate = DateUtil.getData(info.endDate).split("-");
            // The title uses the end date's month for the bill name, then the start and end
            // month/day for the period.
            holder.tv_all_bill_month.setText(endDate[1] + "月账单 (" + dates[1] + "月" + dates[2] + "日－" + endDate[1] + "月" + endDate[2] + "日)");
            holder.rl_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "历史账单详情");
                    // Prefixes the end date's part 0 and the year character, so the detail screen
                    // gets the year that the list label leaves out.
                    bundle.putString("data", endDate[0] + "年" + holder.tv_all_bill_month.getText().toString());
                    bundle.putString("CycleNo", info.cycleNo);
                    bundle.putInt("type", 3);
                    // The whole BillList goes along as a Serializable extra, which putSerializable
                    // accepts only because BillList implements Serializable.
                    bundle.putSerializable("BillList", info);
                    ActivityJumpUtil.next(mContext, MonthlyBillActivity.class, bundle, 100, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list given to the constructor was null.
        return mData.size();
    }

    /**
     * Every row holds the full layout, header views included, so these fields exist for every
     * position even where the header is hidden.
     */
    class AllBillHolder extends RecyclerView.ViewHolder {
        private View line;
        private LinearLayout all_bill_head_view;
        private TextView tv_all_bill_month;

        private TextView current_month;
        private RelativeLayout rl_next;
        private TextView next_month;
        private TextView next_month_tips;
        private TextView next_state;
        private TextView next_data;
        private Button next_before_repayment;

        private RelativeLayout rl_current;
        private TextView current_month_tips;
        private TextView current_state;
        private ImageView current_sign;
        private TextView current_data;
        private Button current_repayment;
        private Button aging;
        private RelativeLayout rl_month;
        private RelativeLayout rl_no_data;
        private TextView lowest_repayment;
        private LinearLayout ll_current;
        private LinearLayout ll_next;

        public AllBillHolder(View v) {
            super(v);
            // Kept as a plain View since only its visibility and layout params are changed.
            line = v.findViewById(R.id.all_bill_line);
            all_bill_head_view = (LinearLayout) v.findViewById(R.id.all_bill_head_view);
            tv_all_bill_month = (TextView) v.findViewById(R.id.tv_all_bill_month);
            current_month = (TextView) v.findViewById(R.id.tv_current_month);
            rl_next = (RelativeLayout) v.findViewById(R.id.rl_next);
            next_month = (TextView) v.findViewById(R.id.tv_next_month);
            next_month_tips = (TextView) v.findViewById(R.id.next_month_tips);
            next_state = (TextView) v.findViewById(R.id.next_state);
            next_data = (TextView) v.findViewById(R.id.next_data);
            next_before_repayment = (Button) v.findViewById(R.id.next_before_repayment);

            rl_current = (RelativeLayout) v.findViewById(R.id.rl_current);
            current_month_tips = (TextView) v.findViewById(R.id.current_month_tips);
            current_state = (TextView) v.findViewById(R.id.current_state);
            current_sign = (ImageView) v.findViewById(R.id.current_sign);
            current_data = (TextView) v.findViewById(R.id.current_data);
            current_data = (TextView) v.findViewById(R.id.current_data);
            current_repayment = (Button) v.findViewById(R.id.current_repayment);
            aging = (Button) v.findViewById(R.id.aging);

            rl_month = (RelativeLayout) v.findViewById(R.id.rl_month);
            rl_no_data = (RelativeLayout) v.findViewById(R.id.rl_no_data);
            lowest_repayment = (TextView) v.findViewById(R.id.lowest_repayment);
            ll_current = (LinearLayout) v.findViewById(R.id.ll_current);
            ll_next = (LinearLayout) v.findViewById(R.id.ll_next);


        }
    }


    /**
     * Sets the margins to a view
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Acts only when the view's params support margins; otherwise the call does nothing.
        // Values are in pixels, and requestLayout makes the parent apply the new margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


}
