/*
 * Renders PeriodsInfo rows that show a day, a time span and a discount text. bindDataViewHolder
 * copies the day and time into the row, and passes the rate and threshold fields to
 * buildDiscountText, whose output depends on the discountType set on the adapter. That type is
 * read at bind time, and until setDiscountType is called with a non-empty value the discount text
 * stays empty.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PeriodsInfo;

import java.text.DecimalFormat;

public class ConsumeHintAdapter extends BaseLoadMoreAdapter<PeriodsInfo> {

    private String discountType = "";

    /**
     * Rows already on screen keep their old discount text until they are bound again.
     */
    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Field initializers run after super(context) returns, so this reads context only after the
     * base constructor has run.
     */
    private final LayoutInflater inflater = LayoutInflater.from(context);

    class ConsumeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_consume_hint_day)
        TextView tv_consume_hint_day;
        @BindView(R.id.tv_consume_hint_time)
        TextView tv_consume_hint_time;
        @BindView(R.id.tv_consume_hint_lijian)
        TextView tv_consume_hint_lijian;

        public ConsumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ConsumeHintAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_consume_hint, parent, false);
        return new ConsumeHolder(view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, PeriodsInfo item) {
        ConsumeHolder _Holder = (ConsumeHolder) holder;
        _Holder.tv_consume_hint_day.setText(item.getDaystring());
        // Commas become hyphens, so "10:00,14:00" shows as "10:00-14:00". A null time clears the
        // text.
        if (item.getTimestring() != null)
            _Holder.tv_consume_hint_time.setText(item.getTimestring().replace(",", "-"));
        else
            _Holder.tv_consume_hint_time.setText("");
        String discountText = buildDiscountText(discountType,
                item.getReturnrate(),
                item.getReturnbeginamount(),
                item.getReturnrate2(),
                item.getReturnbegin2amount());
        _Holder.tv_consume_hint_lijian.setText(discountText);
    }

    /**
     * Returns "" unless both discountType and returnrate are non-empty. Type "1" turns the rate
     * into a tenths figure; for example, returnrate "0.2" gives 10 × 0.8 = 8.0, shown as "8.0折".
     * Type "2" gives one or two "满…减…元" tiers, type "3" gives one "每满…减…元" line, and any other
     * type gives "". Each field that gets parsed must be numeric, or Double.parseDouble throws
     * NumberFormatException.
     */
    private String buildDiscountText(String discountType, String returnrate, String returnbeginamount, String returnrate2, String returnbegin2amount) {
        String discountText = "";
        if (!TextUtils.isEmpty(discountType)) {
            boolean canBuild = false;
            if (!TextUtils.isEmpty(returnrate)) {
                canBuild = true;
            }
            if (discountType.equals("1") && canBuild) {
                DecimalFormat nf = new DecimalFormat("0.0");
                discountText = nf.format(10 * (1 - (Double.parseDouble(returnrate)))) + "折";
            } else if (discountType.equals("2") && canBuild) {
                // Pattern "0" drops the fraction, and DecimalFormat rounds half-even, so "12.5"
                // shows as "12" and "13.5" as "14".
                DecimalFormat nf = new DecimalFormat("0");
                String returnbeginamountformat = "";
                String returnrateformat = "";

                String returnbegin2amountformat = "";
                String returnrate2format = "";
                boolean canBuild2 = false;
                // The second tier is considered only when the first threshold is present. With
                // "100", "20", "200" and "50", the text is "满100减20元", a newline, then "满200减50元".
                // An empty returnbeginamount leaves the text empty.
                if (!TextUtils.isEmpty(returnbeginamount)) {
                    canBuild2 = true;
                    returnbeginamountformat = formatAmount(nf, returnbeginamount);
                    returnrateformat = formatAmount(nf, returnrate);
                }

                if (canBuild2 && !TextUtils.isEmpty(returnbegin2amount) && !TextUtils.isEmpty(returnrate2)) {
                    returnbegin2amountformat = formatAmount(nf, returnbegin2amount);
                    returnrate2format = formatAmount(nf, returnrate2);
                    discountText = "满" + returnbeginamountformat + "减" + returnrateformat + "元\n满" + returnbegin2amountformat + "减" + returnrate2format + "元";
                } else if (canBuild2) {
                    discountText = "满" + returnbeginamountformat + "减" + returnrateformat + "元";
                }
            } else if (discountType.equals("3") && canBuild && !TextUtils.isEmpty(returnbeginamount)) {
                DecimalFormat nf = new DecimalFormat("0");
                String returnbeginamountformat = formatAmount(nf, returnbeginamount);
                String returnrateformat = formatAmount(nf, returnrate);
                discountText = "每满" + returnbeginamountformat + "减" + returnrateformat + "元";
            }
        }
        return discountText;
    }

    /**
     * Parses the string as a double and formats it with nf. Callers pass thresholds as well as
     * rates through the one parameter.
     */
    private String formatAmount(DecimalFormat nf, String returnrate) {
        return nf.format(Double.parseDouble(returnrate));
    }
}
