package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PaymentCardAdapter;
import com.rentato.mobilecashier.model.BankCardModel;

import java.util.List;

/**
 * 支付方式列表页: the amount and the pay tools; a tap on a row picks that tool, the row's side link
 * goes to the adapter's listener, the back icon cancels.
 */
public class BankCardListView {
    private View rootView;
    private Activity activity;
    private ListView listView;
    private PaymentCardAdapter adapter;
    private PaymentCardAdapter.ItemClickListener itemClickListener;
    private BankCardListener listener;

    public BankCardListView(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_bank_card_list, null);
        View titleLayout = rootView.findViewById(R.id.il_title);
        ((TextView) titleLayout.findViewById(R.id.tv_dialog_title)).setText(activity.getString(R.string.pay_confirmation));
        ((ImageView) titleLayout.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelClicked(v);
            }
        });
        ((TextView) rootView.findViewById(R.id.tv_need_pay)).setText(CashierSession.getInstance().getAmount() + "元");
        listView = (ListView) rootView.findViewById(R.id.list_pay_tools);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void setCards(List<BankCardModel> cards) {
        adapter = new PaymentCardAdapter(activity, cards);
        adapter.setListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setListener(PaymentCardAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) adapter.setListener(itemClickListener);
    }

    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    public interface BankCardListener {
        void onCancelClicked(View v);

        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
