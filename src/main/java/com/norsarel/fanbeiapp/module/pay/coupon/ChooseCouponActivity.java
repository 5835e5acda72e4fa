/*
 * Lets the user pick a payment coupon from a list passed in by the caller and returns the choice
 * as an activity result. initData copies the coupons from the intent and tags each one with
 * usability, a reason and a selection flag. ChooseCouponAdapter then draws them and returns a
 * tapped usable coupon. The bottom button returns an empty CouponInfo to mean no coupon, or simply
 * finishes when none are usable. The back button finishes without a result.
 */
package com.norsarel.fanbeiapp.module.pay.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.telterel.utils.CommonUtils;
import com.telterel.utils.FormatUtils;
import com.telterel.config.Constant;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.pay.PayPresenter;
import com.norsarel.fanbeiapp.repository.json.CouponInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ChooseCouponActivity extends BaseActivity {
    @BindView(R.id.rcv)
    protected RecyclerView rcv;
    @BindView(R.id.toolbar_title)
    protected TextView toolbar_title;
    @BindView(R.id.coupon_select)
    protected Button coupon_select;
    @BindView(R.id.toolbar_back)
    protected RelativeLayout toolbar_back;
    @BindView(R.id.empty_hint_layout)
    LinearLayout emptyHintLayout;
    private ChooseCouponAdapter adapter;
    private String userAmount;
    private String couponNo;
    private ArrayList<CouponInfo> couponList = new ArrayList<>();
    private String cityCode;

    /**
     * The caller receives the result in onActivityResult with request code 0, and the result code
     * is Constant.CHOOSE_COUPON_RESULTCODE.
     */
    public static void start(BaseActivity mContext, ArrayList<CouponInfo> couponInfos, String userAmount, String couponNo,String cityCode) {
        Intent intent = new Intent(mContext, ChooseCouponActivity.class);
        intent.putExtra("couponInfos", couponInfos);
        intent.putExtra("userAmount", userAmount);
        intent.putExtra("couponNo", couponNo);
        intent.putExtra("cityCode", cityCode);
        mContext.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        toolbar_title.setText("选择优惠券");
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseCouponAdapter(this, couponList);
        rcv.setAdapter(adapter);
        coupon_select.setOnClickListener(clickListener);
        toolbar_back.setOnClickListener(clickListener);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.coupon_select:
                    if (!CommonUtils.isFastDoubleClick()) {
                        // usableCount is recomputed each time getItemCount runs, so this reads the
                        // count from the latest layout of the list.
                        if (adapter.getUsableCount() == 0){
                            finish();
                            return;
                        }
                        // An empty coupon tells the caller that no coupon is used
                        CouponInfo info = new CouponInfo();
                        Intent intent = new Intent();
                        intent.putExtra("couponInfo", info);
                        setResult(Constant.CHOOSE_COUPON_RESULTCODE, intent);
                        finish();
                    }
                    break;
                case R.id.toolbar_back:
                    if (!CommonUtils.isFastDoubleClick()) {
                        finish();
                    }
                    break;
            }
        }
    };
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        couponList.clear();
        // addAll throws if the "couponInfos" extra is missing, because getSerializableExtra then
        // returns null.
        couponList.addAll((ArrayList<CouponInfo>)intent.getSerializableExtra("couponInfos"));
        userAmount = intent.getStringExtra("userAmount");
        couponNo = intent.getStringExtra("couponNo");
        cityCode = intent.getStringExtra("cityCode");
        // The states must be set before notifyDataSetChanged, because the adapter picks each row
        // layout from canUse and isSelect.
        updateCouponStates(couponList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks canUse "0" for usable coupons and "1" otherwise, with an unReason text. isSelect "0"
     * goes only to the coupon whose serial number equals couponNo, and every other coupon gets
     * "1". The checks run in order: not yet started ("01"), then a city restriction, then the
     * spending threshold, so only the first matching reason is shown.
     */
    public void updateCouponStates(ArrayList<CouponInfo> data) {
        if (data.size() == 0) {
           emptyHintLayout.setVisibility(View.VISIBLE);
        }else{
            emptyHintLayout.setVisibility(View.INVISIBLE);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setUserAmount(userAmount);
                String cityNames = PayPresenter.joinCityNames(cityCode, data.get(i).getCitys());
                // The gap between the coupon's minimum spend and the user's amount. For example,
                // usebeginamt "100" and userAmount "85.5" give 14.5, which rounds to 14.50 before
                // trimming. Either string must be numeric, or parseDouble throws.
                double dis = Double.parseDouble(data.get(i).getUsebeginamt()) - Double.parseDouble(userAmount);
                // new BigDecimal(double) carries the binary error of dis, so the value is rounded
                // half-up to 2 places before display.
                BigDecimal b3 = new BigDecimal(dis);
                String disText =FormatUtils.trimTrailingZeros(b3.setScale(2, BigDecimal.ROUND_HALF_UP)+"");

                if (TextUtils.equals("01", data.get(i).getIsFailure())) {
                    data.get(i).setCanUse("1");
                    data.get(i).setUnReason(FormatUtils.formatDate(data.get(i).getStarttime(), "yyyy-MM-dd") + "起可用");
                } else if(!TextUtils.equals("",cityNames)) {
                    data.get(i).setCanUse("1");
                    data.get(i).setUnReason("仅限" + cityNames + "的商家使用");
                } else if (dis > 0) {
                    data.get(i).setCanUse("1");
                    BigDecimal beginAmt = new BigDecimal(data.get(i).getUsebeginamt());
                    data.get(i).setUnReason("消费需满" + FormatUtils.trimTrailingZeros(beginAmt.setScale(2, BigDecimal.ROUND_HALF_UP) + "") + "元，还差" + disText + "元可用");
                } else {
                    data.get(i).setCanUse("0");
                }
                if (TextUtils.equals(data.get(i).getSerialno(), couponNo)) {
                    data.get(i).setIsSelect("0");
                } else {
                    data.get(i).setIsSelect("1");
                }
            }
        }
    }
}
