/*
 * Fetches the detail of one discount activity by merchant and activity number and passes it to the
 * view. The request goes through MerchantCommentRepository.getActivityDetail, subscribed on an io
 * thread, observed on the main thread and tied to the view's lifecycle. An accepted response goes
 * to showActivity, and an error goes to showError.
 */
package com.norsarel.fanbeiapp.module.discount;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.MerchantCommentRepository;
import com.norsarel.fanbeiapp.repository.json.ActivityDetailBean;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.util.HashMap;
import java.util.Map;

public class DiscountExplainPresenter {
    DiscountContract.View2 view;

    /**
     * Package-private, so only classes in this package can create it; the view must also be a
     * BaseActivity for the cast below.
     */
    DiscountExplainPresenter(DiscountContract.View2 view) {
        this.view = view;
    }

    public void loadDiscountDetail(String merchantno, String activityno) {
        // Initial capacity 16 leaves ample room for the two entries.
        Map<String, String> map = new HashMap<>(16);
        map.put("merchantno", merchantno);
        map.put("activityno", activityno);
        MerchantCommentRepository.getInstance()
                .getActivityDetail(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<ActivityDetailBean>>() {

                    @Override
                    public void onNext(Data<ActivityDetailBean> activityDetailBeanData) {
                        handleActivityDetail(activityDetailBeanData);
                    }

                    public void handleActivityDetail(Data<ActivityDetailBean> activityDetailBeanData) {
                        // The base onNext runs first; then checkResponse decides whether the
                        // result reaches the view.
                        super.onNext(activityDetailBeanData);
                        if (checkResponse(activityDetailBeanData, true)) {
                            ActivityDetailBean result = activityDetailBeanData.getResult();
                            view.showActivity(result.activity, result.activityAuth);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }
                });
    }
}
