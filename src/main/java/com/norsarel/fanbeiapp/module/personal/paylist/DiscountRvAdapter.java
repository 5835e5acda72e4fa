/*
 * Shows a payment's discount activities as RecyclerView rows on top of BaseLoadMoreAdapter.
 * createDataViewHolder inflates item_discount into a DiscountVH, whose two text views ButterKnife
 * binds. bindDataViewHolder then either fills that row or collapses it to zero size.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.Utf8Encoder;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;

public class DiscountRvAdapter extends BaseLoadMoreAdapter<PayInfoDetailBean.ActivitiesBean> {

    public DiscountRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, PayInfoDetailBean.ActivitiesBean bean) {
        DiscountVH discountVH = (DiscountVH) holder;

        // A row shows only when the bean exists, label and amount are both non-empty, and the
        // amount string is not exactly "0". Any other case collapses the row.
        if(bean != null && !Utf8Encoder.isEmpty((CharSequence)bean.getLabelName())&&!Utf8Encoder.isEmpty((CharSequence)bean.getBenefitAmount())&&!Utf8Encoder.isEqual("0",bean.getBenefitAmount())) {
            discountVH.setItemVisible(true);

            discountVH.discount_label_tv.setText(bean.getLabelName());

            // The amount is divided by 100. For example, "1250" becomes 12.5, so the row reads
            // "-", the rmb string, a space and "12.5". A whole value such as "1200" prints as
            // 12.0.
            double amount = Double.parseDouble(bean.getBenefitAmount()) / 100;
            discountVH.discount_amount_tv.setText("-"+context.getString(R.string.rmb)+" "+amount);

        }else {

            discountVH.setItemVisible(false);
        }

    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_discount, parent, false);
        return new DiscountVH(view);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every data row uses the same view type, so all rows are built by createDataViewHolder.
        return 0;
    }


    class DiscountVH extends RecyclerView.ViewHolder{

        @BindView(R.id.discount_label_tv)//优惠标签
        TextView discount_label_tv;

        @BindView(R.id.discount_amount_tv)//优惠金额
        TextView discount_amount_tv;

        public DiscountVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * 隐藏或者显示该条优惠
         */
        public void setItemVisible(boolean visible) {
            // Holders are reused, so both branches reset the size. A hidden row gets zero width
            // and height and takes no space. A shown row gets back wrap-content height and full
            // width.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
