/*
 * Fetches one page of invoices for a view and reports the outcome back to it. loadInvoices puts
 * the page and page size into a request map and asks the BusinessRepository singleton for
 * invoices. It subscribes with an error-handling observer, and the result ends in either
 * onInvoiceLoaded or onLoadFailed on the view.
 */
package com.norsarel.fanbeiapp.module.invoice;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.InvoiceBean;

import java.util.HashMap;
import java.util.Map;

public class InvoicePresenter implements InvoiceContract.Presenter{

    private InvoiceContract.View2 view;

    public InvoicePresenter(InvoiceContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadInvoices(String page,String pageSize) {
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("pageSize",pageSize);

        // The view is cast to BaseActivity for applySchedulers, so a View2 that is not a
        // BaseActivity fails here with ClassCastException.
        BusinessRepository.getInstance().getInvoices(map,true)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so this cast to Data<InvoiceBean> is unchecked.
                        handleResult((Data<InvoiceBean>) o);
                    }

                    public void handleResult(Data<InvoiceBean> data) {
                        // A result that fails checkResponse is reported to the view through
                        // onLoadFailed.
                        if (checkResponse(data,true)){
                            InvoicePresenter.this.view.onInvoiceLoaded(data.getResult());
                        } else {
                            InvoicePresenter.this.view.onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handling first, and the view still
                        // gets onLoadFailed, as it does for a rejected response.
                        super.onError(e);
                        InvoicePresenter.this.view.onLoadFailed();
                    }
                });

    }
}
