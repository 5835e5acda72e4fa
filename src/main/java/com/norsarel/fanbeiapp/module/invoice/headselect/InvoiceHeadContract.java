/*
 * Callbacks from InvoiceHeadPresenter: one page of invoice heads on success, or a signal after a
 * request error.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import com.norsarel.fanbeiapp.repository.json.InvoiceRiseListBean;

import java.util.List;

public interface InvoiceHeadContract {
    interface InvoiceHeadView {
        /**
         * 显示发票抬头列表
         */
        void showInvoiceHeads(List<InvoiceRiseListBean.InvoiceRiseItem> items);

        void onLoadFailed();
    }
}
