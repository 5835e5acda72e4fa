/*
 * Renders a transaction detail as a vertical list. The first row also carries a summary header,
 * middle rows are plain key and value lines, and the last row ends with a jagged-edge image and no
 * divider. Because RecyclerView reuses holders, onBindViewHolder first restores each per-row
 * setting it may change: description hidden, divider shown, original padding and blank key and
 * value. Only then does it apply the variant for the position. The padding it restores is the one
 * each holder captured from its freshly inflated layout.
 */
package com.rentato.shiningwhitelibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailBean;
import com.rentato.shiningwhitelibrary.utils.StringUtil;

import java.util.List;

public class SumDetailsAdapter extends RecyclerView.Adapter<SumDetailsAdapter.SunDetailsHolder>
{
    /**
     * Kept by reference, not copied; getItemCount and every bind read it directly.
     */
    private List<DetailBean> mDatas;

    public SumDetailsAdapter(List<DetailBean> datas) {
        mDatas = datas;
    }

    @Override
    public SunDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_sum, parent, false);
        return new SunDetailsHolder(inflate);
    }


    @Override
    public void onBindViewHolder(SunDetailsHolder holder, int position) {
        // Without these resets a recycled holder would keep the previous row's padding, hidden
        // divider or visible description.
        holder.bill_account_item_des.setVisibility(View.GONE);//先隐藏
        holder.sum_line.setVisibility(View.VISIBLE);
        holder.rl_sum_layout.setPadding(holder.mSumPadding[0], holder.mSumPadding[1], holder.mSumPadding[2], holder.mSumPadding[3]);
        holder.bill_accout_item_name.setText("");
        holder.bill_account_item_money.setText("");
        // A one-item list takes only this branch, so its single row has the header but no jag.
        if (position == 0) {
            //显示有头布局的
            holder.v2_sum_head_layout.setVisibility(View.VISIBLE);
            holder.iv_jag.setVisibility(View.GONE);

            // Header texts are set only when their field is non-empty and are not cleared at the
            // top of the method, so a skipped field leaves whatever text the view already held.
            if (!TextUtils.isEmpty(mDatas.get(position).txnDesc)) {
                holder.mine_bill_head_data_tv.setText(mDatas.get(position).txnDesc);
            }
            // When non-empty, totalDebitAmt must parse as a double; for example "1200.5" is
            // formatted by formatMoneyByYuan and prefixed with the yuan sign.
            if (!TextUtils.isEmpty(mDatas.get(position).totalDebitAmt)) {
                holder.bill_head_money_tv.setText("¥"+ StringUtil.formatMoneyByYuan(Double.parseDouble(mDatas.get(position).totalDebitAmt)));
            }

            // Status codes "1" to "4" each map to a status text and "5" clears it; any other code
            // leaves the status view unchanged.
            if (!TextUtils.isEmpty(mDatas.get(position).type)) {
                switch (mDatas.get(position).type) {
                    case "1":
                        holder.mine_bill_head_last.setText("还款成功");
                        break;
                    case "2":
                        holder.mine_bill_head_last.setText("交易完成");
                        break;
                    case "3":
                        holder.mine_bill_head_last.setText("退款成功");
                        break;
                    case "4":
                        holder.mine_bill_head_last.setText("分期成功");
                        break;
                    case "5":
                        holder.mine_bill_head_last.setText("");
                        break;
                }
            }

            // Empty fields skip setText, so the view keeps the blank text set above.
            if (!TextUtils.isEmpty(mDatas.get(position).key)) {
                holder.bill_accout_item_name.setText(mDatas.get(position).key);
            }
            if (!TextUtils.isEmpty(mDatas.get(position).value)) {
                holder.bill_account_item_money.setText(mDatas.get(position).value);
            }

            // The description shows only when isDescribe is set and des is non-empty; otherwise it
            // stays hidden from the reset above.
            if (mDatas.get(position).isDescribe) {
                if (!TextUtils.isEmpty(mDatas.get(position).des)) {
                    holder.bill_account_item_des.setVisibility(View.VISIBLE);
                    holder.bill_account_item_des.setText(mDatas.get(position).des);
                }
            }
        } else if (position == mDatas.size() - 1) {
            //显示没头布局的
            holder.v2_sum_head_layout.setVisibility(View.GONE);

            // This padding is in raw pixels (top 20, bottom 10, no sides) and replaces the
            // layout's own padding until the next bind restores it.
            holder.iv_jag.setVisibility(View.VISIBLE);
            holder.rl_sum_layout.setPadding(0,20,0,10);
            holder.sum_line.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mDatas.get(position).key)) {
                holder.bill_accout_item_name.setText(mDatas.get(position).key);
            }
            if (!TextUtils.isEmpty(mDatas.get(position).value)) {
                holder.bill_account_item_money.setText(mDatas.get(position).value);
            }
            if (mDatas.get(position).isDescribe) {
                if (!TextUtils.isEmpty(mDatas.get(position).des)) {
                    holder.bill_account_item_des.setVisibility(View.VISIBLE);
                    holder.bill_account_item_des.setText(mDatas.get(position).des);
                }
            }
        } else {
            //显示中间的布局
            holder.v2_sum_head_layout.setVisibility(View.GONE);
            // Middle rows keep the original padding and the visible divider set by the reset.
            holder.iv_jag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDatas.get(position).key)) {
                holder.bill_accout_item_name.setText(mDatas.get(position).key);
            }
            if (!TextUtils.isEmpty(mDatas.get(position).value)) {
                holder.bill_account_item_money.setText(mDatas.get(position).value);
            }
            if (mDatas.get(position).isDescribe) {
                if (!TextUtils.isEmpty(mDatas.get(position).des)) {
                    holder.bill_account_item_des.setVisibility(View.VISIBLE);
                    holder.bill_account_item_des.setText(mDatas.get(position).des);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SunDetailsHolder extends RecyclerView.ViewHolder
    {

        LinearLayout v2_sum_head_layout;
        TextView mine_bill_head_data_tv;
        TextView bill_head_money_tv;
        TextView mine_bill_head_last;

        TextView bill_accout_item_name;
        TextView bill_account_item_money;
        ImageView iv_jag;
        RelativeLayout rl_sum_layout;
        TextView bill_account_item_des;

        View sum_line;
        /**
         * Left, top, right and bottom padding of rl_sum_layout as inflated, in the same order as
         * the setPadding arguments used in each bind.
         */
        int[] mSumPadding;

        public SunDetailsHolder(View inflate)
        {
            super(inflate);
            v2_sum_head_layout = inflate.findViewById(R.id.v2_sum_head_layout);
            mine_bill_head_data_tv = inflate.findViewById(R.id.mine_bill_head_data_tv);
            bill_head_money_tv = inflate.findViewById(R.id.bill_head_money_tv);
            mine_bill_head_last = inflate.findViewById(R.id.mine_bill_head_last);
            bill_accout_item_name = inflate.findViewById(R.id.bill_accout_item_name);
            bill_account_item_money = inflate.findViewById(R.id.bill_account_item_money);
            sum_line = inflate.findViewById(R.id.sum_line);
            iv_jag = inflate.findViewById(R.id.iv_jag);
            bill_account_item_des = inflate.findViewById(R.id.bill_account_item_des);
            rl_sum_layout = inflate.findViewById(R.id.rl_sum_layout);
            mSumPadding = new int[]{rl_sum_layout.getPaddingLeft(), rl_sum_layout.getPaddingTop(),
                    rl_sum_layout.getPaddingRight(), rl_sum_layout.getPaddingBottom()};
        }
    }

}
