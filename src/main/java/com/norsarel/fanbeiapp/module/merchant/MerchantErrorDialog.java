/*
 * Shows a bottom sheet of error-report choices for a merchant and acts on the choice.
 * showErrorDialog stores the merchant number and the sheet, and bind, the item callback handed to
 * MerchantErrorAdapter, reads both, so the sheet must be shown before bind runs. A choice either
 * just closes the sheet, sends a signed-out user to login, or submits the report through the
 * presenter.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telterel.config.AppPrefs;
import com.telterel.widget.refresh.BaseLoadMoreAdapter;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.merchant.adapter.MerchantErrorAdapter;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;

import java.util.List;

public class MerchantErrorDialog implements BaseLoadMoreAdapter.ItemBinder {

    private Context context;
    private BottomSheetDialog sheet;
    private MerchantDetailPresenter presenter;
    private String merchantno;

    MerchantErrorDialog(Context context, MerchantDetailPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /* 显示纠错选项底部对话框 */
    public void showErrorDialog(List<ErrorRecoveryList.ErrorResult> eList, String merchantno) {
        this.merchantno = merchantno;
        // The sheet content is built in code: a gray RelativeLayout holding a full-width
        // RecyclerView that wraps its height.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(getColor2(R.color.c_F1F1F1));
        RecyclerView rv = new RecyclerView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MerchantErrorAdapter adapter = new MerchantErrorAdapter(context, this);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        layout.addView(rv, lp);
        adapter.replaceItems(eList);
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(layout);
        sheet.show();
    }

    private int getColor2(int res) {
        Resources resources = context.getResources();
        return resources.getColor(res);
    }

    @Override
    public <T> void bind(View v, T t) {
        ErrorRecoveryList.ErrorResult result = (ErrorRecoveryList.ErrorResult) t;
        // Code "0" only closes the sheet and sends no report.
        if (TextUtils.equals("0", result.code)) {
            sheet.dismiss();
            return;
        }

        // Without a stored user number, the login screen opens with request code 0 and no report
        // is sent. This cast requires the context to be an Activity.
        if (TextUtils.isEmpty(AppPrefs.getUserInfo().getUserno())) {
            ActivityJumpUtil.next((Activity) context, LoginActivity.class, new Bundle(), 0);
        } else {
            presenter.reportError(merchantno, result.code);
        }
        // The sheet closes in both the login branch and the report branch.
        sheet.dismiss();
    }

}
