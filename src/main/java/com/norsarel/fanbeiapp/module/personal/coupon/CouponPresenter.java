/*
 * Fetches one page of coupons for a status and delivers it to a CouponContract.CouponView. Each
 * call builds the request parameters, subscribes on the io scheduler and observes on the Android
 * main thread, so the view's callbacks run on the UI thread.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import com.telterel.base.BaseActivity2;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.CouponBean;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter {

    private CouponContract.CouponView view;

    public CouponPresenter(CouponContract.CouponView view) {
        this.view = view;
    }

    /**
     * 请求调用接口获取数据
     * @param status 状态
     * @param page 页码
     */
    public void requestCoupons(String status, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        // The limit is fixed at 10, the same number CouponFragemnt compares against to detect the
        // last page.
        map.put("limit", "10");

        // The view is cast to BaseActivity2 for the lifecycle transformer, so any view passed in
        // must also be a BaseActivity2, or this throws ClassCastException.
        BusinessRepository.getInstance().getCoupon(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.applySchedulers((BaseActivity2)view)).subscribe(new ErrorHandlingObserver<Data<CouponBean>>() {
            @Override
            public void onNext(Data<CouponBean> s) {
                // onCouponLoaded is called only when checkResponse accepts the response; otherwise
                // onNext calls no view method.
                if (checkResponse(s, false)) {
                    view.onCouponLoaded(s.getResult());
                }
            }
            @Override
            public void onError(Throwable e) {
                // super.onError runs first, then the view is told so it can end its refresh or
                // show the load failure.
                super.onError(e);
                view.onLoadError();
            }

        });
    }
}
