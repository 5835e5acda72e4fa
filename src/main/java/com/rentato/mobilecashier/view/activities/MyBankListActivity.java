/*
 * Lists the session's bank cards, lets the user pick one as the selected card, and offers a footer
 * that opens card binding. On open it clears the session's activity list and registers only
 * itself, so later code that finishes the listed activities starts from this screen. Tapping a row
 * clears the first card already marked selected, marks the tapped card, finishes the screen and
 * hands that card to CashierSession.updateDialogCard.
 */
package com.rentato.mobilecashier.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.MyBankCardAdapter;
import com.rentato.mobilecashier.utils.TitleBar;

public class MyBankListActivity extends BaseActivity {

    private TitleBar titleBar;
    private ListView bankListView;
    private MyBankCardAdapter bankAdapter;

    private void initViews(){

        titleBar = createTitleBar(getResources().getString(R.string.my_bank));

        // The list is cleared before this activity is added, so it is the only entry afterward.
        CashierSession.getInstance().getActivities().clear();
        CashierSession.getInstance().getActivities().add(MyBankListActivity.this);

        titleBar.setCompoundIcon(R.drawable.ic_title_back,0).setBackClickListener((View.OnClickListener) null);
        bankListView = (ListView) findViewById(R.id.list_my_bank);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = layoutInflater.inflate(R.layout.layout_my_bank_fooder,null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BindingCardNoActivity.launch(MyBankListActivity.this);
            }
        });
        // The adapter reads the same session list that the item listener below mutates, so
        // notifyDataSetChanged reflects the new selection.
        bankAdapter = new MyBankCardAdapter(this, CashierSession.getInstance().getCashierCards());

        bankListView.setAdapter(bankAdapter);
        bankListView.addFooterView(footerView);

        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int length = CashierSession.getInstance().getCashierCards().size();
                // The loop stops at the first selected card, so only one earlier flag is cleared
                // per tap.
                for  (int index = 0; index < length; index++) {

                    if (CashierSession.getInstance().getCashierCards().get(index).isSelect()) {

                        CashierSession.getInstance().getCashierCards().get(index).setSelect(false);

                        break;
                    }
                }

                CashierSession.getInstance().getCashierCards().get(position).setSelect(true);

                bankAdapter.notifyDataSetChanged();
                // The screen is finished first; the chosen card is then passed to
                // updateDialogCard.
                finish();
                CashierSession.getInstance().updateDialogCard(CashierSession.getInstance().getCashierCards().get(position));

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_list);

        initViews();
    }
}
