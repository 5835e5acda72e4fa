/*
 * Fetches the invoice details for an order and submits an invoice request, then reports each
 * result to a view. Each method builds a string map of request parameters and asks the repository
 * singleton for an observable. It applies schedulers tied to the view cast to BaseActivity, and
 * subscribes with an ErrorHandlingObserver. The view must therefore also be a BaseActivity, or the
 * cast throws ClassCastException. loadInvoice reports only a response that passes checkResponse,
 * while submitInvoiceRise reports every outcome through onMakeoutResult.
 */
package com.norsarel.fanbeiapp.module.invoice.makeout;

import android.text.TextUtils;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.InvoiceItemBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceResultBean;

import java.util.HashMap;
import java.util.Map;

public class InvoiceMakeOutPresenter {

    /**
     * Set once by the constructor and used both as the scheduling owner, through the cast, and as
     * the target of every callback.
     */
    private MakeoutContract.MakeoutView view;

    public InvoiceMakeOutPresenter(MakeoutContract.MakeoutView view) {
        this.view = view;
    }

    public void loadInvoice(String orderNo, String merchantNo) {

        // The order number and merchant number are put as given, so null values go into the map
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("merchantNo", merchantNo);

        BusinessRepository.getInstance()
                .getMakeoutApply(params, true)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives a plain Object because the observer is untyped, so the
                        // value is cast to Data before it is checked.
                        handleResponse((Data) o);
                    }

                    public void handleResponse(Data<InvoiceResultBean> response) {
                        // The view is told only when checkResponse passes; otherwise
                        // showInvoiceInfo is never called.
                        if (checkResponse(response, true)) {
                            // The result is an InvoiceResultBean, and only its invoice field goes
                            // to the view.
                            view.showInvoiceInfo(response.getResult().invoice);
                        }

                    }
                });

    }

    public void submitInvoiceRise(String id,
                                  String orderNo,
                                  String merchantNo,
                                  String invoiceTypeCode,
                                  String riseTypeCode,
                                  String riseNo,
                                  String riseName,
                                  String taxNo,
                                  String mobile,
                                  String email,
                                  String companyAddress,
                                  String companyMobile,
                                  String companyBankName,
                                  String companyBankNo,
                                  String invoiceProject,
                                  String invoiceAmount

    ) {
        Map<String, String> params = new HashMap<>();
        // The id is optional: when it is null or "" the map gets no "id" key at all. riseNo is
        // treated the same way, while every other field is put even when empty.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("orderNo", orderNo);
        params.put("merchantNo", merchantNo);
        params.put("invoiceTypeCode", invoiceTypeCode);
        params.put("riseTypeCode", riseTypeCode);
        if (!TextUtils.isEmpty(riseNo)) {
            params.put("riseNo", riseNo);
        }
        params.put("riseName", riseName);
        params.put("taxNo", taxNo);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("companyAddress", companyAddress);
        params.put("companyMobile", companyMobile);
        params.put("companyBankName", companyBankName);
        params.put("companyBankNo", companyBankNo);
        params.put("invoiceProject", invoiceProject);
        params.put("invoiceAmount", invoiceAmount);


        BusinessRepository.getInstance()
                .getMakeoutInvoice(params, true)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        // This is the same untyped-to-Data cast as in loadInvoice, here carrying
                        // an InvoiceItemBean result.
                        handleResponse((Data) o);
                    }

                    public void handleResponse(Data<InvoiceItemBean> response) {
                        // Both branches, and onError below, end in onMakeoutResult, so the view
                        // gets a result on success, on failure and on error.
                        if (checkResponse(response, false)) {
                            // checkResponse is called with false here, where loadInvoice passes
                            // true.
                            view.onMakeoutResult(true, response.getResult());
                        } else {
                            view.onMakeoutResult(false, null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The observer's default error handling runs first, and then the view is
                        // told the request failed, with no item.
                        super.onError(t);
                        view.onMakeoutResult(false, null);
                    }
                });
    }
}
