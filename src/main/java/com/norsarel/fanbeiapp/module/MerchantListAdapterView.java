/*
 * Fills one merchant row from a MerchantInfoEntiy: name, image, per-person average, trade area
 * with optional distance, category, refund promotion, voucher list, package line and alternating
 * colored labels. It is not itself a RecyclerView adapter; a caller builds a MerchantViewHolder,
 * whose constructor binds its views through ButterKnife, and passes it with an entity to
 * bindMerchant. Holders are reused, so each optional part is either reset or switched between
 * visible and gone on every call. This keeps values from a previous merchant from carrying over.
 * Distance text reads the selected city and location from AppPrefs and checks the city table
 * through CityRepository.
 */
package com.norsarel.fanbeiapp.module;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.telterel.config.AppPrefs;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.ImageUtils;
import com.telterel.widget.RouteeFlowLayout;
import com.bumptech.glide.Glide;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.db.CityRepository;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MerchantListAdapterView {
    private Context context;
    private String filterKeyword;

    public MerchantListAdapterView(Context context) {
        this.context = context;
    }

    public void setFilterKeyword(String keyword) {
        this.filterKeyword = keyword;
    }

    public void bindMerchant(MerchantViewHolder holder, MerchantInfoEntiy entiy) {

        holder.tvMerchantname.setText(entiy.getMerchantname());
        // The scale type is set before loading so the bitmap is stretched to the view's exact
        // bounds.
        holder.imageview1.setScaleType(ImageView.ScaleType.FIT_XY);
        String imageUrl = CommonUtils.buildFullUrl(entiy.getImageurl());
        // asBitmap decodes a static bitmap; the same placeholder covers both loading and load
        // failure.
        Glide.with(context).load(imageUrl)
                .asBitmap()
                .placeholder(R.drawable.image_merchant_placehold)
                .error(R.drawable.image_merchant_placehold)
                .into(holder.imageview1);

        // The average line is written only when the value is non-empty and does not format to "0".
        // In every other case tvAverage is cleared.
        holder.tvAverage.setText("");
        String average = entiy.getPersonaverage();
        if (!TextUtils.isEmpty(average)) {
            String formatAverage = FormatUtils.formatAmount(0, average);
            if (!formatAverage.equals("0")) {
                holder.tvAverage.setText("人均 ¥" + formatAverage);
            }
        }

        // The area name is preferred and painame is the fallback; if both are empty the line is
        // empty, or just " • " plus any distance when the distance flag is on.
        String tradeAreaField = entiy.getAreaname();
        if (TextUtils.isEmpty(tradeAreaField)) {
            tradeAreaField = entiy.getPainame();
        }

        setDistanceText(holder.tvShangquan, tradeAreaField, entiy.getLongitude(), entiy.getLatitude());

        String categoryName = entiy.getCategoryName();
        // The category name is set as is, so a null name leaves the text empty.
        holder.tvFenlei.setText(categoryName);


        // Despite its name, discountType holds the refund begin amount and discountTypeNum holds
        // the refund rate.
        String discountType = entiy.getReturnbeginamount();
        String discountTypeNum = entiy.getReturnrate();
        String outerType = entiy.getRefundmode();

        // An empty refundmode, mode "0", or a missing begin amount or rate hides tvFan.
        if (!TextUtils.isEmpty(outerType)) {
            if (!TextUtils.isEmpty(discountType) && !TextUtils.isEmpty(discountTypeNum)) {
                if (!outerType.equals("0")) {
                    // Mode, begin amount and rate are passed in that order to build the styled
                    // promotion text.
                    Spanned spanned = FormatUtils.buildPromotionSpanned(outerType, discountType, discountTypeNum);
                    holder.tvFan.setVisibility(View.VISIBLE);
                    holder.tvFan.setText(spanned);
                } else {
                    holder.tvFan.setVisibility(View.GONE);
                }
            } else {
                holder.tvFan.setVisibility(View.GONE);
            }
        } else {
            holder.tvFan.setVisibility(View.GONE);
        }
        //代金券信息
        if (entiy.getPrieds() != null && entiy.getPrieds().size() != 0) {
            holder.homeDiscountRv.setVisibility(View.VISIBLE);
            //代金券
            boolean isNewUser = entiy.getPackageList() == null || entiy.getPackageList().size() == 0;
            // A new layout manager and adapter are created on every bind, so the inner list never
            // shows the previous merchant's vouchers.
            holder.homeDiscountRv.setLayoutManager(new LinearLayoutManager(context));
            MerchantDiscountListAdapter homeDiscountAdapter = new MerchantDiscountListAdapter(context, isNewUser);
            holder.homeDiscountRv.setAdapter(homeDiscountAdapter);
            homeDiscountAdapter.replaceItems(entiy.getPrieds());
        } else {
            holder.homeDiscountRv.setVisibility(View.GONE);
        }
        //套餐信息
        if (entiy.getPackageList() != null && entiy.getPackageList().size() != 0) {
            holder.tvPreferentialYellow.setVisibility(View.VISIBLE);
            List<PackageListBean> packageList = entiy.getPackageList();
            // Each package overwrites the same TextView, so only the last one's text remains; with
            // packages A then B, the line shows B with B's prefix.
            for (PackageListBean bean : packageList) {
                String prefix = "";
                // An empty type code, or any code other than 02 and 03, gives no prefix; 02 and 03
                // select the two bracketed customer-group prefixes.
                if (TextUtils.isEmpty(bean.getFaceUserTypeCode())) {
                    prefix = "";
                } else if (TextUtils.equals(bean.getFaceUserTypeCode(), "02")) {
                    prefix = "[新顾客专享]";
                } else if (TextUtils.equals(bean.getFaceUserTypeCode(), "03")) {
                    prefix = "[老顾客专享]";
                }
                holder.tvPreferentialYellow.setText(prefix + bean.getPackageName());
            }
        } else {
            holder.tvPreferentialYellow.setVisibility(View.GONE);
        }
        //标签
        if (entiy.getLabels() != null && entiy.getLabels().size() != 0) {
            holder.homePackageRfl.setVisibility(View.VISIBLE);
            setLabels(holder.homePackageRfl, entiy.getLabels());
        } else {
            holder.homePackageRfl.setVisibility(View.GONE);
        }

    }

    /**
     * The " • distance" suffix is added only when DisplayFlags.showDistance is set. The distance
     * is computed only when the selected city has a row in the city table and both coordinates are
     * non-empty; otherwise the text ends in " • " with nothing after it. Double.parseDouble throws
     * on non-numeric coordinates.
     */
    private void setDistanceText(TextView tvShangquan, String tradeAreaField, String longitude, String latitude) {
        if (DisplayFlags.showDistance) {
            List list = CityRepository.queryCitiesByName(AppPrefs.getSelectCity()).list();
            String distanceStr = "";
            if (list != null && list.size() != 0
                    && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // The distance from the stored location to the merchant is truncated to int before
                // formatting, so 1234.7 becomes "1234".
                int distance = (int) CommonUtils.getDistanceBetween(new LatLng(AppPrefs.getLocation().getLatitude(),
                        AppPrefs.getLocation().getLongitude()), new LatLng
                        (Double.parseDouble(latitude), Double.parseDouble(longitude)));
                distanceStr = FormatUtils.formatDistance("" + distance);

            }
            tvShangquan.setText(tradeAreaField + " • " + distanceStr);
        } else {
            tvShangquan.setText(tradeAreaField);
        }
    }

    private void setLabels(RouteeFlowLayout mPackageRfl, List<LableInfo> labelList) {
        // Clearing first keeps a reused flow layout from adding this merchant's labels after the
        // previous merchant's labels.
        mPackageRfl.removeAllViews();
        // The index starts at 1 and is raised before the test, so the first label gets 2 and is
        // red, the second gets 3 and is yellow, and the colors keep alternating from red.
        int index = 1;
        for (LableInfo bean : labelList) {
            index++;
            // Inflating with a null parent drops the layout_ attributes of the layout root.
            TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.item_label_package, null);
            // The root is a TextView with no children, so this lookup can only return the root
            // itself; the layout's root must carry the item_label_tv id, or label_tv is null.
            TextView label_tv = (TextView) inflate.findViewById(R.id.item_label_tv);
            label_tv.setText(bean.getLabelname());
            if (index % 2 == 0) {
                label_tv.setBackgroundResource(R.drawable.label_red_btn_icon);
            } else {
                label_tv.setBackgroundResource(R.drawable.label_yellow_btn_icon);
            }
            mPackageRfl.addView(inflate);

        }
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public static class MerchantViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_separator)
        View viewSeparator;

        @BindView(R.id.imageview1)
        RoundedImageView imageview1;
        @BindView(R.id.tv_discount_type)
        TextView tvDiscountType;
        @BindView(R.id.merchant_pictures_rl)
        RelativeLayout merchantPicturesRl;
        @BindView(R.id.tv_merchantname)
        TextView tvMerchantname;
        @BindView(R.id.tv_fenlei)
        TextView tvFenlei;
        @BindView(R.id.tv_average)
        TextView tvAverage;
        @BindView(R.id.tv_shangquan)
        TextView tvShangquan;
        @BindView(R.id.tv_fan)
        TextView tvFan;
        @BindView(R.id.tv_preferential_yellow)
        TextView tvPreferentialYellow;
        @BindView(R.id.home_discount_rv)
        RecyclerView homeDiscountRv;
        @BindView(R.id.home_package_rfl)
        RouteeFlowLayout homePackageRfl;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            // Binding fills every annotated field and throws if the row layout lacks one of the
            // ids; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
