/*
 * Drives a bottom-sheet checkout dialog: the user picks a pay tool from the session, the choice is
 * sent to CashierApi, and the response goes down one of three paths: an Alipay web page or PayTask
 * call, a WeChat PayReq, or a password and identity flow for any other tool. Pages sit in one
 * container in a map keyed 0 to 3; currentPage and the shared progress page 1 decide what is
 * visible. Outcomes are posted to the main handler, which dismisses the dialog and reports
 * statusCode and orderNo to the session callback. show2 must run first, since it sets the
 * activity, dialog and pages that every other method reads; results from outside come back in
 * through handlePayResult and updateSelectedCard.
 */
package com.rentato.mobilecashier.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.rentato.mobilecashier.CashierSession;
import com.rentato.mobilecashier.PayResultPoller;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.adapter.PaymentCardAdapter;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.ExternalPayModel;
import com.rentato.mobilecashier.model.IdVerifyModel;
import com.rentato.mobilecashier.model.PasswordPayModel;
import com.rentato.mobilecashier.model.PayResult;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.utils.WxConfig;
import com.rentato.mobilecashier.view.activities.AliPayWebActivity;
import com.rentato.mobilecashier.view.activities.BindingCardNoActivity;
import com.rentato.mobilecashier.view.activities.IdentifyAuthenticationAuthCodeActivity;
import com.rentato.mobilecashier.view.activities.IdentityAuthenticationIdCodeActivity;
import com.rentato.mobilecashier.view.widgets.BankCardListView;
import com.rentato.mobilecashier.view.widgets.CardAuthView;
import com.rentato.mobilecashier.view.widgets.OrderInfoView;
import com.rentato.mobilecashier.view.widgets.PasswordDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All flow state lives in instance fields, so the handler, API callbacks and public entry points
 * must act on the same instance that show2 was called on.
 */
public class CashierPayDialog {

    private static final String TAG = Logger.makeTag(CashierPayDialog.class);
    private Activity activity;
    private Dialog dialog;
    private RelativeLayout pageContainer;
    private BankCardListView cardListView;
    private OrderInfoView singleCardView;
    /**
     * Every bank-code check reads cardList.get(selectedIndex), so this list must hold at least one
     * entry; setupPages reads element 0 without a size check.
     */
    private List<BankCardModel> cardList;
    private CardAuthView bindCardView;
    private PasswordDialog passwordView;
    private IWXAPI wxApi;
    private Animation exitAnim;
    private Animation enterAnim;
    private Animation reverseExitAnim;
    private Animation reverseEnterAnim;
    /**
     * Starts at 0, so setupSingleCard and any early status-code lookup use the first pay tool
     * until the user picks another.
     */
    private int selectedIndex;
    private Dialog progressDialog;
    /**
     * Set by the set*StatusCode helpers or by literals just before messages 1, 2, 4 and 5, which
     * hand it to the session callback.
     */
    private String statusCode;
    private String orderNo;
    private String leftNum;
    /**
     * Non-null means a pay response has arrived for the current attempt; handleBack and
     * handlePayResult(2) use it to tell whether an external pay page has been opened.
     */
    private PasswordPayModel passwordPayModel;
    /**
     * True only while an external app or web page has been launched and its result not yet
     * handled; it keeps the progress page up and gates case 2 of handlePayResult.
     */
    private boolean waitingResult = false;
    /**
     * Keys: 0 card list or single card, 1 progress overlay, 2 password entry, 3 card auth view.
     */
    private Map<Integer, View> pages = new HashMap<>();
    /**
     * Index of the page under the progress overlay; showProgressPage and hideProgressPage leave it
     * unchanged so the same page comes back.
     */
    private int currentPage;
    /**
     * Set when an external payment starts; while true the back key does nothing. In the shown code
     * only message 6 clears it.
     */
    private boolean paying = false;
    /**
     * Message codes: 0 hide progress, 1 success, 2 failure, 3 show progress, 4 still processing
     * with a toast, 5 cancel, 6 error and reset to page 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideProgressPage();
                    break;
                case 1: // 交易成功
                    // Each terminal case dismisses the dialog before calling back, so the caller
                    // never sees the sheet still open after a result.
                    dialog.dismiss();
                    CashierSession.getInstance().getCallBack().success(statusCode, orderNo);
                    break;
                case 2: // 交易失败
                    dialog.dismiss();
                    CashierSession.getInstance().getCallBack().failed(statusCode, orderNo);
                    break;
                case 3: // 正在结果查询
                    showProgressPage();
                    break;
                case 4:
                    dialog.dismiss();
                    ToastUtils2.showToast(activity, msg.obj.toString());
                    CashierSession.getInstance().getCallBack().paying(statusCode, orderNo);
                    break;
                case 5:
                    dialog.dismiss();
                    // Cancel always reports this fixed code, whatever the selected pay tool.
                    statusCode = "0015";
                    CashierSession.getInstance().getCallBack().cancel(statusCode);
                    break;
                case 6:
                    ToastUtils2.showToast(activity, msg.obj.toString());
                    passwordPayModel = null;
                    paying = false;
                    currentPage = 0;
                    // Hides every page, the progress overlay included, then shows page 0 so the
                    // user can pick a tool again after a failed poll.
                    for (Iterator iterator = pages.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<Integer, View> pair = (Map.Entry<Integer, View>) iterator.next();
                        pair.getValue().setVisibility(View.GONE);
                    }
                    pages.get(currentPage).setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Maps the back key by page: 0 asks to cancel, 2 and 3 go back through handleBack, and page 1
     * is never currentPage, only an overlay.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Logger.e("onKeyListener", pages.get(1).getVisibility() + "---" + paying + "---" + currentPage);
                // 点击了返回键
                if (pages.get(1).getVisibility() != View.VISIBLE && !paying) {
                    if (currentPage == 0) {
                        showCancelConfirm();
                    } else if (currentPage == 2) {
                        handleBack();
                    } else if (currentPage == 3) {
                        handleBack();
                    }
                }
            }
            // Returning true for every key consumes them all, so the dialog never closes on back
            // by itself; only the handler and cancelPayment dismiss it.
            return true;
        }
    };

    /**
     * Wraps each view in its own full-size layout, hidden at first; pages only appear through
     * showPage, showPageBackward or the progress helpers.
     */
    private void addPage(int page, View view) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.setVisibility(View.GONE);
        pages.put(page, layout);
        pageContainer.addView(layout);
    }

    /**
     * Handles bank-card and other in-house responses by status string; the first four matches keep
     * the dialog on an input step, and anything else counts as accepted.
     */
    private void handlePasswordResult(PasswordPayModel responseModel) {
        if ("010260043".equals(responseModel.getStatus())) { // 身份信息不存在
            startIdVerify(responseModel.getMessage(), "create");
        } else if ("010260046".equals(responseModel.getStatus())) {
            // Opens the password page and binds its callbacks; the entered password comes back
            // into requestPasswordPay.
            showPasswordRetry();
        }
        else if ("010260038".equals(responseModel.getStatus())) {  //密码错误次数超过上限，
            showResetPasswordDialog();
            // leftNum is forced to "0" so later checks see no attempts left.
            leftNum = "0";
            passwordView.reset();
        } else if ("010260045".equals(responseModel.getStatus())) {  //密码错误，
            leftNum = responseModel.getLeftNum();
            passwordView.reset();
            // A toast with the remaining count appears only while attempts remain; at "0" the
            // field is just cleared.
            if (!"0".equals(leftNum)) {
                ToastUtils2.showToast(activity, activity.getString(R.string.reset_password_num, leftNum));
            }
        } else {
            // Any status not matched above, success included, shows progress, clears the field and
            // starts polling for the final result.
            handler.sendEmptyMessage(3); //交易成功。发起轮询
            passwordView.reset();
            startPayTask();
        }
    }

    //处理支付响应
    private void handlePayResponse(PasswordPayModel responseModel, final String payType) {

        // payType is the selected tool's bank code; only status "00000000" starts an external
        // payment, any other status is shown as a toast.
        if ("ALIPAY".equals(payType)) {
            if ("00000000".equals(responseModel.getStatus())) {
                paying = true;
                // An https submit URL opens the web activity; waitingResult is set so the progress
                // page stays and a later handlePayResult(2) can start polling.
                if (!TextUtils.isEmpty(responseModel.getSubmitUrl()) && responseModel.getSubmitUrl().startsWith("https:")) {
                    waitingResult = true;
                    Intent intent = new Intent(activity, AliPayWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", responseModel.getSubmitUrl());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    if (responseModel.getExternalPayModel() != null) {
                        // Example: orderinfo a=1, sign s and sign_type RSA give
                        // a=1&sign="s"&sign_type="RSA".
                        final String orderInfo = responseModel.getExternalPayModel().getOrderinfo() + "&sign=\"" +
                                responseModel.getExternalPayModel().getSign() + "\"&sign_type=\"" +
                                responseModel.getExternalPayModel().getSign_type() + "\"";

                        // payV2 blocks until the user leaves the pay screen, so it runs on a new
                        // thread and posts the result map to aliPayHandler as what 1.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                aliPayHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            } else {
                // Clearing the model means handleBack will no longer treat this attempt as an
                // opened external page.
                Logger.e(TAG, responseModel.getStatus() + responseModel.getMessage());
                ToastUtils2.showToast(activity, responseModel.getMessage());
                passwordPayModel = null;
            }

        } else if ("WEIXIN".equals(payType)) {
            if ("00000000".equals(responseModel.getStatus()) && responseModel.getExternalPayModel() != null) {
                ExternalPayModel externalPayModel = responseModel.getExternalPayModel();
                // Overwrites the shared static app id with the one in each response, then
                // registers it before sending the request.
                WxConfig.appId = externalPayModel.getAppid();
                wxApi.registerApp(WxConfig.appId);
                paying = true;
                int wxSdkVersion = wxApi.getWXAppSupportAPI();
                // Below this supported-API threshold the payment fails at once with "0011", the
                // same code setFailureStatusCode gives for WEIXIN.
                if (wxSdkVersion < 570425345) {
                    // 当前微信版本低于微信要求的版本.
                    Toast.makeText(activity, activity.getString(R.string.no_wx), Toast.LENGTH_SHORT).show();
                    statusCode = "0011";
                    handler.sendEmptyMessage(2);
                } else {
                    // Set before sendReq so the progress page is kept while the WeChat result is
                    // awaited.
                    waitingResult = true;
                    PayReq request = new PayReq();
                    request.appId = WxConfig.appId;
                    request.partnerId = externalPayModel.getPartnerid();
                    request.prepayId = externalPayModel.getPrepayid();
                    request.nonceStr = externalPayModel.getNoncestr();
                    request.timeStamp = externalPayModel.getTimestamp();
                    request.packageValue = externalPayModel.getPackageW();
                    request.sign = externalPayModel.getSign();
                    request.extData = "app data"; // optional
                    wxApi.sendReq(request);
                }
            } else {
                Logger.e(TAG, responseModel.getStatus() + responseModel.getMessage());
                ToastUtils2.showToast(activity, responseModel.getMessage());
                passwordPayModel = null;
            }

        }//银行卡
        else {
            // Every bank code other than ALIPAY and WEIXIN goes through the status checks in
            // handlePasswordResult.
            handlePasswordResult(responseModel);
        }
    }

    /**
     * Posts message 4: the handler shows this text, dismisses the dialog and reports the payment
     * as still in progress.
     */
    private void sendPayingMessage(String msg){
        Message message = new Message();
        message.what = 4;
        message.obj = msg; //取到的提示信息
        handler.sendMessage(message);
    }

    // 身份验证
    private void startIdVerify(final String toast, final String idType) {
        // Shows its own progress page, which is why requestPasswordPay skips hiding it for this
        // status on BHH.
        showProgressPage();
        JSONObject requestModel = RequestModel.getInstance().getIdVerify(
                CashierSession.getInstance().getBhhId(),
                CashierSession.getInstance().getBhhAccessToken(),
                "", idType);
        CashierApi.getInstance().verifyId(requestModel, new CashierApi.Callback<IdVerifyModel>() {
            @Override
            public void onSuccess(IdVerifyModel responseModel) {
                hideProgressPage();
                // On success it opens the auth-code activity with the holder's mobile and shows
                // the toast text passed in from the pay response.
                if (responseModel.getStatus().equals("00000000")) {
                    String mobile = responseModel.getHolderMobile();
                    IdentifyAuthenticationAuthCodeActivity.start(activity, idType, mobile, "");
                    ToastUtils2.showToast(activity, toast, Toast.LENGTH_LONG);
                } else {
                    ToastUtils2.showToast(activity, responseModel.getMessage());
                }
                Logger.e(TAG, responseModel.getStatus() + responseModel.getResult());
            }

            @Override
            public void onFailure(String message) {
                hideProgressPage();
                ToastUtils2.showToast(activity, activity.getString(R.string.request_error));
                Logger.e(TAG, "onError" + message);
            }
        });
    }

    /**
     * bankCode is final because the callback passes it to handlePayResponse as the pay type.
     */
    private void requestPasswordPay(String password, String payTool, final String bankCode, String cardId, String cardType) {
        JSONObject requestModel = RequestModel.getInstance().getPasswordPay(
                CashierSession.getInstance().getBhhId(),
                CashierSession.getInstance().getBhhAccessToken(),
                password, payTool, bankCode, cardId, cardType);
        CashierApi.getInstance().requestPasswordPay(requestModel, new CashierApi.Callback<PasswordPayModel>() {
            @Override
            public void onSuccess(PasswordPayModel responseModel) {
                // A null response skips handling, but the progress dialog is still dismissed
                // below.
                if (responseModel != null) {
                    passwordPayModel = responseModel;
                    handlePayResponse(responseModel, bankCode);
                }
                dismissProgressDialog();
                // The progress page stays up in two cases: BHH with status 010260043, where
                // startIdVerify manages it, and any path that set waitingResult for an external
                // pay page.
                if (!("BHH".equals(bankCode) && responseModel != null && "010260043".equals(responseModel.getStatus())) && !waitingResult) { //微信支付时不隐藏loading
                    hideProgressPage();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils2.showToast(activity, activity.getString(R.string.pay_error));
                hideProgressPage();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Slides the current page out and the new one in; a currentPage of -1 would mean there is
     * nothing to hide yet.
     */
    private void showPage(int page) {
        if (currentPage != -1) {
            pages.get(currentPage).startAnimation(exitAnim);
            pages.get(currentPage).setVisibility(View.GONE);
        }

        currentPage = page;
        pages.get(currentPage).startAnimation(enterAnim);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    /**
     * Posts message 6, which shows the text and resets the flow to page 0.
     */
    private void sendErrorMessage(String errorMsg) {
        Message message = new Message();
        message.what = 6;
        message.obj = errorMsg;
        handler.sendMessage(message);
    }

    /**
     * Confirming posts message 5, which dismisses the dialog and reports a cancel with code
     * "0015".
     */
    private void showCancelConfirm() {
        ConfirmDialog2.showConfirm(
                activity,
                activity.getString(R.string.cancel_payment),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(5);
                    }
                });

    }

    /**
     * Same as showPage but with reverse animations and no -1 check, so currentPage must already
     * hold a page.
     */
    private void showPageBackward(int page) {
        pages.get(currentPage).startAnimation(reverseExitAnim);
        pages.get(currentPage).setVisibility(View.GONE);
        currentPage = page;
        pages.get(currentPage).startAnimation(reverseEnterAnim);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    private void showResetPasswordDialog() {
        // The title is formatted with "5".
        ConfirmDialog2.showConfirmWithLabel(activity,
                activity.getString(R.string.reset_password_title, "5"),
                activity.getString(R.string.reset_password),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 清空密码框
                        passwordView.reset();
                        // Clears the password field first, then opens the identity activity in
                        // modify mode.
                        IdentityAuthenticationIdCodeActivity.start(activity, "modify");
                    }
                });
    }

    /**
     * Only toggles visibility with no animation, and keeps currentPage so hideProgressPage can
     * restore it.
     */
    private void showProgressPage() {
        pages.get(currentPage).setVisibility(View.GONE);
        pages.get(1).setVisibility(View.VISIBLE);
    }

    private void hideProgressPage() {
        pages.get(1).setVisibility(View.GONE);
        pages.get(currentPage).setVisibility(View.VISIBLE);
    }

    /**
     * Page 0 is built and shown before pages 1 to 3 exist, which works because showPage(0) only
     * touches page 0 while currentPage is still 0.
     */
    private void setupPages() {
        loadAnimations();
        cardList = CashierSession.getInstance().getPayTools();
        pageContainer = (RelativeLayout) dialog.findViewById(R.id.re_order_inf);
        String bankCode = cardList.get(0).getBankCode();
        // The single-card view is used only for exactly one tool that is not BHH, WEIXIN or
        // ALIPAY; for example, a lone BANKCARD entry gets it, while a lone ALIPAY entry gets the
        // list.
        if (cardList.size() == 1 && !"BHH".equals(bankCode) && !"WEIXIN".equals(bankCode) && !"ALIPAY".equals(bankCode)) {
            singleCardView = new OrderInfoView(activity);
            addPage(0, singleCardView.getView());
            setupSingleCard();
        } else {
            cardListView = new BankCardListView(activity);
            addPage(0, cardListView.getView());
            setupBankCardList();
        }
        bindCardView = new CardAuthView(activity);
        addPage(3, bindCardView.getView());
        passwordView = new PasswordDialog(activity);
        addPage(2, passwordView.getView());
        addPage(1, LayoutInflater.from(activity)
                .inflate(R.layout.layout_pay_progress, null));
    }

    /**
     * Shows the card auth view; its back button returns through handleBack.
     */
    private void showVerifyPage() {
        showPage(3);
        bindCardView.setListener(new CardAuthView.CardAuthListener() {
            @Override
            public void onBackClicked(View v) {
                handleBack();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }
        });
    }

    /**
     * Sets up both listeners on the list view: item clicks handle BHH and quick-pay selection, and
     * item selection starts payment.
     */
    private void setupBankCardList() {
        showPage(0);
        cardListView.setCards(cardList);
        cardListView.setListener(new PaymentCardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                // A BHH entry with no pay tool cancels this payment and opens a separate activity
                // by action string; if no activity can start, the exception is caught and a toast
                // shown.
                if ("BHH".equals(cardList.get(selectedIndex).getBankCode())) {
                    if (TextUtils.isEmpty(cardList.get(selectedIndex).getPayTool())) {
                        handler.sendEmptyMessage(5);
                        try {
                            Intent intent = new Intent();
                            intent.setAction("com.rentato.shiningwhitelibrary.BHHHallActivity");
                            intent.putExtra("accessToken", CashierSession.getInstance().getMerchantOrderNo());
                            intent.putExtra("id", CashierSession.getInstance().getOrderNo());
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils2.showToast(activity, activity.getString(R.string.bhh_null));
                        }
                    }
                } else {
                    // Any non-BHH click marks the payer as QUICK and opens the card auth page.
                    CashierSession.getInstance().setPayerInfo("QUICK");
                    showVerifyPage();
                }
            }
        });
        cardListView.setListener(new BankCardListView.BankCardListener() {
            @Override
            public void onCancelClicked(View v) {
                showCancelConfirm();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                //判断网络
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils2.showToast(activity, activity.getString(R.string.netwrok_error));
                } else {
                    selectedIndex = position;
                    // Goes ahead unless the entry is BHH with an empty pay tool; BHH marks the
                    // payer as B2H, anything else as QUICK.
                    if (!"BHH".equals(cardList.get(selectedIndex).getBankCode())
                            || !TextUtils.isEmpty(cardList.get(selectedIndex).getPayTool())) {
                        if ("BHH".equals(cardList.get(selectedIndex).getBankCode())) {
                            CashierSession.getInstance().setPayerInfo("B2H");
                        } else {
                            CashierSession.getInstance().setPayerInfo("QUICK");
                        }

                        // BANKCARD opens card binding rather than paying; every other code sends a
                        // pay request with an empty password.
                        if ("BANKCARD".equals(cardList.get(selectedIndex).getBankCode())) {
                            BindingCardNoActivity.launch(activity);
                        } else {
                            showProgressPage();
                            requestPasswordPay("", cardList.get(selectedIndex)
                                            .getPayTool(),
                                    cardList.get(selectedIndex).getBankCode(),
                                    cardList.get(selectedIndex).getCardId(),
                                    cardList.get(selectedIndex).getCardType());
                        }
                    }
                }
            }
        });
    }

    /**
     * selectedIndex is 0 here, so the single view shows the first pay tool.
     */
    private void setupSingleCard() {
        showPage(0);
        // For BANKCARD the session model itself is changed to show a prompt to bind a card, with
        // an empty icon, a bind button text and bank actions hidden.
        if ("BANKCARD".equals(CashierSession.getInstance().getPayTools().get(selectedIndex)
                .getBankCode())) {
            CashierSession.getInstance().getPayTools().get(selectedIndex).setBottomaddedText(
                    "您没有绑定任何银行卡");
            CashierSession.getInstance().getPayTools().get(selectedIndex).setIcon("");
            singleCardView.setPayButtonText("绑定银行卡");
            singleCardView.hideBankActions();
        }
        BankCardModel card = CashierSession.getInstance().getPayTools().get(selectedIndex);
        singleCardView.updateBankCard(card);
        singleCardView.setCallback(new OrderInfoView.OrderInfoListener() {
            @Override
            public void onForgetPasswordClicked(View v) {
                IdentityAuthenticationIdCodeActivity.start(activity, "forget");
            }

            @Override
            public void onChangeBankClicked(View v) {
                showVerifyPage();
            }

            @Override
            public void onBackClicked(View v) {
                showCancelConfirm();
            }

            @Override
            public void onBankContentClicked(View v) {
            }

            @Override
            public void onPayClicked(View v) {
                payWithSelectedCard();
            }
        });
    }

    /**
     * Needs a network connection; BANKCARD opens binding with launch type "type", any other tool
     * requests payment with an empty password behind the progress page.
     */
    private void payWithSelectedCard() {
        //1. 判断网络是否正常
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, activity.getString(R.string.netwrok_error));
        } else {
            if (!"BANKCARD".equals(cardList.get(selectedIndex).getBankCode())) {
                showProgressPage();
                requestPasswordPay("", cardList.get(selectedIndex).getPayTool(), cardList.get(selectedIndex).getBankCode(), cardList.get(selectedIndex).getCardId(), cardList.get(selectedIndex).getCardType());
            } else {
                BindingCardNoActivity.launchWithType(activity, "type");
            }
        }
    }

    /**
     * For WEIXIN or ALIPAY with a response already in hand, back asks to cancel; otherwise the
     * response is dropped and the flow slides back to page 0.
     */
    private void handleBack() {
        //微信和支付宝返回要给提示是否确认退出支付
        if (passwordPayModel != null &&
                ("WEIXIN".equals(cardList.get(selectedIndex).getBankCode()) || "ALIPAY".equals(cardList.get(selectedIndex).getBankCode()))) {
            //此处代表已经调起三方确认支付页面
            showCancelConfirm();
        } else {
            passwordPayModel = null;
            showPageBackward(0);
        }

    }

    /**
     * Loads the four slide animations that showPage and showPageBackward use.
     */
    private void loadAnimations() {
        exitAnim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_left_to_left);
        enterAnim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_right_to_left);
        reverseExitAnim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_left_to_right);
        reverseEnterAnim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_left_to_left_in);
    }

    /**
     * Rebinds the password callbacks each time the page is shown, so every handler reads the
     * current selectedIndex.
     */
    private void showPasswordRetry() {
        showPage(2);
        passwordView.setCallback(new PasswordDialog.PasswordDialogListener() {
            @Override
            public void onPasswordFieldClicked(View v) {
                IdentityAuthenticationIdCodeActivity.start(activity, "forget");
            }

            @Override
            public void onBackClicked(View v) {
                handleBack();
                // Clears the response again for tools other than WEIXIN and ALIPAY after
                // handleBack has run.
                if (!"WEIXIN".equals(cardList.get(selectedIndex).getBankCode()) &&
                        !"ALIPAY".equals(cardList.get(selectedIndex).getBankCode())) {
                    passwordPayModel = null;
                }
            }

            @Override
            public void onPasswordComplete(final String password) {
                // The progress dialog appears before the network check, so the offline branch must
                // dismiss it and reset the field.
                showProgressDialog();
                //1. 判断网络是否正常
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils2.showToast(activity, activity.getString(R.string.netwrok_error));
                    passwordView.reset();
                    dismissProgressDialog();
                } else {
                    requestPasswordPay(password, cardList.get(selectedIndex).getPayTool(), cardList.get(selectedIndex).getBankCode(), cardList.get(selectedIndex).getCardId(), cardList.get(selectedIndex).getCardType());
                }
            }
        });
    }

    /**
     * Polls the server for the final result; each outcome stores the returned order number and
     * goes through the handler so dialog changes run on its thread.
     */
    private void startPayTask() {
        PayResultPoller queryThread = new PayResultPoller(new PayResultPoller.PollListener() {
            @Override
            public void onSuccess(String newOrderNo) {
                orderNo = newOrderNo;
                setSuccessStatusCode();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onTimeout(String msg, String newOrderNo) {
                orderNo = newOrderNo;
                setProcessingStatusCode();
                // A timeout reports the payment as still processing, with the poller's message
                // shown as a toast.
                sendPayingMessage(msg);
            }

            @Override
            public void onFailed(String msg, String newOrderNo) {
                orderNo = newOrderNo;
                // A failure does not end the dialog; message 6 returns the user to page 0 to try
                // again.
                sendErrorMessage(msg);
            }
        });
        queryThread.queryPayResult();
    }

    /**
     * Codes by bank code for a result still processing; any code other than BHH, ALIPAY or WEIXIN
     * counts as quick pay, e.g. BANKCARD gives "0018".
     */
    private void setProcessingStatusCode() {
        String bankCode = cardList.get(selectedIndex).getBankCode();
        if ("BHH".equals(bankCode)) {
            statusCode = "0006";
        } else if ("ALIPAY".equals(bankCode)) {  //支付宝
            statusCode = "0005";
        } else if ("WEIXIN".equals(bankCode)) {  // 微信
            statusCode = "0004";
        } else {  // 快捷
            statusCode = "0018";
        }
    }

    /**
     * Success codes by the same rule; for example ALIPAY gives "0009".
     */
    private void setSuccessStatusCode() {
        String bankCode = cardList.get(selectedIndex).getBankCode();
        if ("BHH".equals(bankCode)) {
            statusCode = "0010";
        } else if ("ALIPAY".equals(bankCode)) {  //支付宝
            statusCode = "0009";
        } else if ("WEIXIN".equals(bankCode)) {  // 微信
            statusCode = "0008";
        } else {  // 快捷
            statusCode = "0016";
        }
    }

    /**
     * Failure codes by the same rule; for example BHH gives "0013".
     */
    private void setFailureStatusCode() {
        String bankCode = cardList.get(selectedIndex).getBankCode();
        if ("BHH".equals(bankCode)) {
            statusCode = "0013";
        } else if ("ALIPAY".equals(bankCode)) {  // 支付宝
            statusCode = "0012";
        } else if ("WEIXIN".equals(bankCode)) { // 微信
            statusCode = "0011";
        } else {  // 快捷
            statusCode = "0017";
        }
    }

    /**
     * Built once on first use and reused for later shows.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.showProgress(activity,
                    activity.getString(R.string.pay_ing));
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the bottom sheet, locks the activity to portrait, builds the pages and resets the
     * per-attempt flags; the caller shows the returned dialog.
     */
    public Dialog show2(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_cashier);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int deviceHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Height is a fixed fraction of the screen: a 1280-pixel display gives 716.0, cast to 716.
        double mDialogHeight = deviceHeight * 0.559375;
        params.height = (int) mDialogHeight;
        window.setAttributes(params);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupPages();

        // Resets per-attempt state so a reused instance starts with no response and no pending
        // external result.
        passwordPayModel = null;
        waitingResult = false;

        // Created with no app id; the id is registered later from each WeChat pay response.
        wxApi = WXAPIFactory.createWXAPI(this.activity, null);

        return dialog;
    }

    /**
     * Dismisses at once, then message 5 dismisses again and reports cancel with "0015".
     */
    public void cancelPayment() {
        dialog.dismiss();
        handler.sendEmptyMessage(5);
    }

    /**
     * Entry point for external results: 0 polls, 1 fails with the tool's failure code, -1 and 4
     * cancel, 3 fails with "0019", 2 polls only under the conditions below; other values are
     * ignored.
     */
    public void handlePayResult(int result) {
        Logger.e("getHandlerstatus", result + "");
        if (result == 0) { //交易成功。发起轮询
            waitingResult = false;
            handler.sendEmptyMessage(3);
            startPayTask();
        } else if (1 == result) {
            waitingResult = false;
            setFailureStatusCode();
            handler.sendEmptyMessage(2);
        } else if (-1 == result) {
            waitingResult = false;
            handler.sendEmptyMessage(5);
        } else if (2 == result) {
            boolean third = "WEIXIN".equals(cardList.get(selectedIndex).getBankCode()) ||
                    "ALIPAY".equals(cardList.get(selectedIndex).getBankCode());
            // Polls only when a WEIXIN or ALIPAY response exists and an external page is still
            // awaited; clearing waitingResult stops a repeated 2 from starting a second poller.
            if (passwordPayModel != null && third && waitingResult) {
                Logger.e("PAY_RESULT_ING", cardList.get(selectedIndex).getBankCode() + "kkkkk");
                handler.sendEmptyMessage(3);
                startPayTask();
                waitingResult = false;
            }
        } else if (3 == result) {
            statusCode = "0019";
            handler.sendEmptyMessage(2);
        } else if (4 == result) {

            handler.sendEmptyMessage(5);
        }
    }


    /**
     * @param card
     * @describe 绑定银行卡后, 支付
     */
    public void updateSelectedCard(BankCardModel card) {
        // Writes the newly bound card's fields into the selected entry in place, then pays with it
        // immediately.
        BankCardModel selectedCard = cardList.get(selectedIndex);
        selectedCard.setBankName(card.getBankName());
        selectedCard.setIcon(card.getIcon());
        selectedCard.setPayTool(card.getPayTool());
        selectedCard.setBankCode(card.getBankCode());
        selectedCard.setCardId(card.getCardId());
        selectedCard.setCardType(card.getCardType());
        String cardNum = card.getCardNo();
        // Keeps the last four characters, e.g. 123456789 becomes 6789; numbers shorter than four
        // are used whole.
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 4) {
            cardNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
        }
        selectedCard.setBottomaddedText(card.getBankName()
                + card.getCardTypeName() + "(" + cardNum + ")");
        // Refreshes whichever page-0 view setupPages created; the other reference is null.
        if (cardListView != null) {
            cardListView.refresh();
        }
        if (singleCardView != null) {
            singleCardView.updateBankCard(selectedCard);
        }
        payWithSelectedCard();
    }

    @SuppressLint("HandlerLeak")
    private Handler aliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Logger.e("resultStatus", resultStatus + "");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 9000 leads to polling, 6001 to cancel, and any other status to failure.
                        handlePayResult(0);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        handlePayResult(-1);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        handlePayResult(1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
