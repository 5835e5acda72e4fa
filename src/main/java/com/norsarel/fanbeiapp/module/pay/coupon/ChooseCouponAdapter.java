/*
 * Draws the coupon list for ChooseCouponActivity. Each row holds a usable layout and an unusable
 * layout, and exactly one of them is shown depending on the canUse flag. Tapping the usable layout
 * returns that coupon as the activity's result and closes the screen. getItemCount recounts the
 * usable coupons each time it runs. The summary line on the first row depends on that count, so it
 * relies on getItemCount having run before the binds.
 */
package com.norsarel.fanbeiapp.module.pay.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telterel.utils.FormatUtils;
import com.telterel.widget.customtext.richtext.RichTextView;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.CouponInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ChooseCouponAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<CouponInfo> coupons;
    private Context context;
    /**
     * Number of coupons with canUse "0", refreshed only inside getItemCount.
     */
    private int usableCount = 0;

    public ChooseCouponAdapter(Context context, ArrayList<CouponInfo> couponInfos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is shared with the activity, which fills it after construction and then calls
        // notifyDataSetChanged.
        coupons = couponInfos;
    }

    /**
     * This value is current only as of the last getItemCount call, and it is 0 before the first
     * one.
     */
    public int getUsableCount() {
        return usableCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(inflater.inflate(R.layout.item_choose_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponViewHolder viewHolder = (CouponViewHolder) holder;
        // The listener captures the bind-time position. It stays correct while the list is
        // unchanged, since the activity only refreshes it with notifyDataSetChanged.
        viewHolder.canUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The context must be the ChooseCouponActivity that created this adapter, or these
                // casts throw.
                intent.putExtra("couponInfo", (Serializable) coupons.get(position));

                ((ChooseCouponActivity) context).setResult(Constant.CHOOSE_COUPON_RESULTCODE, intent);
                ((ChooseCouponActivity) context).finish();

            }
        });
        // The unusable layout is disabled so taps on it do nothing. Only canUseLayout has a click
        // listener.
        viewHolder.cannotUseLayout.setEnabled(false);
        // The first item carries the summary of how many coupons can be used
        if (position == 0) {
            viewHolder.couponTotal.setVisibility(View.VISIBLE);
            viewHolder.couponTotal.setText(usableCount == 0 ? "没有优惠券可用" : Html.fromHtml("有<font color='#C59D5F'>" + usableCount + "</font>张优惠券可用"));
        } else {
            viewHolder.couponTotal.setVisibility(View.GONE);
        }

        CouponInfo couponInfo = coupons.get(position);
        String amount = couponInfo.getAmount();
        String userAmt = couponInfo.getUsebeginamt();
        // BigDecimal parses the amount string exactly and throws on null or non-numeric text.
        // Rounding half-up to 2 places turns "20.005" into 20.01 before the trailing zeros are
        // trimmed.
        BigDecimal bigDecimal1 = new BigDecimal(amount);
        amount = FormatUtils.trimTrailingZeros("" + bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP));
        BigDecimal bigDecimal2 = new BigDecimal(userAmt);
        userAmt = FormatUtils.trimTrailingZeros("" + bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP));
        if (TextUtils.equals("0", couponInfo.getCanUse())) {
            viewHolder.canUseLayout.setVisibility(View.VISIBLE);
            viewHolder.cannotUseLayout.setVisibility(View.GONE);
            viewHolder.couponYuan.setText(amount);
            viewHolder.couponFange.setText(couponInfo.getCouponName());
            viewHolder.couponLimit.setText(couponInfo.getRole());
            viewHolder.couponExpire.setText(FormatUtils.formatDate(couponInfo.getEndtime(), "yyyy-MM-dd") + "到期");
            viewHolder.couponDes.setText("满¥" + userAmt + "元可用");


            // isSelect "0" marks the coupon the caller had chosen, and it is drawn with the
            // selected icon. Any value other than "0" or "1" leaves whatever background the
            // recycled view last had.
            if (TextUtils.equals("0", couponInfo.getIsSelect())) {
                viewHolder.couponSelect.setBackgroundResource(R.drawable.icon_coupon_right_sec);
            } else if (TextUtils.equals("1", couponInfo.getIsSelect())) {
                viewHolder.couponSelect.setBackgroundResource(R.drawable.icon_coupon_right_nor);
            }
        } else {
            viewHolder.canUseLayout.setVisibility(View.GONE);
            viewHolder.cannotUseLayout.setVisibility(View.VISIBLE);
            viewHolder.couponYuan1.setText(amount);
            viewHolder.couponFange1.setText(couponInfo.getCouponName());
            viewHolder.couponLimit1.setText(couponInfo.getRole());
            viewHolder.couponExpire1.setText(FormatUtils.formatDate(couponInfo.getEndtime(), "yyyy-MM-dd") + "到期");
            viewHolder.couponDes1.setText("满¥" + userAmt + "元可用");
            viewHolder.donuseReason.setText(couponInfo.getUnReason());
        }
        // Only the last row shows the bottom strip. Other rows hide it, because recycled holders
        // may still have it visible.
        if (position == getItemCount() - 1) {
            viewHolder.bgBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bgBottom.setVisibility(View.GONE);
        }
    }


    /**
     * The loop and the return both allow a null list, so an adapter without coupons shows no rows
     * and reports 0 usable.
     */
    @Override
    public int getItemCount() {
        // Recounts the usable coupons as a side effect
        usableCount = 0;
        if (coupons != null)
        for (int i = 0 ; i<coupons.size();i++){
            if (TextUtils.equals("0",coupons.get(i).getCanUse())){
                usableCount++;
            }
        }
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Holds two parallel sets of views: the plain-named ones fill the usable layout, and the ones
     * ending in 1, plus donuseReason, fill the unusable layout.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        RichTextView couponTotal;
        LinearLayout cannotUseLayout;
        LinearLayout canUseLayout;
        TextView couponYuan, couponDes, couponFange, couponLimit, couponExpire;
        ImageView couponSelect;
        TextView couponYuan1, couponDes1, couponFange1, couponLimit1, couponExpire1,donuseReason;
        View bgBottom;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponTotal = itemView.findViewById(R.id.coupon_total);
            cannotUseLayout = itemView.findViewById(R.id.cannot_use_ly);
            canUseLayout = itemView.findViewById(R.id.canuse_ly);
            couponYuan = itemView.findViewById(R.id.coupon_yuan);
            couponYuan1 = itemView.findViewById(R.id.coupon_yuan1);
            couponDes = itemView.findViewById(R.id.coupon_des);
            couponDes1 = itemView.findViewById(R.id.coupon_des1);
            couponFange = itemView.findViewById(R.id.coupon_fange);
            couponFange1 = itemView.findViewById(R.id.coupon_fange1);
            couponLimit = itemView.findViewById(R.id.coupon_limit);
            couponLimit1 = itemView.findViewById(R.id.coupon_limit1);
            couponExpire = itemView.findViewById(R.id.coupon_expire);
            couponExpire1 = itemView.findViewById(R.id.coupon_expire1);
            couponSelect = itemView.findViewById(R.id.coupon_select);
            bgBottom = itemView.findViewById(R.id.bg_bottom);
            donuseReason = itemView.findViewById(R.id.donuse_reason);
        }
    }
}
