/*
 * Builds the payment-confirmation panel. The constructor inflates layout_order_inf without a
 * parent, looks up its child views and routes clicks from five of them through one shared listener
 * to the OrderInfoListener given to setCallback. The host places getView() in its own container
 * and calls updateBankCard to show the card text and the session amount. It can also relabel the
 * pay button or hide the bank-related actions. Clicks that arrive before a callback is set are
 * dropped.
 */
package com.rentato.mobilecashier.view.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardModel;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 付款信息以及密码设置
 */
public class OrderInfoView {

	/** 根视图 */
	private View rootView;

	/** 所属界面 */
	private Activity activity;

	/**  忘记密码*/
	private TextView forgetPasswordText;

	/** 开户提示 */
	private TextView openText;

	/** 需支付金额 */
	private TextView needPayText;

	/** 银行名称 */
	private TextView bankNameText;

	/** 银行logo */
	private NetworkImageView bankLogoView;

	private RelativeLayout progressLayout;

	private LinearLayout orderInfoLayout;

	private TextView changeBankText;

	/** 支付按钮 */
	private Button payButton;

	private ImageView backImage;
	
	private LinearLayout bankContentLayout;

	/** 监听器 */
	private OrderInfoListener callback;

	/**
	 * The layout is inflated with a null parent, so the caller must attach getView() itself.
	 * activity has to be assigned before bindViews, because bindViews reads the title string from
	 * it.
	 */
	public OrderInfoView(Activity activity) {
		rootView = LayoutInflater.from(activity).inflate(R.layout.layout_order_inf, null);
		this.activity = activity;
		bindViews(rootView);
	}

	/**
	 * 初始化视图
	 */
	private void bindViews(View rootView) {
		forgetPasswordText = (TextView) rootView.findViewById(R.id.froget_password);
		openText = (TextView) rootView.findViewById(R.id.tv_open);
		needPayText = (TextView) rootView.findViewById(R.id.tv_need_pay);
		bankNameText = (TextView) rootView.findViewById(R.id.tv_bank_name);
		bankLogoView = (NetworkImageView) rootView.findViewById(R.id.img_bank_logo);
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.re_progress);
		orderInfoLayout = (LinearLayout) rootView.findViewById(R.id.lin_order_inf);
		changeBankText = (TextView) rootView.findViewById(R.id.tv_change_bank);
		payButton = (Button) rootView.findViewById(R.id.btn_pay);

		// The back icon and the title sit inside the included il_title layout, so they are looked
		// up from that sub-view rather than from the root.
		View titleLayout = rootView.findViewById(R.id.il_title);
		backImage = (ImageView) titleLayout.findViewById(R.id.img_back);
		TextView titleText = (TextView) titleLayout.findViewById(R.id.tv_dialog_title);
		titleText.setText(activity.getString(R.string.pay_confirmation));
		
		bankContentLayout = (LinearLayout) rootView.findViewById(R.id.ly_bank_content);
		
		// 设置点击监听
		bankContentLayout.setOnClickListener(clickListener);
		// clickListener is a field initializer, and field initializers run before the constructor
		// body, so it is already non-null when these registrations happen.
		backImage.setOnClickListener(clickListener);
		payButton.setOnClickListener(clickListener);
		forgetPasswordText.setOnClickListener(clickListener);
		changeBankText.setOnClickListener(clickListener);
	}

	/**
	 * 获取信息显示视图
	 */
	public View getView() {
		return rootView;
	}

	/**
	 * 更新银行卡信息
	 */
	public void updateBankCard(BankCardModel bankCard) {
		// Only the bank text comes from the card; the amount is read from the CashierSession
		// singleton and joined with the 元 suffix, e.g. an amount of 25.5 displays as 25.5元.
		bankNameText.setText(bankCard.getBottomaddedText());
		needPayText.setText(CashierSession.getInstance().getAmount() + "元");
	}

	/**
	 * 点击事件监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each registered view maps to one callback method through its id; while callback is
			// null every click is ignored.
			if (callback != null) {
				if (v.getId() == R.id.btn_pay) {
					callback.onPayClicked(v);
				} else if (v.getId() == R.id.froget_password){
					callback.onForgetPasswordClicked(v);
				} else if (v.getId() == R.id.img_back){
					callback.onBackClicked(v);
				} else if (v.getId() == R.id.ly_bank_content){
					callback.onBankContentClicked(v);
				} else if (v.getId() == R.id.tv_change_bank){
					callback.onChangeBankClicked(v);
				}
			}
		}
	};

	public void setCallback(OrderInfoListener callback) {
		this.callback = callback;
	}

	public void setPayButtonText(String text) {
		payButton.setText(text);
	}
	
	/**
	 * 隐藏更换银行卡与开户提示
	 */
	public void hideBankActions(){
		// GONE takes the change-bank link out of the layout so neighbouring views close the gap,
		// whereas INVISIBLE keeps the opening hint's space reserved.
		changeBankText.setVisibility(View.GONE);
		openText.setVisibility(View.INVISIBLE);
	}

	public interface OrderInfoListener {
		void onBackClicked(final View v);

		void onPayClicked(final View v);
		
		void onForgetPasswordClicked(final View v);
		
		void onBankContentClicked(final View v);
		
		void onChangeBankClicked(final View v);
	}
}
