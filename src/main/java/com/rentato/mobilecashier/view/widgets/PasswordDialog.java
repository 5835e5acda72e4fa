/*
 * Builds the password-entry panel. It inflates dialog_layout_password, wires the title bar's back
 * button and the password field to a PasswordDialogListener, and hands the on-screen digit keys
 * and six display cells to a SecureNumberPad. The pad runs with automatic confirmation, so once
 * six digits are typed the inner PasswordKeyListener passes them to onPasswordComplete. reset()
 * goes through the pad's resetDisplay, which empties the shown cells but keeps the typed digits.
 * Events are dropped while no callback is set.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.keyview.SecureNumberPad;

public class PasswordDialog {

	/** 根视图 */
	private View rootView;

	/**
	 * 所属界面
	 */
	private Activity activity;

	/**
	 * 密码输入完成事件监听器
	 */
	private PasswordDialogListener callback;

	/**
	 * 密码输入框
	 */
	private TextView passwordText;

	/**
	 * 后退按钮
	 */
	private ImageView backImage;

	private ImageView eyeImage;
	/**
	 * 构造函数
	 *
	 * @param activity Activity
	 */
	public PasswordDialog(Activity activity) {
		// activity must be assigned before bindViews, because the title text is read from it
		// there.
		rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_password, null);
		this.activity = activity;
		bindViews(rootView);
		setupKeyPad(rootView);
	}

	private void bindViews(View rootView) {
		passwordText = (TextView) rootView.findViewById(R.id.tv_password_content);
		View titleLayout = this.rootView.findViewById(R.id.il_title);
		backImage = (ImageView) titleLayout.findViewById(R.id.img_back);
		backImage.setImageResource(R.drawable.ic_back_cash);
		TextView titleText = (TextView) titleLayout.findViewById(R.id.tv_dialog_title);
		titleText.setText(activity.getString(R.string.please_input_password));
		// 设置点击监听
		backImage.setOnClickListener(clickListener);
		passwordText.setOnClickListener(clickListener);
	}

	private SecureNumberPad<String> keyPad;
	private void setupKeyPad(View rootView) {
		eyeImage = (ImageView) rootView.findViewById(R.id.open_close_eyes);
		ViewGroup numViewGroup = (ViewGroup) rootView.findViewById(R.id.view_Group);
		TextView[] numbers = new TextView[10];
		ViewGroup numPad = (ViewGroup) numViewGroup.findViewById(R.id.num_pad);
		// Rows 0 to 2 of num_pad fill slots 1 to 9 from left to right, e.g. row 1, column 2 goes
		// to slot 1*3+2+1 = 6, and slot 0 is the middle child of row 3. These are positions only,
		// since SecureNumberPad shuffles which digit each one shows.
		for (int i = 0; i < 3; i++) {

			ViewGroup rowPad = (ViewGroup) numPad.getChildAt(i);

			for (int j = 0; j < 3; j++) {
				numbers[i * 3 + j + 1] = (TextView) rowPad.getChildAt(j);
			}
		}
		ViewGroup last = (ViewGroup) numPad.getChildAt(3);
		numbers[0] = (TextView) last.getChildAt(1);

		TextView confirmLabel = (TextView) numViewGroup.findViewById(R.id.password_confirm);
		// The third child of the bottom row serves as the delete key.
		View deleteLabel = last.getChildAt(2);

		TextView[] passwordText = new TextView[6];
		ViewGroup otherPad = (ViewGroup) numViewGroup.findViewById(R.id.password_input_viewgroup);
		// Only the even-indexed children (0, 2 ... 10) are taken as the six cells, which matches
		// the six the pad requires.
		for (int k = 0; k < 6; k++) {
			passwordText[k] = (TextView) otherPad.getChildAt(k*2);
		}
		// The final true turns on auto-confirm, so the sixth digit submits without pressing
		// confirm. setup() throws IllegalArgumentException if either array has the wrong length.
		keyPad = new SecureNumberPad<>(numbers, eyeImage, confirmLabel, deleteLabel, passwordText, new PasswordKeyListener(), true);
		keyPad.setup();
	}

	/**
	 * 获取根视图
	 */
	public View getView() {
		return rootView;
	}

	/**
	 * 点击事件监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (callback != null) {
				if(v.getId() == R.id.img_back){
					callback.onBackClicked(v);
				}
				if (v.getId() == R.id.tv_password_content){
					callback.onPasswordFieldClicked(v);
				}
			}
		}
	};

	public void setCallback(PasswordDialogListener callback) {
		this.callback = callback;
	}

	public void reset() {
		keyPad.resetDisplay();
	}

	/**
	 * 内置的密码输入按键回调
	 */
	class PasswordKeyListener implements SecureNumberPad.KeyPadCallback<String> {

		@Override
		public void onComplete(String password) {
			if (callback != null) {
				callback.onPasswordComplete(password);
			}
		}

		@Override
		public boolean canClear() {
			// Returning false means the pad's BACK-key handling never clears the typed digits in
			// this dialog.
			return false;
		}

	}

	/**
	 * 监听接口
	 */
	public interface PasswordDialogListener {

		void onPasswordComplete(String password);

		void onBackClicked(final View v);
		
		void onPasswordFieldClicked(final View v);
	}
}
