/*
 * Configures a title bar made of three TextViews. The constructor sets the title, and every setter
 * returns this so calls can be chained. Icons are loaded from the Activity's resources and shown
 * as compound drawables on the back view. setBackClickListener with null makes the back view
 * finish the Activity.
 */
package com.rentato.mobilecashier.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 链式调用
 * 
 */
public class TitleBar {
	private Activity activity;
	private TextView backView;
	private TextView titleView;
	private TextView rightView;
	public TitleBar(Activity activity, String title, TextView backView, TextView titleView, TextView rightView) {
		this.activity = activity;
		this.backView = backView;
		this.titleView = titleView;
		this.rightView = rightView;
		titleView.setText(title);
	}
	
	public TitleBar setBackIcon() {
		Drawable leftIcon = activity.getResources().getDrawable(R.drawable.ic_title_back);
        // / 这一步必须要做,否则不会显示.
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
                leftIcon.getMinimumHeight());
        // Replaces all four compound drawables, clearing any that setCompoundIcon set earlier.
        backView.setCompoundDrawables(leftIcon, null, null, null);
        return this;
	}
	
	public TitleBar setRightTextColor(int color) {
		rightView.setTextColor(color);
		return this;
	}

	public TitleBar setCompoundIcon(int iconRes, int direction) {
		Drawable leftIcon = activity.getResources().getDrawable(iconRes);
        // / 这一步必须要做,否则不会显示.
		leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
				leftIcon.getMinimumHeight());
		// Direction 0 to 3 means left, top, right and bottom; any other value leaves the view's
		// drawables unchanged.
		switch (direction) {
		case 0:// left
			backView.setCompoundDrawables(leftIcon, null, null, null);
			break;
		case 1:// top
			backView.setCompoundDrawables(null, leftIcon, null, null);
			break;
		case 2:// right
			backView.setCompoundDrawables(null, null, leftIcon, null);
			break;
		case 3:// bottom
			backView.setCompoundDrawables(null, null, null, leftIcon);
			break;
		}
		return this;
	}

	public TitleBar setBackClickListener(OnClickListener listener) {
		// null is not stored; instead a default listener is installed that closes the Activity.
		if(listener==null) {
			backView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		} else {
			backView.setOnClickListener(listener);
		}
        return this;
	}
	
	public TitleBar setRightText(String text) {
		rightView.setText(text);
		return this;
	}
	
	public TitleBar setRightClickListener(OnClickListener listener) {
		// A null listener is ignored, so any earlier listener stays attached.
		if(listener!=null)
			rightView.setOnClickListener(listener);
        return this;
	}
	
}
