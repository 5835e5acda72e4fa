/*
 * Process-wide holder for the state of one cashier payment. It keeps the credentials and result
 * callback set by the SDK entry point, the order data and payment tools filled in by the loader,
 * and the payment dialog and loading spinner. startPayRequest shows the spinner and starts loading
 * tools; the loader then dismisses the spinner, stores its data here and calls createDialog. Later
 * calls such as setDialogState, updateDialogCard, notifyPaying and hideDialog act only once a
 * dialog exists, and do nothing before that.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.app.Dialog;

import com.rentato.mobilecashier.model.BankCardBeanModel;
import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.BankInfoModel;
import com.rentato.mobilecashier.model.ToAuthModel;
import com.rentato.mobilecashier.utils.NetworkUtils;
import com.rentato.mobilecashier.utils.ToastUtils2;
import com.rentato.mobilecashier.view.dialog.CashierPayDialog;
import com.rentato.mobilecashier.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CashierSession {



  /**
   * Shared by every caller in the process. Nothing here resets it, so values from an earlier
   * payment remain until they are overwritten.
   */
  private static CashierSession instance;

    public static CashierSession getInstance() {
        if (instance == null) {
            synchronized (CashierSession.class) {
                if (instance == null) {
                    instance = new CashierSession();
                }
            }
        }
        return instance;
    }

    /**
     * Result callback supplied through the SDK entry point. PayToolLoader reads it to report
     * failures.
     */
    private PayResultCallBack callBack;

    /**
     * No code here changes this value, so notifyPaying forwards whenever a dialog exists.
     */
    private boolean autoRefresh = true;


    private Dialog progressDialog;
    private CashierPayDialog cashierDialog;
    private BankCardBeanModel selectedCard;
    private ToAuthModel authModel;
    private String bhhId;
    private String bhhAccessToken;


    private String amount;
    private String orderNo;
    private String merchantOrderNo;

    private List<BankCardModel> payTools;
    private List<BankCardModel> cashierCards;
    private String payerInfo;
    private String hasPayPassword;
    private int dialogState = 1;

    private List<Activity> activities = new ArrayList<>();

    /**
     * Each call replaces the previous dialog controller, so later updates reach only the newest
     * dialog. The caller is responsible for showing the returned Dialog.
     */
    public Dialog createDialog(Activity activity){
        cashierDialog = new CashierPayDialog();
        return cashierDialog.show2(activity);
    }


    /**
     * The state is passed straight to the dialog. notifyPaying uses the value 2.
     */
    public void setDialogState(int state) {
        if (cashierDialog != null){
            cashierDialog.handlePayResult(state);
        }
    }
    public void setCallBack(PayResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void setSelectedCard(BankCardBeanModel selectedCard) {
        this.selectedCard = selectedCard;
    }

    public void updateDialogCard(BankCardModel card) {
        if (cashierDialog != null) {
            cashierDialog.updateSelectedCard(card);
        }
    }

    public void setAuthModel(ToAuthModel authModel) {
        this.authModel = authModel;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCashierCards(List<BankCardModel> cashierCards) {
        this.cashierCards = cashierCards;
    }

    public void hideDialog(){
        if (cashierDialog != null){
            cashierDialog.cancelPayment();
        }
    }

    /**
     * Without a network the result callback is not called. The user only sees a toast, and nothing
     * is loaded.
     */
    public void startPayRequest(Activity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity,"请检查网络连接");
            return;
        }
        // A showing spinner is reused; a hidden one may belong to a finished activity, so it is replaced.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.showProgress(activity, "加载中...");
        }
        // Showing is skipped for a finishing activity, but loading still starts below.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        // The loader reads the credentials from this session, so setBhhId and setBhhAccessToken
        // must be called before this method.
        PayToolLoader toolLoader = new PayToolLoader();
        toolLoader.loadPayTools(activity);
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setPayTools(List<BankCardModel> payTools) {
        this.payTools = payTools;
    }
    public CashierPayDialog getDialogController() {
        return cashierDialog;
    }


    /**
     * This starts as an empty list, unlike the other lists here, which stay null until they are
     * set.
     */
    private List<BankInfoModel> bankInfos = new ArrayList<>();

    public void setBankInfos(List<BankInfoModel> bankInfos) {
        this.bankInfos = bankInfos;
    }


    public void setHasPayPassword(String hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    /**
     * A hidden spinner is kept and will be replaced by the next startPayRequest.
     */
    public void dismissProgress(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setBhhId(String bhhId) {
        this.bhhId = bhhId;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setBhhAccessToken(String bhhAccessToken) {
        this.bhhAccessToken = bhhAccessToken;
    }



    public String getAmount() {
        return amount;
    }
    public void setPayerInfo(String payerInfo){
        this.payerInfo = payerInfo;
    }


    public String getBhhId() {
        return bhhId;
    }

    public String getBhhAccessToken() {
        return bhhAccessToken;
    }



    public PayResultCallBack getCallBack() {
        return callBack;
    }

    /**
     * Tells an open dialog to show state 2. With no dialog yet, nothing happens.
     */
    public void notifyPaying() {
        if (cashierDialog != null && autoRefresh) {
            cashierDialog.handlePayResult(2);
        }
    }
    public List<BankCardModel> getCashierCards() {
        return cashierCards;
    }

    public List<BankCardModel> getPayTools() {
        return payTools;
    }


    public BankCardBeanModel getSelectedCard() {
        return selectedCard;
    }


    public ToAuthModel getAuthModel() {
        return authModel;
    }

    /**
     * Returns the field itself, so callers add and remove activities directly on this list.
     */
    public List<Activity> getActivities() {
        return activities;
    }
    public String getPayerInfo(){
        return payerInfo;
    }

    public List<BankInfoModel> getBankInfos() {
        return bankInfos;
    }



}
