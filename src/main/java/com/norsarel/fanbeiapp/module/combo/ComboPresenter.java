/*
 * Loads package details and package purchase authorization for a view, each request keyed by a
 * merchant number and a package number sent as "merchantno" and "packageno". Each method builds a
 * fresh parameter map, runs the repository call through the lifecycle scheduler transformer bound
 * to the view, and passes the response on only when checkResponse accepts it. The view is cast to
 * BaseActivity, so it must be an activity subclass or the call throws ClassCastException.
 */
package com.norsarel.fanbeiapp.module.combo;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;

import java.util.HashMap;

/**
 * 套餐
 */
public class ComboPresenter {
    /**
     * Receiver of every result; set once by the constructor and shared by both requests.
     */
    private ComboContract.ComboView view;

    public ComboPresenter(ComboContract.ComboView view) {
        this.view = view;
    }

    public void loadComboInfo(String merchantno, String packageno) {

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("merchantno", merchantno);
        paramMap.put("packageno", packageno);

        // Package details come back from getNoticeList as Data of PackageWrapper, and an accepted
        // response hands its whole result to showPackageDetail.
        BusinessRepository.getInstance().getNoticeList(paramMap)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<PackageWrapper>>() {
                    @Override
                    public void onNext(Data<PackageWrapper> wrapper) {
                        handleComboInfo(wrapper);
                    }

                    public void handleComboInfo(Data<PackageWrapper> packageDetailData) {
                        if (checkResponse(packageDetailData, true)) {
                            view.showPackageDetail(packageDetailData.getResult());
                        }
                    }

                    // After the base error handling, showContent is still called, so the view is
                    // told to show its content when this request fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showContent();
                    }
                });
    }

    public void loadPackageAuth(String merchantno, String packageno) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("merchantno", merchantno);
        paramMap.put("packageno", packageno);
        // Only the packageAuth part of the result reaches the view; with no onError override, a
        // failure gets only the base observer's handling and the view is not called.
        BusinessRepository.getInstance().getNoticeDetail(paramMap)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<PackageWrapper>>() {
                    @Override
                    public void onNext(Data<PackageWrapper> wrapper) {
                        handlePackageAuth(wrapper);
                    }

                    public void handlePackageAuth(Data<PackageWrapper> packageDetailData) {
                        if (checkResponse(packageDetailData, true)) {
                            view.showPurchaseResult(packageDetailData.getResult().packageAuth);
                        }
                    }
                });
    }
}
