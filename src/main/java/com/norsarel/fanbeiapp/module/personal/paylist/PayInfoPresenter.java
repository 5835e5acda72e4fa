/*
 * Loads one pay detail by order number and reports the outcome to a PayInfoView. loadDetail builds
 * the request map and fetches through BusinessRepository on the io scheduler, then delivers
 * results on the main thread, so every view callback runs there. The view also serves as the
 * lifecycle owner: it must be a BaseActivity, or the cast throws ClassCastException when
 * loadDetail runs.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.text.TextUtils;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayInfoPresenter {

  final private PayInfoContract.PayInfoView view;

  public PayInfoPresenter(PayInfoContract.PayInfoView view) {
    this.view = view;
  }

  public void loadDetail(String orderno) {
    Map<String, String> params = new HashMap<>();
    params.put("orderno", orderno);

    BusinessRepository.getInstance()
        .getPayInfoDetail(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
        .subscribe(new ErrorHandlingObserver<Data<PayInfoDetailBean>>() {
          @Override
          public void onNext(Data<PayInfoDetailBean> data) {
            handleDetailResult(data);
          }

          // An accepted response passes its result to onDetailLoaded. A rejected response whose
          // status equals the fixed code below triggers onSessionExpired, and any other rejection
          // reaches no view callback here.
          public void handleDetailResult(Data<PayInfoDetailBean> data) {
            if (checkResponse(data, true)) {
              view.onDetailLoaded(data.getResult());
            } else if (TextUtils.equals("MEM0000028", data.getStatus())) {
              view.onSessionExpired();
            }
          }

          @Override
          public void onError(Throwable e) {
            // Under RxJava's contract a stream ends with either onError or onComplete, so the view
            // gets onLoadError or onLoadComplete, not both.
            super.onError(e);
            view.onLoadError();
          }

          @Override public void onComplete() {
            super.onComplete();
            view.onLoadComplete();
          }
        });
  }
}
