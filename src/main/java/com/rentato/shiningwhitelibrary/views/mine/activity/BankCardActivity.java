/*
 * Shows the user's bound bank cards in a vertical list and offers an action-bar button that opens
 * the card binding screen. The presenter is created with this activity as its view. It is asked
 * for the card data on every start and answers through successBindCardInfo, which refills the list
 * backing the adapter. Because the fetch runs in onStart rather than onCreate, coming back from
 * the binding screen fetches the cards again.
 */
package com.rentato.shiningwhitelibrary.views.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.adapter.BindCardInfoAdapter;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BindedCardInfo;
import com.rentato.shiningwhitelibrary.presenters.mine.IBankCardPresenter;
import com.rentato.shiningwhitelibrary.presenters.mine.impl.BankCardPresenterImpl;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.views.BaseActivity;
import com.rentato.shiningwhitelibrary.views.mine.IBankCardView;
import com.rentato.shiningwhitelibrary.views.setting.BindBankCardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面的我的银行卡界面
 */
public class BankCardActivity extends BaseActivity implements IBankCardView {
    private IBankCardPresenter bankCardPresenter;
    private RecyclerView bind_card_info_recyclerview;
    /**
     * List handed to the adapter once in initInfo; it is refilled in place and never reassigned,
     * so it stays the same list object the adapter was given.
     */
    private List<BindedCardInfo> bindCardInfoBeanList;
    private BindCardInfoAdapter bindCardInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhh_activity_bankcard);
        // The presenter must exist before onStart calls getBindCardInfo; onCreate always runs
        // before onStart, so creating it here is enough.
        bankCardPresenter = new BankCardPresenterImpl(this);
        initActionBar();
        initInfo();
    }

    private void initInfo() {
        bind_card_info_recyclerview = (RecyclerView) findViewById(R.id.bind_card_info_recyclerview);
        bind_card_info_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bindCardInfoBeanList = new ArrayList<>();
        bindCardInfoAdapter = new BindCardInfoAdapter(bindCardInfoBeanList);
        bind_card_info_recyclerview.setAdapter(bindCardInfoAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bankCardPresenter.getBindCardInfo();
    }

    private void initActionBar() {
        actionBar().setTitle("银行卡");
        actionBar().setSimpleBack();
        actionBar().setRightOpt(R.mipmap.v2_append, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtil.next(BankCardActivity.this, BindBankCardActivity.class);
            }
        });
    }

    @Override
    public void successBindCardInfo(RespBindCardInfo respBindCardInfo) {
        // Clearing first keeps repeated fetches, one per onStart, from appending the same cards
        // twice; the adapter is then told the whole data set changed.
        bindCardInfoBeanList.clear();
        List<BindedCardInfo> cardList = respBindCardInfo.cardList;
        bindCardInfoBeanList.addAll(cardList);
        bindCardInfoAdapter.notifyDataSetChanged();
    }
}
