/*
 * Adapts a list of packages to RecyclerView rows, on top of a load-more base adapter.
 * createDataViewHolder inflates a row, and ComboHold binds its views and strikes through the
 * original price. bindDataViewHolder fills in the tagged name and both prices, and forwards row
 * taps to the ItemBinder passed to the constructor.
 */
package com.norsarel.fanbeiapp.module.maphome;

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

public class MaphomeComboListAdapter extends BaseLoadMoreAdapter<PackageListBean> {
    private BaseLoadMoreAdapter.ItemBinder itemClickListener;

    public MaphomeComboListAdapter(Context context, BaseLoadMoreAdapter.ItemBinder itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder hold, final PackageListBean item) {
        ComboHold holder = (ComboHold) hold;

        StringBuffer text = new StringBuffer();
        String faceCOde = item.getFaceUserTypeCode();
        // Code "02" prefixes the new-customer tag and "03" the returning-customer tag; any other
        // code, null included, shows the bare name. For example, code "02" with name "X" gives
        // "[新顾客专享]X".
        if (TextUtils.equals("02", faceCOde)) {
            text.append("[新顾客专享]").append(item.getPackageName());
        } else if (TextUtils.equals("03", faceCOde)) {
            text.append("[老顾客专享]").append(item.getPackageName());
        } else {
            text.append(item.getPackageName());
        }
        holder.comboName.setText(text.toString());
        // Both prices are appended after the yuan sign exactly as the bean returns them, with no
        // number formatting.
        holder.comboAmount.setText("¥ " + item.getPreferentialPrice());
        holder.comboPrice.setText("¥ " + item.getOriginalprice());

        // A fresh listener is set on every bind, replacing the one left on a recycled row so that
        // taps report the item now shown.
        hold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    itemClickListener.bind(v, item);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int var) {
        return new ComboHold(LayoutInflater.from(context).inflate(R.layout.item_maphome_combolist, parent, false));
    }


    @Override
    protected int getDataItemViewType(int position) {
        // All data rows share the single view type 0.
        return 0;
    }

    class ComboHold extends ExtraViewHolder {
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
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on in the next line.
            comboPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            comboPrice.getPaint().setAntiAlias(true);//去掉画笔的锯齿
        }
    }
}
