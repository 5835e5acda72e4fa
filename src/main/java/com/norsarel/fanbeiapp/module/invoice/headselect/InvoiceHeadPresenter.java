/*
 * Requests one page of invoice heads from BusinessRepository and passes its items to the view, or
 * tells the view when the request errors.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;

import java.util.HashMap;

public class InvoiceHeadPresenter {

    private InvoiceHeadContract.InvoiceHeadView view;

    public InvoiceHeadPresenter(InvoiceHeadContract.InvoiceHeadView view) {
        this.view = view;
    }

    /**
     * page and pageSize are sent as strings under "page" and "pageSize"; the view must be a
     * BaseActivity for the scheduler setup cast.
     */
    public void loadInvoiceHeads(String page, String pageSize) {

        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        BusinessRepository.getInstance().getInvoiceHead(map, true)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleData((Data<InvoiceRiseListBean>) o);
                    }

                    public void handleData(Data<InvoiceRiseListBean> data) {
                        // A response that fails checkResponse reaches neither showInvoiceHeads nor
                        // onLoadFailed.
                        if (checkResponse(data, true)) {
                            view.showInvoiceHeads(data.getResult().list.items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The observer's own error handling runs first; onLoadFailed does not
                        // advance the activity's page, so the next load asks for the same page.
                        super.onError(e);
                        view.onLoadFailed();
                    }
                });
    }
}
