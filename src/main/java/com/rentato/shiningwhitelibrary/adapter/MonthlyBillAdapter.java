/*
 * Binds a list of bill transaction rows for the monthly bill screen, with a summary header drawn
 * inside the first row. The constructor captures the account info from UserManager once.
 * onBindViewHolder then reads that info, or the passed BillList, according to the type value to
 * fill the header, and reads mDatas for each row's name, date and amount. Tapping the header can
 * open the history screen, and tapping a row opens a detail activity chosen by the row's
 * detailType. setMargins is the shared helper the header branches use to shift their text blocks.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.DateUtil;
import com.rentato.shiningwhitelibrary.utils.LogUtil;
import com.rentato.shiningwhitelibrary.utils.StringUtil;
import com.rentato.shiningwhitelibrary.views.bill.imp.HistoryBillActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.InstalmentDeatilsActivity;
import com.rentato.shiningwhitelibrary.views.bill.imp.MonthlyBillActivity;
import com.rentato.shiningwhitelibrary.views.details.ChengeoverDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.CirculationAccrualDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.DealDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.DeditDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.RefundDetailsActivity;
import com.rentato.shiningwhitelibrary.views.details.RepaymentDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * There is no separate header view type, so every row uses the same layout and position 0 shows
 * its header part along with the first transaction.
 */
public class MonthlyBillAdapter extends RecyclerView.Adapter<MonthlyBillAdapter.MonthlyBillHolder> {
    /**
     * The activity used to launch every detail or history screen from the click listeners.
     */
    private Activity mContext;
    /**
     * One entry per row, header row included, so an empty list shows no header either.
     */
    private List<DetailQuery> mDatas;
    /**
     * Picks the header branch (1, 2 or 3) and which due date is passed to detail types 5 to 7; any
     * other value leaves the header content as inflated.
     */
    private int type;
    /**
     * Text shown as the header month title on row 0.
     */
    private String data;
    /**
     * Read once in the constructor, so later changes to the user's account info are not seen until
     * a new adapter is built.
     */
    private RespAccountInfo userBaseInfo;
    /**
     * Only read when type is 3, for the header amounts and the due date passed to detail screens.
     */
    private BillList billList;

    /**
     * Stores the inputs as given and fetches the account info right away, so UserManager must
     * already hold a user when the adapter is created.
     */
    public MonthlyBillAdapter(MonthlyBillActivity mContext, List<DetailQuery> mDatas, int type, String data, BillList billList) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.type = type;
        this.data = data;
        this.billList = billList;
        userBaseInfo = UserManager.getUser().getUserBaseInfo();
    }

    /**
     * Every row inflates v3_item_monthly, and the position argument is not used here.
     */
    @Override
    public MonthlyBillHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v3_item_monthly, viewGroup, false);
        return new MonthlyBillHolder(view);
    }

    /**
     * Fills the header on row 0, then the transaction part on every row, and sets a fresh click
     * listener each time a row is bound.
     */
    @Override
    public void onBindViewHolder(final MonthlyBillHolder holder, final int position) {
        // Only the first row shows the header container; all other rows hide it in the else
        // branch.
        if (position == 0) {
            holder.ll_head_monthly.setVisibility(View.VISIBLE);
            holder.tv_head_month.setText(data);
            // For type 1 the header state comes from preBillStatus "1" to "5"; any other status
            // leaves those views as they were, but the repayment amount below is still set.
            if (type == 1) {
                // Statuses "1" and "2" show a fixed message in place of an amount, with the text
                // at 36 sp and the sign icon removed.
                if (userBaseInfo.preBillStatus.equals("1")) {
                    holder.monthly_tips.setVisibility(View.INVISIBLE);
                    holder.monthly_state.setText("本月无账单");
                    holder.monthly_state.setTextSize(36);
                    holder.monthly_sign.setVisibility(View.GONE);
                    holder.monthly_data.setVisibility(View.INVISIBLE);
                    // Margins set through setMargins are raw pixels, so this gives a 60 px bottom
                    // gap under monthly_data.
                    setMargins(holder.monthly_data, 0, 0, 0, 60);
                } else if (userBaseInfo.preBillStatus.equals("2")) {
                    holder.monthly_tips.setVisibility(View.INVISIBLE);
                    holder.monthly_state.setText("本月账单已还清");
                    holder.monthly_state.setTextSize(36);
                    holder.monthly_sign.setVisibility(View.GONE);
                    holder.monthly_data.setText("赞！本月账单已经还清了");
                    setMargins(holder.monthly_data, 0, 0, 0, 80);
                } else if (userBaseInfo.preBillStatus.equals("3")) {
                    holder.monthly_tips.setVisibility(View.VISIBLE);
                    holder.monthly_tips.setText("本月剩余应还(元)");
                    holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.preBillBalance)));
                    holder.monthly_sign.setVisibility(View.VISIBLE);
                    holder.monthly_sign.setBackgroundResource(R.mipmap.v3_overdue);
                    // The due date is shown by splitting DateUtil.getData's output on "-" and
                    // using pieces 1 and 2 as month and day; a result with fewer than three pieces
                    // throws ArrayIndexOutOfBoundsException.
                    holder.monthly_data.setText("已逾期" + userBaseInfo.dlqDays + "天,最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月"
                            + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                    setMargins(holder.monthly_data, 0, 0, 0, 48);
                } else if (userBaseInfo.preBillStatus.equals("4")) {
                    // When minRepayFlag is the string "true", the minimum payment counts as made,
                    // and lowest_repayment is shown with the due date by which the rest must be
                    // paid.
                    if (userBaseInfo.minRepayFlag.equals("true")) {
                        holder.monthly_tips.setVisibility(View.VISIBLE);
                        holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.preBillBalance)));
                        holder.monthly_sign.setVisibility(View.VISIBLE);
                        holder.monthly_sign.setBackgroundResource(R.mipmap.v3_lowest_repayment);
                        holder.monthly_data.setText("已还最低还款额");
                        holder.lowest_repayment.setVisibility(View.VISIBLE);
                        holder.lowest_repayment.setText("剩余部分如不在" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月"
                                + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日前还款,将转入下月账单");
                    } else {
                        holder.monthly_tips.setVisibility(View.VISIBLE);
                        holder.monthly_tips.setText("本月剩余应还(元)");
                        holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.preBillBalance)));
                        holder.monthly_sign.setVisibility(View.GONE);
                        holder.monthly_sign.setBackgroundResource(R.mipmap.v3_installment);
                        holder.monthly_data.setText("最低还款额" + StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.minPaymentAmt)) + "元,最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月"
                                + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                        setMargins(holder.monthly_data, 0, 0, 0, 48);
                    }
                } else if (userBaseInfo.preBillStatus.equals("5")) {
                    if (userBaseInfo.minRepayFlag.equals("true")) {
                        holder.monthly_tips.setVisibility(View.VISIBLE);
                        holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.preBillBalance)));
                        holder.monthly_sign.setVisibility(View.VISIBLE);
                        holder.monthly_sign.setBackgroundResource(R.mipmap.v3_lowest_repayment);
                        holder.monthly_data.setText("已还最低还款额");
                        holder.lowest_repayment.setVisibility(View.VISIBLE);
                        holder.lowest_repayment.setText("剩余部分如不在" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月"
                                + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日前还款,将转入下月账单");
                    } else {
                        holder.monthly_tips.setVisibility(View.VISIBLE);
                        holder.monthly_tips.setText("本月剩余应还(元)");
                        holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.preBillBalance)));
                        holder.monthly_sign.setVisibility(View.GONE);
                        holder.monthly_data.setText("最低还款额" + StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.minPaymentAmt)) + "元,最后还款日" + DateUtil.getData(userBaseInfo.currDueDate).split("-")[1] + "月"
                                + DateUtil.getData(userBaseInfo.currDueDate).split("-")[2] + "日");
                        setMargins(holder.monthly_data, 0, 0, 0, 48);
                    }
                }
                // openBalance must parse as a double for every type 1 header, or parseDouble
                // throws NumberFormatException.
                holder.repayment_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.openBalance)));
            } else if (type == 2) {
                if (userBaseInfo.currBillStatus.equals("1")) {
                    holder.monthly_tips.setVisibility(View.INVISIBLE);
                    holder.monthly_state.setText("暂无消费");
                    holder.monthly_state.setTextSize(36);
                    holder.monthly_data.setVisibility(View.INVISIBLE);
                    setMargins(holder.monthly_data, 0, 0, 0, 48);
                } else if (userBaseInfo.currBillStatus.equals("2")) {
                    holder.monthly_tips.setText("账单总金额(元)");
                    holder.monthly_tips.setVisibility(View.VISIBLE);
                    holder.monthly_state.setText("0.00");
                    holder.monthly_state.setVisibility(View.VISIBLE);
                    holder.monthly_data.setText("最后还款日 " + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[1] + "月"
                            + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[2] + "日");
                    setMargins(holder.monthly_data, 0, 0, 0, 48);
                } else if (userBaseInfo.currBillStatus.equals("3")) {
                    holder.monthly_tips.setVisibility(View.VISIBLE);
                    holder.monthly_data.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns outAmount into a String first, whatever its
                    // field type, so parseDouble can read it.
                    holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(userBaseInfo.outAmount + "")));
                    holder.monthly_data.setText("最后还款日 " + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[1] + "月"
                            + DateUtil.getData(userBaseInfo.nextPaymentDueDate).split("-")[2] + "日");
                    setMargins(holder.monthly_data, 0, 0, 0, 48);
                }
                holder.rl_bill.setVisibility(View.GONE);
            } else if (type == 3) {
                holder.iv_history_icon.setVisibility(View.GONE);
                holder.monthly_tips.setText("账单总金额(元)");
                holder.monthly_state.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(billList.closeBalance)));
                holder.monthly_data.setVisibility(View.GONE);
                holder.repayment_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(billList.totalCycleAmt)));
                setMargins(holder.monthly_tips, 0, 180, 0, 0);
                setMargins(holder.rl_state, 0, 22, 0, 60);
                holder.rl_bill.setVisibility(View.GONE);
            }

            // Only types 1 and 2 open HistoryBillActivity; for type 3 the header still takes the
            // click but does nothing.
            holder.rl_monthly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1 || type == 2) {
                        ActivityJumpUtil.next(mContext, HistoryBillActivity.class);
                    }
                }
            });

        } else {
            holder.ll_head_monthly.setVisibility(View.GONE);
        }
        // Every row, including row 0, shows the transaction at its own index, so the header never
        // takes a slot away from the data.
        holder.bill_accout_item_name.setText(mDatas.get(position).title);
        holder.bill_account_item_date.setText(DateUtil.getData(mDatas.get(position).txnDate));
        // A non-numeric amount is logged and the money text is cleared during this bind. A
        // null amount throws NullPointerException, which this catch does not handle.
        try {
            holder.bill_account_item_money.setText(StringUtil.formatMoneyByYuan(Double.parseDouble(mDatas.get(position).txnAmount)));
        } catch (NumberFormatException e) {
            holder.bill_account_item_money.setText("");
            LogUtil.d("OutOfAccountAdapter", e.getMessage());
        }
        // A "STMT" transaction shows the instalment icon, and its date text is replaced by
        // termInfo, overwriting the date set just above.
        if ("STMT".equals(mDatas.get(position).txnType)) {
            holder.bill_bystages.setVisibility(View.VISIBLE);
            holder.bill_account_item_date.setText(mDatas.get(position).termInfo);
        } else {
            holder.bill_bystages.setVisibility(View.GONE);
        }


        /**
         * 这里是点击每一个类型进入的详情
         * */

        holder.rl_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each detailType from "1" to "7" opens its own activity with request code 100; a
                // value outside that set makes the click do nothing.
                if (mDatas.get(position).detailType.equals("1")) {
                    Bundle b = new Bundle();
                    // The DetailQuery is passed whole under "data", which needs it to be
                    // Serializable, or the cast throws ClassCastException.
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    ActivityJumpUtil.next(mContext, RepaymentDetailsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("2")) {
                    Bundle b = new Bundle();
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    ActivityJumpUtil.next(mContext, DealDetailsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("3")) {
                    Bundle b = new Bundle();
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    ActivityJumpUtil.next(mContext, RefundDetailsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("4")) {
                    Bundle b = new Bundle();
                    // Type "4" passes only the iouId, and adds the "installmentOrderNo" flag just
                    // when txnCode is "SX10", so the receiver sees no flag for other codes.
                    b.putString("iouId", mDatas.get(position).iouId);
                    if (mDatas.get(position).txnCode.equals("SX10")) {
                        b.putBoolean("installmentOrderNo", true);
                    }
                    ActivityJumpUtil.next(mContext, InstalmentDeatilsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("5")) {
                    Bundle b = new Bundle();
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    // Types "5", "6" and "7" also pass a due date under "last_data", taken from
                    // the same source the header used for this type; with any type outside 1 to 3
                    // the key is left out.
                    if (type == 1) {
                        b.putString("last_data", userBaseInfo.currDueDate);
                    } else if (type == 2) {
                        b.putString("last_data", userBaseInfo.nextPaymentDueDate);
                    } else if (type == 3) {
                        b.putString("last_data", billList.paymentDueDate);
                    }
                    ActivityJumpUtil.next(mContext, DeditDetailsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("6")) {
                    Bundle b = new Bundle();
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    if (type == 1) {
                        b.putString("last_data", userBaseInfo.currDueDate);
                    } else if (type == 2) {
                        b.putString("last_data", userBaseInfo.nextPaymentDueDate);
                    } else if (type == 3) {
                        b.putString("last_data", billList.paymentDueDate);
                    }
                    ActivityJumpUtil.next(mContext, CirculationAccrualDetailsActivity.class, b, 100,
                            false);
                } else if (mDatas.get(position).detailType.equals("7")) {
                    Bundle b = new Bundle();
                    b.putSerializable("data", (Serializable) mDatas.get(position));
                    if (type == 1) {
                        b.putString("last_data", userBaseInfo.currDueDate);
                    } else if (type == 2) {
                        b.putString("last_data", userBaseInfo.nextPaymentDueDate);
                    } else if (type == 3) {
                        b.putString("last_data", billList.paymentDueDate);
                    }
                    ActivityJumpUtil.next(mContext, ChengeoverDetailsActivity.class, b, 100,
                            false);
                }
            }
        });
    }

    /**
     * The count equals the data size because the header shares row 0 instead of adding a row.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the view lookups for one inflated row so each bind does not repeat findViewById.
     */
    class MonthlyBillHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_head_monthly;
        private TextView tv_head_month;
        private TextView bill_accout_item_name;
        private TextView bill_account_item_date;
        private ImageView bill_bystages;
        private TextView bill_account_item_money;
        private TextView monthly_tips;
        private TextView monthly_state;
        private TextView monthly_data;
        private TextView repayment_money;
        private ImageView monthly_sign;
        private RelativeLayout rl_state;
        private RelativeLayout rl_item_click;
        private ImageView iv_history_icon;
        private RelativeLayout rl_monthly;
        private TextView lowest_repayment;
        private RelativeLayout rl_bill;

        /**
         * Each id must exist in v3_item_monthly with the cast type used, or the cast fails or the
         * field is null when bound.
         */
        public MonthlyBillHolder(View itemView) {
            super(itemView);
            ll_head_monthly = (LinearLayout) itemView.findViewById(R.id.ll_head_monthly);
            tv_head_month = (TextView) itemView.findViewById(R.id.tv_head_month);
            bill_accout_item_name = (TextView) itemView.findViewById(R.id.bill_accout_item_name);
            bill_account_item_date = (TextView) itemView.findViewById(R.id.bill_account_item_date);
            bill_bystages = (ImageView) itemView.findViewById(R.id.bill_bystages);
            bill_account_item_money = (TextView) itemView.findViewById(R.id.bill_account_item_money);
            monthly_tips = (TextView) itemView.findViewById(R.id.monthly_tips);
            monthly_state = (TextView) itemView.findViewById(R.id.monthly_state);
            monthly_data = (TextView) itemView.findViewById(R.id.monthly_data);
            repayment_money = (TextView) itemView.findViewById(R.id.repayment_money);
            monthly_sign = (ImageView) itemView.findViewById(R.id.monthly_sign);
            rl_state = (RelativeLayout) itemView.findViewById(R.id.rl_state);
            rl_item_click = (RelativeLayout) itemView.findViewById(R.id.rl_item_click);
            iv_history_icon = (ImageView) itemView.findViewById(R.id.iv_history_icon);
            rl_monthly = (RelativeLayout) itemView.findViewById(R.id.rl_monthly);
            lowest_repayment = (TextView) itemView.findViewById(R.id.lowest_repayment);
            rl_bill = (RelativeLayout) itemView.findViewById(R.id.rl_bill);
        }
    }

    /**
     * Applies margins in pixels and asks for a new layout so they take effect.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params have no margin support are left unchanged and the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
