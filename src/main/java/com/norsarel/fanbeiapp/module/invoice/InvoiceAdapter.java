/*
 * Renders invoice items in a load-more list. Each row shows the heading name, the amount in yuan,
 * a date cut at its first space, and a colored status label. Tapping a row stores its adapter
 * position in clickedPosition and passes the row view and item to the ItemBinder.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.norsarel.fanbeiapp.repository.json.InvoiceBean;

/**
 * 发票列表适配器
 */

public class InvoiceAdapter extends BaseLoadMoreAdapter<InvoiceBean.InvoiceItem> {


    private ItemBinder itemClickListener;
    /**
     * Public so that the ItemBinder's owner can read which row was tapped last.
     */
    public int clickedPosition;

    public InvoiceAdapter(Context context, ItemBinder itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bindDataViewHolder(RecyclerView.ViewHolder holder, final InvoiceBean.InvoiceItem item) {
        final InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        invoiceHolder.item_invoice_merchantname.setText(item.rise_name);
        invoiceHolder.item_invoice_cash.setText("开票金额：" + item.invoice_amount + "元");
        //开票时间
        if (TextUtils.isEmpty(item.invoice_date)) {
            if (!TextUtils.isEmpty(item.create_time) && item.create_time.contains(" ")) {
                invoiceHolder.item_invoice_date.setText(item.create_time.substring(0, item.create_time.indexOf(" ")));
            } else {
                // An empty or null create_time, or one without a space, is set as it is.
                invoiceHolder.item_invoice_date.setText(item.create_time);
            }
        } else {
            if (item.invoice_date.contains(" ")) {
                invoiceHolder.item_invoice_date.setText(item.invoice_date.substring(0, item.invoice_date.indexOf(" ")));
            } else {
                invoiceHolder.item_invoice_date.setText(item.invoice_date);
            }
        }

        //开票状态
        if (TextUtils.equals(item.status, "1")) {
            invoiceHolder.item_invoice_status.setText("开票成功");
            invoiceHolder.item_invoice_status.setTextColor(ContextCompat.getColor(context, R.color.invoice_text_green));
        } else if (TextUtils.equals(item.status, "2")) {
            invoiceHolder.item_invoice_status.setText("开票失败");
            invoiceHolder.item_invoice_status.setTextColor(ContextCompat.getColor(context, R.color.invoice_ffc100));
        } else if (TextUtils.equals(item.status, "3")) {
            invoiceHolder.item_invoice_status.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
            invoiceHolder.item_invoice_status.setText("已作废");
        }

        //点击事件
        invoiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it reflects any moves
                // made since the row was bound.
                clickedPosition = invoiceHolder.getAdapterPosition();
                itemClickListener.bind(invoiceHolder.itemView, item);
            }
        });


    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int dataItemViewType) {
        // The row is inflated with its parent's layout params but not attached, as RecyclerView
        // requires.
        return new InvoiceHolder(LayoutInflater.from(context).inflate(R.layout.item_invoicelist, parent, false));
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Every data row uses the same view type, 0.
        return 0;
    }

    public class InvoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_invoice_merchantname)
        TextView item_invoice_merchantname;
        @BindView(R.id.item_invoice_status)
        TextView item_invoice_status;
        @BindView(R.id.item_invoice_cash)
        TextView item_invoice_cash;
        @BindView(R.id.item_invoice_date)
        TextView item_invoice_date;

        public InvoiceHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through InvoiceAdapter$InvoiceHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


}
