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
import com.rentato.mobilecashier.adapter.MyBankCardAdapter;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.view.activities.BindingCardNoActivity;

import java.util.List;

/**
 * 选择快捷卡页: the session's bound cards. A tap makes that card the selected one and hands it to the
 * cashier dialog, which pays with it; the footer adds a new card.
 */
public class CardAuthView {
    private View rootView;
    private CardAuthListener listener;

    public CardAuthView(final Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_card_auth, null);
        View titleLayout = rootView.findViewById(R.id.il_title);
        ((TextView) titleLayout.findViewById(R.id.tv_dialog_title)).setText(activity.getString(R.string.my_bank));
        ImageView backImage = (ImageView) titleLayout.findViewById(R.id.img_back);
        backImage.setImageResource(R.drawable.ic_back_cash);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBackClicked(v);
            }
        });
        final List<BankCardModel> cards = CashierSession.getInstance().getCashierCards();
        final MyBankCardAdapter adapter = new MyBankCardAdapter(activity, cards);
        ListView listView = (ListView) rootView.findViewById(R.id.list_my_bank);
        View footer = LayoutInflater.from(activity).inflate(R.layout.layout_my_bank_fooder, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingCardNoActivity.launch(activity);
            }
        });
        listView.addFooterView(footer);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cards == null || position >= cards.size()) return;
                for (BankCardModel card : cards) {
                    card.setSelect(false);
                }
                cards.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                if (listener != null) listener.onItemSelected(parent, view, position, id);
                CashierSession.getInstance().updateDialogCard(cards.get(position));
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void setListener(CardAuthListener listener) {
        this.listener = listener;
    }

    public interface CardAuthListener {
        void onBackClicked(View v);

        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }
}
