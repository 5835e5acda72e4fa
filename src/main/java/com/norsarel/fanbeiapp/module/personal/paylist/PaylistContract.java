/*
 * Callbacks a pay list screen implements to receive the summary header data and a page of orders.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import com.norsarel.fanbeiapp.repository.json.PaylistItemBean;
import com.norsarel.fanbeiapp.repository.json.PaylistTopBean;

public interface PaylistContract {

  interface PaylistView {

    void showOrders(PaylistItemBean result);

    void showTop(PaylistTopBean result);
  }
}
