/*
 * Callbacks a screen implements to receive a loaded pay detail, a load error, an expired session
 * or the end of loading.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;

public interface PayInfoContract {

  interface PayInfoView {

    void onDetailLoaded(PayInfoDetailBean result);

    void onLoadError();

    void onSessionExpired();

    void onLoadComplete();
  }
}
