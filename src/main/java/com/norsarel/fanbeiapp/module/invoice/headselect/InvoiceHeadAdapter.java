/*
 * Renders invoice heads as rows with name, type tag, tax number and either a check box or an
 * arrow. Each row is bound from an InvoiceRiseItem in bindDataViewHolder; a tap records the row
 * position and passes the item to the ItemBinder given at construction. The mode and the
 * preselected id are fixed when the adapter is created, read from the context when it is an
 * InvoiceHeadSelectActivity.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;

public class InvoiceHeadAdapter extends BaseLoadMoreAdapter<InvoiceRiseListBean.InvoiceRiseItem> {

    /**
     * Starts at 0 and changes only when a row is tapped; getAdapterPosition gives -1 if the row's
     * position is pending.
     */
    public int selectedPosition = 0;

    private ItemBinder listener;

    private boolean isSelectMode;
    private String selectedRiseId;

    public InvoiceHeadAdapter(Context context, ItemBinder listener) {
        super(context);
        this.listener = listener;

        // InvoiceHeadSelectActivity must have read its riseId before creating the adapter; it does
        // so in initView before setupRecyclerView.
        if (context instanceof InvoiceHeadSelectActivity) {
            isSelectMode = true;
            selectedRiseId = ((InvoiceHeadSelectActivity) context).getRiseId();
        } else {
            isSelectMode = false;
        }
    }

    @Override
    protected void bindDataViewHolder(final RecyclerView.ViewHolder viewHolder, final InvoiceRiseListBean.InvoiceRiseItem model) {
        InvoiceHeadHolder holder = (InvoiceHeadHolder) viewHolder;
        holder.invoice_merchantname.setText(model.rise_name);
        // Type "1" shows the tax number and "2" hides it; any other code keeps the recycled row's
        // earlier tag and tax-number state.
        if (TextUtils.equals(model.rise_type_code, "1")) {
            holder.invoice_tag.setText("公司");
            holder.invoice_taxnumber.setVisibility(View.VISIBLE);
            holder.invoice_taxnumber.setText("税号：" + model.tax_no);
        } else if (TextUtils.equals(model.rise_type_code, "2")) {
            holder.invoice_tag.setText("个人");
            holder.invoice_taxnumber.setVisibility(View.GONE);
        }

        if (isSelectMode) {
            holder.iv_arrow.setVisibility(View.GONE);
            holder.icon_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.icon_select.setVisibility(View.GONE);
        }

        // A row is checked when its rise_id equals the preselected id; TextUtils.equals also
        // treats two nulls as equal, so with no preselected id an item without rise_id is checked.
        if (TextUtils.equals(model.rise_id, selectedRiseId)) {
            holder.icon_select.setChecked(true);
        } else {
            holder.icon_select.setChecked(false);
        }

        // A new listener is set on each bind so a tap uses this row's current model; the position
        // is read at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = viewHolder.getAdapterPosition();
                listener.bind(viewHolder.itemView, model);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceHeadHolder(LayoutInflater.from(context).inflate(R.layout.item_invoice_head, parent, false));
    }

    @Override
    protected int getDataItemViewType(int position) {
        return 0;
    }

    public class InvoiceHeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invoice_merchantname)
        TextView invoice_merchantname;
        @BindView(R.id.invoice_tag)
        TextView invoice_tag;
        @BindView(R.id.invoice_taxnumber)
        TextView invoice_taxnumber;
        @BindView(R.id.icon_select)
        CheckBox icon_select;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        public InvoiceHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
