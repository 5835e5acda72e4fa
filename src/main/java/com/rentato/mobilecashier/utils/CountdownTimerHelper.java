/*
 * Drives a countdown on two TextViews. While it ticks, the count view shows the whole seconds left
 * and the action view is disabled and shown in font_grey; on finish, the count view is cleared and
 * hidden, and the action view is re-enabled in tx_bule. The inherited start() begins it.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class CountdownTimerHelper extends CountDownTimer {
    private TextView actionView;
    private TextView countView;
    private Context context;

    public CountdownTimerHelper(Context context, TextView countView, TextView actionView,
                                long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.actionView = actionView;
        this.countView = countView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        countView.setText("");
        actionView.setText("重新获取");
        countView.setVisibility(View.GONE);
        actionView.setTextColor(context.getResources().getColor(R.color.tx_bule));
        actionView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59900 ms shows "59s".
        countView.setText(millisUntilFinished / 1000 + "s");
        countView.setVisibility(View.VISIBLE);
        actionView.setText("重新获取");
        actionView.setTextColor(context.getResources().getColor(R.color.font_grey));
        actionView.setEnabled(false);
    }
}
