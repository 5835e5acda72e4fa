/*
 * Saves an invoice rise's fields to the server, then loads the saved rise back in a chained
 * request. updateInvoiceRise sends getSettings with the fields. flatMap then either fetches
 * getInvoiceConfig by id or, for an empty id, emits one built Data carrying a fixed status. The
 * chain is scheduled against the view cast to BaseActivity, and only a response that passes
 * checkResponse reaches onRiseUpdated.
 */
package com.norsarel.fanbeiapp.module.invoice.updaterise;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseSelectBean;

import java.util.HashMap;

public class InvoiceRisePresenter {

    private InvoiceRiseContract.View2 view;

    public InvoiceRisePresenter(InvoiceRiseContract.View2 view) {
        this.view = view;
    }


    public void updateInvoiceRise(String id,
                                  String riseTypeCode,
                                  String riseName,
                                  String taxNo,
                                  String mobile,
                                  String email,
                                  String companyAddress,
                                  String companyMobile,
                                  String companyBankName,
                                  String companyBankNo) {

        HashMap<String, String> params = new HashMap<>();
        // The id is put even when it is empty, so the save request always carries an "id" key.
        params.put("id", id);
        params.put("riseTypeCode", riseTypeCode);
        params.put("riseName", riseName);
        params.put("taxNo", taxNo);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("companyAddress", companyAddress);
        params.put("companyMobile", companyMobile);
        params.put("companyBankName", companyBankName);
        params.put("companyBankNo", companyBankNo);

        BusinessRepository.getInstance()
                .getSettings(params)
                .flatMap(new Function<Data, ObservableSource<Data<InvoiceRiseSelectBean>>>() {

                    @Override
                    public ObservableSource<Data<InvoiceRiseSelectBean>> apply(Data data) {
                        Observable ret;
                        if (TextUtils.isEmpty(id)) {
                            // a new rise has no id to look up, so emit a fixed status instead
                            ret =   Observable.create(new ObservableOnSubscribe<Data<InvoiceRiseSelectBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Data<InvoiceRiseSelectBean>> emitter) {
                                    Data<InvoiceRiseSelectBean> ret = new Data<>();
                                    // Only a status is set on this Data, and it is then judged by
                                    // checkResponse below like any server response.
                                    ret.setStatus("20000151" );
                                  emitter.onNext(ret);
                                }
                            });
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("id", id);
                            // This local map shadows the outer params, so the lookup sends only
                            // the id.
                            ret = BusinessRepository.getInstance().getInvoiceConfig(params);
                        }

                        return ret;
                    }
                }).compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Data) o);
                    }

                    public void handleResponse(Data<InvoiceRiseSelectBean> response) {
                        // The response from either branch is checked the same way, and a failing
                        // one never reaches the view.
                        if (checkResponse(response, true)) {
                            view.onRiseUpdated(response.getResult());
                        }
                    }

                });
    }


}
