/*
 * Fetches the pay list header and pages of pay orders for a PaylistView. Both loads go through
 * BusinessRepository on the io scheduler and return to the main thread. Each load calls the view
 * only when checkResponse accepts the response, so rejected responses and errors produce no view
 * callback here. The view must be a BaseActivity, since each load casts it for the lifecycle
 * transformer.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.PaylistItemBean;
import com.norsarel.fanbeiapp.repository.json.PaylistTopBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

class PaylistPresenter {

  private PaylistContract.PaylistView view;

  public PaylistPresenter(PaylistContract.PaylistView view) {
    this.view = view;
  }

  public void loadTop() {
    BusinessRepository.getInstance()
        .getPaylistTop()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
        .subscribe(new ErrorHandlingObserver<Data<PaylistTopBean>>() {
          @Override
          public void onNext(Data<PaylistTopBean> data) {
            handleTopResult(data);
          }

          public void handleTopResult(Data<PaylistTopBean> data) {
            if (checkResponse(data, false)) {
              view.showTop(data.getResult());
            }
          }
        });
  }

  /**
   * Adds three fixed query keys to the caller's map and replaces any values already under them, so
   * the map must be mutable and non-null. Other keys come from the caller and pass through
   * unchanged.
   */
  public void loadItems(Map<String, String> params) {
    params.put("pageSize", "5");
    params.put("bsncode", "1001");
    params.put("orderstatus", "12,20");
    BusinessRepository.getInstance()
        .getPaylistItems(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
        .subscribe(new ErrorHandlingObserver<Data<PaylistItemBean>>() {
          @Override
          public void onNext(Data<PaylistItemBean> data) {
            handleItemsResult(data);
          }

          public void handleItemsResult(Data<PaylistItemBean> data) {
            if (checkResponse(data, false)) {
              view.showOrders(data.getResult());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }
}
