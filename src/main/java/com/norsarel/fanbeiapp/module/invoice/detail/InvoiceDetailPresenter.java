/*
 * Fetches one invoice record by id from BusinessRepository and passes it to the view, with
 * threading tied to the view's activity through RxLifecycleUtils.
 */
package com.norsarel.fanbeiapp.module.invoice.detail;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.InvoiceWrapper;

import java.util.HashMap;

public class InvoiceDetailPresenter {

    private InvoiceDetailContract.InvoiceDetailView view;

    /**
     * view must also be a BaseActivity; loadInvoiceDetail casts it for the scheduler setup and
     * throws ClassCastException otherwise.
     */
    public InvoiceDetailPresenter(InvoiceDetailContract.InvoiceDetailView view) {
        this.view = view;
    }

    public void loadInvoiceDetail(String invoiceId) {
        HashMap<String, String> map = new HashMap<>();
        // The server receives the id under key "id"; a null invoiceId is put into the map as null.
        map.put("id", invoiceId);
        BusinessRepository.getInstance().getInvoiceInfo(map)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Every emission is cast to Data<InvoiceWrapper>; only the result's
                        // invoice field reaches the view.
                        handleData((Data<InvoiceWrapper>) o);
                    }

                    // super.onNext runs the observer's shared handling first. A result that passes
                    // checkResponse then goes to the view; a failed one shows the server's message.
                    public void handleData(Data<InvoiceWrapper> data) {
                        super.onNext(data);
                        if (checkResponse(data, true)) {
                            view.showInvoiceDetail(data.getResult().invoice);
                        }
                    }
                });
    }
}
