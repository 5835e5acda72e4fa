/*
 * Fetches the member's payment tools and quick-pay cards for the current session, builds the list
 * for the payment dialog and opens it. loadPayTools sends the session credentials and the app's
 * package name. On success it stores order data in CashierSession, inserts one summary entry for
 * the quick-pay cards, moves a greyed-out BHH tool to the end, and creates and shows the dialog.
 * Empty tool lists, a non-success status and network failures are reported through the session's
 * result callback, together with a toast.
 */
package com.rentato.mobilecashier;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.rentato.mobilecashier.model.BankCardModel;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.rentato.mobilecashier.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayToolLoader {
    private static final String logTag = Logger.makeTag(PayToolLoader.class);
    /**
     * Uses the same credentials as getMemberInfo, but without the package name.
     */
    public static JSONObject getRequestInfo(){
        return RequestModel.getInstance().getInfo(CashierSession.getInstance().getBhhId(),
                CashierSession.getInstance().getBhhAccessToken());
    }
    public static JSONObject getMemberInfo(String packageName){
        return RequestModel.getInstance().getMerberInfo(CashierSession.getInstance().getBhhId(),
                CashierSession.getInstance().getBhhAccessToken(),packageName);
    }
    public void loadPayTools(final Activity activity) {

        JSONObject jsonObject = getMemberInfo(activity.getPackageName());
        CashierApi.getInstance().queryMerBankcards(jsonObject, new CashierApi.Callback<TradeInfoModel>() {
            @Override
            public void onSuccess(TradeInfoModel result) {
                // The spinner from startPayRequest is dismissed first, whether the response
                // succeeds or not.
                CashierSession.getInstance().dismissProgress();
                if ("00000000".equals(result.getStatus())) {//查询成功
                    CashierSession.getInstance().setOrderNo(result.getBhhId());
                    CashierSession.getInstance().setMerchantOrderNo(result.getBhhAccessToken());
                    Logger.e(logTag,"---BhhId---"+result.getBhhId());
                    CashierSession.getInstance().setAmount(result.getAmount());
                    List<BankCardModel> paytools = result.getCashierPayToolInfos();
                    List<BankCardModel> quickpayCards = result.getCashiercardInfos();
                    // When both lists are missing or empty, nothing can be offered, and the
                    // failure is reported with code "0007".
                    if ((paytools == null || paytools.size() == 0) && (quickpayCards == null || quickpayCards.size() ==0)){
                        Logger.e(logTag,"未开通支付工具");
                        CashierSession.getInstance().getCallBack().failed("0007",
                                activity.getString(R.string.pay_error));
                        ToastUtils2.showToast(activity,activity.getString(R.string.pay_error));
                        return;
                    }
                    // qbpayIndex is where the quick-pay summary will be inserted: 0 normally, or 1
                    // when a BHH tool is present. quickpayIndex holds the position of the first
                    // BHH tool, or -1 if there is none.
                    int  qbpayIndex= 0;
                    int quickpayIndex = -1;
                    if (paytools == null || paytools.size() == 0){
                        paytools = new ArrayList<>();
                    }else{
                        for (int i = 0; i < paytools.size(); i++) {
                            if ("BHH".equals(paytools.get(i).getBankCode())) {
                                qbpayIndex = 1;
                                quickpayIndex = i;
                                break;
                            }
                        }
                    }

                    // Only the first quick-pay card is summarised. All cards are kept in the
                    // session, and the first one is marked as selected.
                    if (quickpayCards != null && quickpayCards.size() != 0) {
                        BankCardModel cardModel = new BankCardModel();
                        cardModel.setBankName(activity.getString(R.string.pay_bank));
                        cardModel.setIcon(quickpayCards.get(0).getIcon());
                        // A BANKCARD entry keeps its own caption. Any other card gets a caption
                        // made of bank name, card type name and the last four digits; for example,
                        // card number 6222001234 gives "(1234)". Numbers that are shorter or empty
                        // are used as they are.
                        if ("BANKCARD".equals(quickpayCards.get(0).getBankCode())) {
                            cardModel.setBankCode(quickpayCards.get(0).getBankCode());
                            cardModel.setBottomaddedText(quickpayCards.get(0).getBottomaddedText());

                        } else {
                            cardModel.setBankName(quickpayCards.get(0).getBankName());
                            cardModel.setPayTool(quickpayCards.get(0).getPayTool());
                            cardModel.setBankCode(quickpayCards.get(0).getBankCode());
                            cardModel.setCardId(quickpayCards.get(0).getCardId());
                            cardModel.setCardType(quickpayCards.get(0).getCardType());
                            String cardNo = quickpayCards.get(0).getCardNo();
                            if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 4){
                                cardNo = cardNo.substring(cardNo.length() - 4,cardNo.length());
                            }
                            cardModel.setBottomaddedText(
                                    quickpayCards.get(0).getBankName() +
                                            quickpayCards.get(0).getCardTypeName() + "(" +
                                            cardNo + ")"
                            );

                        }
                        // Inserting shifts the later items, so the BHH index moves along with
                        // them. Example: BHH at 0 gives insertion at 1, and quickpayIndex stays 0.
                        // BHH at 2 gives insertion at 1, and quickpayIndex becomes 3.
                        paytools.add(qbpayIndex,cardModel);
                        if (quickpayIndex >= qbpayIndex) {
                            quickpayIndex++;
                        }
                        CashierSession.getInstance().setCashierCards(quickpayCards);
                        CashierSession.getInstance().getCashierCards().get(0).setSelect(true);
                    }

                    // A greyed BHH tool is replaced by a copy that carries only its grey flag,
                    // icon, texts, name and code. That copy is moved to the end of the list.
                    if (quickpayIndex != -1 && "1".equals(paytools.get(quickpayIndex).getIsGray())) {//置灰
                        BankCardModel cardModel = new BankCardModel();
                        cardModel.setIsGray(paytools.get(quickpayIndex).getIsGray());
                        cardModel.setIcon(paytools.get(quickpayIndex).getIcon());
                        cardModel.setBottomaddedText(paytools.get(quickpayIndex).getBottomaddedText());
                        cardModel.setRightaddedText(paytools.get(quickpayIndex).getRightaddedText());
                        cardModel.setBankName(paytools.get(quickpayIndex).getBankName());
                        cardModel.setBankCode(paytools.get(quickpayIndex).getBankCode());
                        paytools.remove(quickpayIndex);
                        paytools.add(cardModel);
                    }

                    CashierSession.getInstance().setPayTools(paytools);
                    CashierSession.getInstance().setHasPayPassword(result.getHasPayPassword());
                    if (activity != null) {
                        Dialog dialog = CashierSession.getInstance().createDialog(activity);
                        dialog.show();
                    }

                } else {//查询失败
                    // For a non-success status, the server's message is shown as a toast and
                    // passed to the callback together with the server's status code.
                    if (activity != null) {
                        ToastUtils2.showToast(activity, result.getMessage());
                    }
                    CashierSession.getInstance().getCallBack().failed(result.getStatus(),result.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // A network failure is reported with code "0001".
                CashierSession.getInstance().dismissProgress();
                ToastUtils2.showToast(activity, activity.getString(R.string.request_error));
                CashierSession.getInstance().getCallBack().failed("0001",
                        activity.getString(R.string.request_error));
            }
        });
    }
}
