/*
 * Feeds merchants into a load-more list. createDataViewHolder inflates a row whose holder binds
 * its views, and bindDataViewHolder fills that row from one MerchantInfoEntiy. Each row shows
 * either a promotion line, or the category and average spend, plus one tappable chip per package.
 * Row and go-pay taps go to an ItemBinder, and package chip taps go to an ItemClickListener.
 * Either listener may be null, and then those taps do nothing.
 */
package com.norsarel.fanbeiapp.module.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.widget.RouteeFlowLayout;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.home.HomeCallbacks.ItemClickListener;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeNewAdapter extends BaseLoadMoreAdapter<MerchantInfoEntiy> {
    /**
     * Receives both the go-pay tap and the whole-row tap; the view passed to bind tells them
     * apart.
     */
    private ItemBinder clickListener;
    private ItemClickListener packageListener;

    public HomeNewAdapter(Context context, ItemBinder clickListener, ItemClickListener packageListener) {
        super(context);
        this.clickListener = clickListener;
        this.packageListener = packageListener;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final MerchantInfoEntiy merchant) {
        // Only HomeNewHolder rows are filled here; any other holder passed in is left as it is.
        if (holder instanceof HomeNewHolder) {
            HomeNewHolder h = (HomeNewHolder) holder;
            h.itemMerchantImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            final String mUrl = CommonUtils.buildFullUrl(merchant.getImageurl());
            // The placeholder shows while the image loads and stays if loading fails.
            Glide.with(context)
                    .load(mUrl)
                    .asBitmap()
                    .placeholder(R.drawable.image_merchant_placehold)
                    .error(R.drawable.image_merchant_placehold)
                    .into(h.itemMerchantImageIv);
            h.itemMerchantNameTv.setText(merchant.getMerchantname());
            String returnbeginamount = merchant.getReturnbeginamount();
            String returnrate = merchant.getReturnrate();
            String refundmode = merchant.getRefundmode();//0 不优惠
            // The promotion branch needs all three values non-empty and a mode other than "0". For
            // example, mode "0" with an amount and a rate set still takes the else branch.
            if (!TextUtils.isEmpty(refundmode) && !TextUtils.isEmpty(returnbeginamount)
                    && !TextUtils.isEmpty(returnrate) && !refundmode.equals("0")) {
                // Both branches set the background and both visibilities, because rows are
                // recycled and would otherwise keep the previous merchant's state.
                h.itemDisountRl.setBackgroundColor(context.getResources().getColor(R.color.c_FFF4F5));
                Spanned discountSpanned = FormatUtils.buildPromotionSpanned(refundmode, returnbeginamount, returnrate);
                h.itemDiscountTv.setText(discountSpanned);
                // INVISIBLE rather than GONE keeps the hidden view's space reserved in the layout.
                h.itemFenleiLl.setVisibility(View.INVISIBLE);
                h.itemDiscountTv.setVisibility(View.VISIBLE);
            } else {
                h.itemDisountRl.setBackgroundColor(context.getResources().getColor(R.color.white));
                h.itemFenleiLl.setVisibility(View.VISIBLE);
                h.itemDiscountTv.setVisibility(View.INVISIBLE);
                h.itemFenleiTv.setText(merchant.getCategoryName());
                // A missing, empty or non-numeric average leaves the line empty.
                String average = FormatUtils.formatMoney(merchant.getPersonaverage());
                h.itemShangquanTv.setText(average == null ? "" : "人均 ¥" + average);
            }

            // Package chips are rebuilt on every bind from this merchant's list.
            addPackageViews(h.itemPackageRfl, merchant, merchant.getPackageList());
            // A new listener is set on every bind so it captures this row's merchant; a recycled
            // row's old listener is replaced.
            h.itemGoPayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.bind(v, merchant);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.bind(v, merchant);
                    }
                }
            });

        }


    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout_* attributes are applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_new_merchant, parent, false);
        return new HomeNewHolder(inflate);
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every data item uses the same row layout, so one view type is enough.
        return 0;
    }

    //动态添加套餐
    private void addPackageViews(RouteeFlowLayout container, final MerchantInfoEntiy merchant, List<PackageListBean> mData) {
        // The container belongs to a recycled row, so without clearing it the chips of earlier
        // merchants would pile up.
        container.removeAllViews();
        for (final PackageListBean bean : mData) {
            // Inflated with no parent, so layout_* attributes on the chip's root element are not
            // applied.
            final TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_new_package, null);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chip reports both the row's merchant and its own package, both captured
                    // when the chip was built.
                    if (packageListener != null)
                        packageListener.onItemAction(merchant, bean);
                }
            });
            // findViewById also matches the chip root itself if the root carries this id.
            TextView itemPackNameTv = (TextView) tv.findViewById(R.id.item_package_name_tv);
            itemPackNameTv.setText(bean.getPackageName());
            container.addView(tv);
        }
    }


    /**
     * The fields are not private because the binding class writes them directly.
     */
    class HomeNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_merchant_rl)
        RelativeLayout itemMerchantRl;
        @BindView(R.id.item_merchant_image_iv)
        RoundedImageView itemMerchantImageIv;
        @BindView(R.id.item_merchant_name_tv)
        TextView itemMerchantNameTv;
        @BindView(R.id.item_discount_tv)
        TextView itemDiscountTv;
        @BindView(R.id.item_package_rfl)
        RouteeFlowLayout itemPackageRfl;
        @BindView(R.id.item_go_pay_tv)
        TextView itemGoPayTv;
        @BindView(R.id.item_disount_rl)
        RelativeLayout itemDisountRl;
        @BindView(R.id.item_fenlei_ll)
        LinearLayout itemFenleiLl;
        @BindView(R.id.item_fenlei_tv)
        TextView itemFenleiTv;
        @BindView(R.id.item_shangquan_tv)
        TextView itemShangquanTv;

        public HomeNewHolder(View itemView) {
            super(itemView);
            // Binding here fills every field before the first bindDataViewHolder; a missing view
            // throws at this point.
            ButterKnife.bind(this, itemView);
        }
    }
}
