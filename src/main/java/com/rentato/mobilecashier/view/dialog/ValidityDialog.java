/*
 * Bottom sheet for picking a card expiry month and year from two wheels. show builds the window;
 * bindViews then fills the lists and hooks up the wheels and buttons. The wheel listeners store
 * the chosen indices in fields. The finish button sends the chosen year and month strings to the
 * controller held by DialogHolder and then closes. Each show call creates a fresh dialog and
 * refills the lists.
 */
package com.rentato.mobilecashier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rentato.mobilecashier.DialogHolder;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ValidityDialog {

    private Dialog dialog;
    private List<String> months = new ArrayList<>();
    private List<String> years = new ArrayList<>();
    /**
     * Index into months; both indices reset to 0, the first entry, each time the lists are
     * refilled.
     */
    private int selectedMonthIndex;
    private int selectedYearIndex;

    private TextView finishButton, cancelButton;
    private WheelView monthWheel, yearWheel;
    private Activity activity;

    View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_finish) {
                // Passes the year first, then the month, as display strings with their 年 and 月
                // suffixes.
                DialogHolder.getInstance().getController().onResult(years.get(selectedYearIndex), months.get(selectedMonthIndex));
                dialog.dismiss();

            } else if (view.getId() == R.id.tv_cancel) {
                // Cancel closes without calling the controller.
                dialog.dismiss();
            }
        }
    };

    WheelView.OnWheelViewListener monthListener = new WheelView.OnWheelViewListener() {

        @Override
        public void onSelected(int selectedIndex, String item) {
            // The wheel was given an offset of 1 in bindViews, and the reported index is shifted
            // down by that offset to address months.
            selectedMonthIndex = selectedIndex - 1;

        }
    };

    WheelView.OnWheelViewListener yearListener = new WheelView.OnWheelViewListener() {

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Same offset adjustment as the month wheel, here indexing years.
            selectedYearIndex = selectedIndex - 1;

        }
    };

    private void bindViews() {
        monthWheel = (WheelView) dialog.findViewById(R.id.wheel_choose_month);
        yearWheel = (WheelView) dialog.findViewById(R.id.wheel_choose_year);
        finishButton = (TextView) dialog.findViewById(R.id.tv_finish);
        cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);

        // The lists must be filled before setItems hands them to the wheels.
        populateWheels();
        monthWheel.setOffset(1);
        monthWheel.setItems(months);
        monthWheel.setOnWheelViewListener(monthListener);

        yearWheel.setOffset(1);
        yearWheel.setItems(years);
        yearWheel.setOnWheelViewListener(yearListener);

        finishButton.setOnClickListener(actionListener);
        cancelButton.setOnClickListener(actionListener);
    }

    private void populateWheels() {
        months.clear();
        years.clear();
        selectedMonthIndex = 0;
        selectedYearIndex = 0;
        // Months run from 12 down to 01, so index 0 is December.
        months.add("12月");
        months.add("11月");
        months.add("10月");
        months.add("09月");
        months.add("08月");
        months.add("07月");
        months.add("06月");
        months.add("05月");
        months.add("04月");
        months.add("03月");
        months.add("02月");
        months.add("01月");

        // The current year is taken in GMT+08:00, so around New Year it can differ from the
        // device's local year.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        // Years run from nine years ahead down to the current year, ten entries in all; a current
        // year Y gives Y+9 at index 0 and Y at index 9.
        for (int i = 9; i > 0; i--) {
            years.add((year + i) + "年");
        }
        years.add(year + "年");
    }

    public Dialog show(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ChooseValidityDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_validity);
        // A touch outside closes the dialog without reporting a result, the same as cancel.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is two fifths of the display height, for example 1920 px gives 768 px.
        lp.height = activity.getWindowManager().getDefaultDisplay().getHeight() * 2 / 5;
        window.setAttributes(lp);

        // Views can be bound only after setContentView, since bindViews finds them through the
        // dialog.
        bindViews();
        return dialog;
    }
}
