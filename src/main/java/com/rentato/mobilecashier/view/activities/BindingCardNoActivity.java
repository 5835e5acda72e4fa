/*
 * Screen where the user enters a bank card number to bind. Pressing next checks the card number on
 * the server; if it succeeds, it requests pre-authorization and then opens CheckCardInfActivity. A
 * separate link fetches the banks supported for quick pay and opens SupportBankActivity. Each
 * network callback posts a Message to CardHandler, and CardHandler does the follow-up step or
 * shows the error. Back presses and the title-bar back button both go through confirmExit.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.PayToolLoader;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.ConfirmDialog2;
import com.rentato.mobilecashier.view.widgets.XEditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑卡（输入卡号）
 */
public class BindingCardNoActivity extends BaseActivity {
    private XEditText cardNoEdit;
    private Button nextButton;
    private TextView queryBankText;
    /**
     * Created with the activity, so it handles messages on the activity's main thread. Network
     * callbacks post here instead of touching views directly.
     */
    private CardHandler handler = new CardHandler();

    public static void launch(Activity act) {
        Intent intent = new Intent(act, BindingCardNoActivity.class);
        act.startActivity(intent);
    }

    public static void launchWithType(Activity act, String type) {
        Intent intent = new Intent(act, BindingCardNoActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    /**
     * what 0 starts pre-authorization after a card check succeeds, 1 dismisses loading and toasts
     * msg.obj as an error, and 2 dismisses loading and opens the card-details screen.
     */
    class CardHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    requestAuth();
                    break;
                case 1:
                    dismissLoading();
                    ToastUtils2.showToast(BindingCardNoActivity.this, msg.obj.toString());
                    break;
                case 2:
                    dismissLoading();
                    // Passes the card number with spaces removed, the same form that was sent to
                    // the card query.
                    CheckCardInfActivity.launch(BindingCardNoActivity.this, cardNoEdit.getText().toString().replace(" ", ""));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * When the screen was opened through launchWithType, leaving needs a confirmation, and
     * confirming also hides the session dialog. When it was opened through launch, it simply
     * finishes.
     */
    private void confirmExit() {
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            ConfirmDialog2.showConfirm(BindingCardNoActivity.this, getString(R.string.cancel_payment), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindingCardNoActivity.this.finish();
                    CashierSession.getInstance().hideDialog();
                }
            });
        } else {
            BindingCardNoActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_cardno);

        initViews();
    }


    private void initViews() {
        createTitleBar(getString(R.string.add_card)).setBackIcon().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        // Registers this screen in the session's activity list so the session can track it
        // alongside the other cashier screens.
        CashierSession.getInstance().getActivities().add(this);
        cardNoEdit = (XEditText) findViewById(R.id.edit_card_no);
        nextButton = (Button) findViewById(R.id.btn_next);
        queryBankText = (TextView) findViewById(R.id.tv_query_bank);

        cardNoEdit.addTextChangedListener(cardNoWatcher);
        cardNoEdit.setFocusable(true);
        cardNoEdit.setFocusableInTouchMode(true);
        cardNoEdit.requestFocus();
        // The field groups digits in blocks of four, up to five blocks.
        cardNoEdit.setPattern(new int[]{4, 4, 4, 4, 4});
        // The soft keyboard is requested 500 ms later, on a Timer thread, rather than right after
        // focus is requested.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) cardNoEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cardNoEdit, 0);
            }
        }, 500);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the length of the text as displayed, before any spaces are removed,
                // against 16 characters; shorter input only shows a toast.
                if (cardNoEdit.getText().toString().length() < 16) {
                    ToastUtils2.showToast(BindingCardNoActivity.this, getString(R.string.please_input_ok_card_no));
                } else {
                    queryCardInfo();
                }
            }
        });
        queryBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryQuickPayBanks();
            }
        });

    }

    TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next is enabled as soon as the field has any text; the 16-character check happens
            // only on click.
            if (cardNoEdit.getText().toString().length() > 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    /**
     * 根据卡号查询卡信息
     */
    private void queryCardInfo() {
        // Shows the loading dialog and leaves it up on success, since the chain continues into
        // requestAuth, which dismisses it through the handler.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(BindingCardNoActivity.this, "请检查网络连接");
        } else {
            showLoading();
            String cardNo = cardNoEdit.getText().toString().replace(" ", "");

            org.json.JSONObject cardInfo = RequestModel.getInstance().getCardInfo(
                    CashierSession.getInstance().getBhhId(),
                    CashierSession.getInstance().getBhhAccessToken(),
                    cardNo);
            CashierApi.getInstance().queryCardInfo(cardInfo, new CashierApi.Callback<BankCardBeanModel>() {
                @Override
                public void onSuccess(BankCardBeanModel model) {
                    if (model == null) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = "没有查询到此卡信息";
                        handler.sendMessage(msg);
                    } else if ("00000000".equals(model.getStatus())) {//验卡成功再走预授权
                        CashierSession.getInstance().setSelectedCard(model);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = model;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = model.getMessage();
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Failures forward the callback's message text unchanged as the toast.
                    Logger.e("TAG", "onError" + message);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * 预授权确认信息
     */
    private void requestAuth() {
        // Loading is still showing from queryCardInfo, so it is dismissed here before the network
        // toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissLoading();
            ToastUtils2.showToast(BindingCardNoActivity.this, "请检查网络连接");
        } else {
            // The pre-authorization request is built by PayToolLoader, not from the entered card
            // number.
            org.json.JSONObject request = PayToolLoader.getRequestInfo();
            CashierApi.getInstance().requestToAuth(request, new CashierApi.Callback<ToAuthModel>() {
                @Override
                public void onSuccess(ToAuthModel model) {
                    // A success status stores the auth model in the session before what 2 opens
                    // the next screen, which can then read it.
                    if ("00000000".equals(model.getStatus())) {
                        CashierSession.getInstance().setAuthModel(model);
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = model.getMessage();
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // The callback's own message is only logged; the user sees a fixed
                    // network-error text.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "网络连接异常";
                    handler.sendMessage(msg);
                    Logger.e("TAG", "onError" + message);
                }
            });
        }
    }

    /**
     * 查询支持银行列表（快捷）
     */
    private void queryQuickPayBanks() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(BindingCardNoActivity.this, "请检查网络连接");
        } else {
            showLoading();
            // The bank-list query sends a fixed card number string, because only the returned list
            // of supported banks is used.
            org.json.JSONObject cardInfo = RequestModel.getInstance().getCardInfo(
                    CashierSession.getInstance().getBhhId(),
                    CashierSession.getInstance().getBhhAccessToken(),
                    "111111111111111111");

            CashierApi.getInstance().queryCardDetail(cardInfo, new CashierApi.Callback<BankCardBeanModel>() {
                @Override
                public void onSuccess(BankCardBeanModel model) {
                    if (model == null) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = "没有查询到相关信息";
                        handler.sendMessage(msg);
                    } else {
                        // Loading is dismissed directly in the non-null branch, so the later error
                        // messages dismiss it a second time through the handler.
                        dismissLoading();
                        if ("00000000".equals(model.getStatus())) {
                            List<BankInfoModel> bankInfos = null;
                            // Every item whose paytool is "QUICK" replaces the session bank list,
                            // so if several match, the last one wins.
                            for (int i = 0; i < model.getModel().getPayToolAndBankInfosesForCardsItems().size(); i++) {//找到是快捷的那一项
                                if ("QUICK".equals(model.getModel().getPayToolAndBankInfosesForCardsItems().get(i).getPaytool())) {
                                    //装所有的支持银行到缓存中
                                    bankInfos = model.getModel().getPayToolAndBankInfosesForCardsItems().get(i).getBankInfoModels();
                                    CashierSession.getInstance().setBankInfos(bankInfos);
                                }
                            }

                            // No QUICK item, or an empty list, counts as "no supported banks" and
                            // is shown as an error instead of opening the list screen.
                            if (bankInfos == null || bankInfos.size() == 0) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = "暂无支持银行";
                                handler.sendMessage(msg);
                            } else {
                                dismissLoading();
                                // SupportBankActivity is opened after the bank list has been
                                // stored in the session.
                                SupportBankActivity.launch(BindingCardNoActivity.this);
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = model.getMessage();
                            handler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    Logger.e("TAG", "onError" + message);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = message;
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
