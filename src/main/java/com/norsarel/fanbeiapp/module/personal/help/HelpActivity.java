/*
 * Shows the help list. initView reads the "title" and "uid" extras and attaches the adapter to the
 * RecyclerView, and initData then asks a HelpPresenter, created on first use, to load data for
 * that uid. The presenter calls back showHelpList, which flattens topics and their entries into
 * one list for the adapter.
 */
package com.norsarel.fanbeiapp.module.personal.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.utils.ActivityUtils;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.HelpBean;
import com.norsarel.fanbeiapp.repository.json.HelpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心Activity
 */

public class HelpActivity extends BaseActivity implements HelpContract.View2 {


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private HelpRvAdapter adapter;
    HelpPresenter presenter;
    private String title = "";
    private String uid = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        ActivityUtils.init(this);
        // Must run before initData, because loadHelpList sends the uid read here. It also needs
        // mToolbarTitle to be bound already.
        readIntentExtras();
        if (adapter == null) adapter = new HelpRvAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        uid = getIntent().getStringExtra("uid");

        // A missing or empty "title" extra falls back to the default heading.
        if (TextUtils.isEmpty(title)) {
            mToolbarTitle.setText("帮助中心");
        } else {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadHelpList();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    public void loadHelpList() {
        // The presenter is built on the first call and reused afterwards, so repeated loads go
        // through one presenter holding this view.
        if (presenter == null) presenter = new HelpPresenter(this);
        presenter.loadHelpList(uid);
    }

    @Override
    public void showHelpList(HelpBean helpBean) {
        List<HelpInterface> items = new ArrayList<>();
        // Example: two topics with 3 and 2 entries give [topic1, e1, e2, e3, topic2, e4, e5],
        // which is seven rows. A single topic with 3 entries gives only the three entries, with no
        // header. An empty help list gives an empty list.
        for (int i = 0; i < helpBean.getHelpList().size(); i++) {
            // 只有多个分类时才显示分类标题
            if (helpBean.getHelpList().size() > 1) {
                items.add(helpBean.getHelpList().get(i));
            }
            for (int j = 0; j < helpBean.getHelpList().get(i).getHelpContentList().size(); j++) {
                items.add(helpBean.getHelpList().get(i).getHelpContentList().get(j));
            }
        }
        // replaceItems swaps the whole contents, so each load replaces the rows instead of
        // appending to them.
        adapter.replaceItems(items);
    }

    @Override
    public void showError() {

    }
}
