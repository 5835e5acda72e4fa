/*
 * Renders coupon items as rows of item_coupon, each showing the amount, minimum-spend text, names,
 * end date and a status-driven look. The load-more base class holds the item list, footer and
 * empty view. This class only creates and fills the single row type.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.CouponBean;

import java.math.BigDecimal;

public class CouponRvAdapter extends BaseLoadMoreAdapter<CouponBean.CouponListBean.ItemsBean> {
    public CouponRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new Hold(view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, CouponBean.CouponListBean.ItemsBean item) {
        Hold hold = (Hold)viewHolder;

        String amount = item.getAmount(); //面额
        String usebeginamt = item.getUsebeginamt(); //使用条件

        // BigDecimal throws on a null or non-numeric string. As a rounding example, "12.345"
        // becomes 12.35 and "5" becomes 5.00 before trimTrailingZeros receives the text.
        amount = FormatUtils.trimTrailingZeros("" + new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP));
        usebeginamt = FormatUtils.trimTrailingZeros("" + new BigDecimal(usebeginamt).setScale(2, BigDecimal.ROUND_HALF_UP));

        hold.mTvMoney.setText(amount);
        hold.mTvCondition.setText("满" + usebeginamt + "元可用");
        hold.mTvName.setText(item.getCouponName());
        hold.mTvSubName.setText(item.getCouponshortname());
        hold.mTvVld.setText(FormatUtils.formatDate(item.getEndtime(), "yyyy-MM-dd"));

        // Status "0" puts the texts and the content container into the selected state and hides
        // the coupon tag. Any other status clears the selection and shows the tag. getStatus must
        // not return null.
        if (item.getStatus().equals("0")) {
            hold.mTvRmb.setSelected(true);
            hold.mTvMoney.setSelected(true);
            hold.mTvCondition.setSelected(true);
            hold.mTvName.setSelected(true);
            hold.mIvCouponTag.setVisibility(View.GONE);
            hold.mLlContent.setSelected(true);
        } else {
            hold.mTvRmb.setSelected(false);
            hold.mTvMoney.setSelected(false);
            hold.mTvCondition.setSelected(false);
            hold.mTvName.setSelected(false);
            hold.mIvCouponTag.setVisibility(View.VISIBLE);
            hold.mLlContent.setSelected(false);
        }
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every data row uses view type 0, since item_coupon is the only row layout.
        return 0;
    }

    class Hold extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rmb)
        TextView mTvRmb;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_condition)
        TextView mTvCondition;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_sub_name)
        TextView mTvSubName;
        @BindView(R.id.tv_vld)
        TextView mTvVld;
        @BindView(R.id.iv_coupon_tag)
        ImageView mIvCouponTag;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public Hold(View itemView) {
            super(itemView);
            // Fills the annotated fields through CouponRvAdapter$Hold_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
