/*
 * Lists pay activity labels, each with a checkbox that lets the user apply or drop its benefit.
 * bindDataViewHolder splits rows by the label's enabled flag. Disabled rows show the reason text,
 * and enabled rows show the checkbox plus the amount when selected. Checkbox clicks write the new
 * state back into the LableInfo and pass the view and item to the ItemBinder, so the item object
 * holds the selection that the caller reads.
 */
package com.norsarel.fanbeiapp.module.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.FormatUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.LableInfo;

public class PayActivityAdapter  extends BaseLoadMoreAdapter<LableInfo> {
    /**
     * Counts binds of enabled rows and is never reset, so it grows with every rebind, including
     * scrolling. Starting at 1, the first enabled bind makes it 2 (red) and the next makes it 3
     * (yellow). Colours therefore follow bind order, not position.
     */
    private int enabledCount = 1;
    private ItemBinder itemClickListener;

    public PayActivityAdapter(Context context, ItemBinder itemBinder) {
        super(context);
        this.itemClickListener = itemBinder;
    }


    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_activity, parent, false);
        return new PayActivityHolder(view);
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final LableInfo info) {
        if(holder instanceof PayActivityHolder){
            final PayActivityHolder payHolder = (PayActivityHolder)holder;
            payHolder.payItemTitieTv.setText(info.getLabelname());
            // Only the flag values "0" and "1" are handled. Any other value leaves the row as a
            // recycled holder last set it, apart from the title.
            if(TextUtils.equals(info.getIsEnabled(), "0")){
                payHolder.payItemCheckbox.setVisibility(View.INVISIBLE);
                payHolder.payItemHintTv.setVisibility(View.VISIBLE);
                payHolder.payItemHintTv.setText(info.getReason());
                payHolder.payItemTitieTv.setBackgroundResource(R.drawable.bg_pay_activity);
            }else  if(TextUtils.equals(info.getIsEnabled(), "1")){
                // Incremented before the colour choice, so the parity check below sees the updated
                // count.
                enabledCount++;
                payHolder.payItemCheckbox.setVisibility(View.VISIBLE);
                payHolder.payItemHintTv.setVisibility(View.INVISIBLE);
                payHolder.payItemCheckbox.setChecked(info.isLabelSelected());
                payHolder.payItemAmountTv.setVisibility(info.isLabelSelected() ? View.VISIBLE : View.INVISIBLE);
                if(info.isLabelSelected()){
                    // The benefit amount string is divided by 100 and then formatted with 2
                    // decimals. For example, "1250" becomes 12.5 before formatting. A non-numeric
                    // amount throws here.
                    payHolder.payItemAmountTv.setText("-"+"¥ "+FormatUtils.formatAmount(2, "" + Double.parseDouble(info.getBenefitAmount()) / 100));
                }
                // Enabled labels alternate between red and yellow backgrounds
                if(enabledCount%2==0){
                    payHolder.payItemTitieTv.setBackgroundResource(R.drawable.label_red_btn_icon);
                }else {
                    payHolder.payItemTitieTv.setBackgroundResource(R.drawable.label_yellow_btn_icon);
                }
                // A new listener replaces the old one on every bind, so a recycled checkbox always
                // acts on the item it currently shows.
                payHolder.payItemCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no ItemBinder, the checkbox still toggles on screen, but the item's
                        // selection and the amount text stay unchanged.
                        if(itemClickListener!=null){
                            // The checkbox has already toggled when onClick runs, so its checked
                            // state is the new selection stored in the item.
                            info.setLabelSelected(payHolder.payItemCheckbox.isChecked());
                            if(info.isLabelSelected()){
                                payHolder.payItemAmountTv.setVisibility(View.VISIBLE);
                                String amount = FormatUtils.formatAmount(2, "" + Double.parseDouble(info.getBenefitAmount()) / 100);
                                payHolder.payItemAmountTv.setText("-"+"¥ "+amount);
                            }else {
                                payHolder.payItemAmountTv.setVisibility(View.INVISIBLE);

                            }
                            itemClickListener.bind(view,info);
                        }

                    }
                });

            }
        }
    }
    class PayActivityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_item_titie_tv)
        TextView payItemTitieTv;
        @BindView(R.id.pay_item_hint_tv)
        TextView payItemHintTv;
        @BindView(R.id.pay_item_amount_tv)
        TextView payItemAmountTv;
        @BindView(R.id.pay_item_checkbox)
        CheckBox payItemCheckbox;
        public PayActivityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
