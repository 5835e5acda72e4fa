/*
 * Shows PackageListBean packages as rows of a load-more list, all of one view type.
 * createDataViewHolder inflates a row, and ComboHold binds its views and sets the strike-through
 * on the original price once. bindDataViewHolder then fills in the name, the discounted price and
 * the original price for each item, and hands taps to the ItemBinder given at construction.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.utils.CommonUtils;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;

public class ComboListAdapter extends BaseLoadMoreAdapter<PackageListBean> {

    /**
     * Receives the tapped row view and its item from each row's click handler.
     */
    private ItemBinder clickListener;

    public ComboListAdapter(Context context, ItemBinder clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_combolist_adapter, parent, false);
        return new ComboHold(view);
    }

    class ComboHold extends BaseLoadMoreAdapter<PackageListBean>.ExtraViewHolder {
        @BindView(R.id.combo_name)
        TextView comboName;
        @BindView(R.id.combo_amount)
        TextView comboAmount;
        @BindView(R.id.combo_price)
        TextView comboPrice;
        @BindView(R.id.combo_line)
        View comboLine;

        ComboHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Paint.setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so the next line turns it back on. Doing this in the holder
            // constructor applies it once per row view instead of at every bind.
            comboPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            comboPrice.getPaint().setAntiAlias(true);
        }
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final PackageListBean item) {
        ComboHold hold = (ComboHold) holder;
        StringBuffer buffer = new StringBuffer();
        String faceUserTypeCode = item.getFaceUserTypeCode();
        // Code "02" prefixes the name with the new-customer tag and "03" with the
        // returning-customer tag. Any other value, including null, shows the bare package name.
        if(TextUtils.equals("02",faceUserTypeCode)){
            buffer.append("[新顾客专享]").append(item.getPackageName());
        } else if(TextUtils.equals("03",faceUserTypeCode)){
            buffer.append("[老顾客专享]").append(item.getPackageName());
        } else{
            buffer.append(item.getPackageName());
        }
        hold.comboName.setText(buffer.toString());
        // The preferential price goes in comboAmount, and the original price goes in the
        // struck-through comboPrice.
        hold.comboAmount.setText("¥ " + item.getPreferentialPrice());
        hold.comboPrice.setText("¥ "+item.getOriginalprice());
        // A new listener replaces the old one at each bind, so a recycled row always reports the
        // item it currently shows. Taps for which isFastDoubleClick() returns true are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtils.isFastDoubleClick()) {
                    clickListener.bind(v, item);
                }
            }
        });
    }
}
