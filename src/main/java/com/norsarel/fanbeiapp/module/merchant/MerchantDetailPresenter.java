/*
 * Drives the merchant detail screen by turning view requests into repository calls and passing
 * each reply back to the MerchantDetailView. Every request method builds a string parameter map
 * and runs the call on the io scheduler. It delivers results on the main thread and binds the call
 * to the screen's lifecycle by casting the view to BaseActivity, so the view must be one. Most
 * replies pass checkResponse before they are shown, and failures end in onEmptyAction, a log entry
 * or a toast. buildDiscountMap is the one synchronous helper and turns a merchant's refund fields
 * into display strings.
 */
package com.norsarel.fanbeiapp.module.merchant;

import android.text.TextUtils;

import com.telterel.base.BaseActivity;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.ToastUtils2;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.MerchantCommentRepository;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.ErrorRecoveryList;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoResp;
import com.norsarel.fanbeiapp.repository.json.PackageListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/*
 * 商户详情页,presenter
 * */
class MerchantDetailPresenter {

    /**
     * The screen that receives every result. It is set once in the constructor and is also cast to
     * BaseActivity for lifecycle binding in each request.
     */
    MerchantDetailContract.MerchantDetailView view;

    MerchantDetailPresenter(MerchantDetailContract.MerchantDetailView view) {
        this.view = view;
    }

    /**
     * Returns a map with two keys. "refundmode" holds the promotion type name from FormatUtils,
     * and "discount_title" joins the first-tier and second-tier promotion descriptions. Both tiers
     * use the same refundmode, and only the begin amount and the rate differ between them.
     */
    public Map<String, String> buildDiscountMap(MerchantInfoEntiy merchantInfo) {
        Map<String, String> map = new HashMap<>(16);
        String refundmode = merchantInfo.getRefundmode();
        String returnbeginamount = merchantInfo.getReturnbeginamount();
        String returnrate = merchantInfo.getReturnrate();
        map.put("refundmode", FormatUtils.promotionTypeName(refundmode, returnbeginamount, returnrate));
        String discount_title = FormatUtils.buildPromotionDescription(refundmode, returnbeginamount, returnrate);
        String returnbegin2amount = merchantInfo.getReturnbegin2amount();
        String returnrate2 = merchantInfo.getReturnrate2();
        String discount_title2 = FormatUtils.buildPromotionDescription(refundmode, returnbegin2amount, returnrate2);
        StringBuilder sb = new StringBuilder();
        sb.append(discount_title);
        // The tiers are joined with an HTML line break only when both are non-empty: "A" and "B"
        // give "A<br>B", "" and "B" give "B", and "A" and "" give "A".
        if (!TextUtils.isEmpty(discount_title2)) {
            if (!TextUtils.isEmpty(discount_title)) {
                sb.append("<br>");
            }
            sb.append(discount_title2);
        }
        // When neither tier has a description, the title falls back to the fixed 去买单 text rather
        // than staying empty.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append("去买单");
        }
        map.put("discount_title", sb.toString());
        return map;
    }

    /*
     * 加载商户详情信息
     * */
    public void loadMerchantDetail(final String merchantno) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantno", merchantno);
        // The city code is fixed here, while loadCommentsAndNearby takes it as an argument.
        params.put("citycode", "310000");
        MerchantCommentRepository.getInstance().getMerchantDetail(params, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data<MerchantDetailResp>>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<MerchantDetailResp>>() {
                    @Override
                    public void onNext(Data<MerchantDetailResp> data) {
                        super.onNext(data);
                        // A rejected response or a missing result closes the screen after a delay
                        // instead of showing partial data.
                        if (!checkResponse(data, true) || data.getResult() == null) {
                            view.finishDelayed();
                            return;
                        }

                        MerchantDetailResp resp = data.getResult();
                        List<PackageListBean> deals = resp.getPackageLists();
                        // The attention state, merchant, periods, priedList and package deals go
                        // to the view in a single call.
                        view.onMerchantLoaded(resp.getAttention(), resp.getMerchant(), resp.getPeriods(), resp.getPriedList(), deals);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the view shows its empty state and hides the loading indicator
                        // after a delay. initColors in onComplete does not run on this path,
                        // because an Rx stream that errors never completes.
                        view.onEmptyAction();
                        view.hideLoadingDelayed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only when the stream completes normally, which is after onNext has
                        // delivered the data.
                        view.initColors();
                    }
                });
    }

    /*
     * 收藏商户
     * */
    public void toggleAttention(String interestno, boolean isFav) {
        // attentiontype is "1" when isFav is true and "0" otherwise. pmtype is fixed at "1", and
        // interestno is passed through unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("interestno", interestno);
        params.put("pmtype", "1");
        params.put("attentiontype", isFav ? "1" : "0");
        MerchantCommentRepository.getInstance().getMerchantDetailRemote(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        super.onNext(data);
                        // The reply status goes straight to the view without a checkResponse call,
                        // so the view has to interpret every status itself.
                        view.onFavoriteToggled(data.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onEmptyAction();
                    }
                });
    }

    /**
     * Loads the comment list, then the first page of nearby merchants sorted by ascending
     * distance. Each list is rendered as its reply arrives, through the doOnNext side effects, and
     * only replies that pass checkResponse are shown.
     */
    public void loadCommentsAndNearby(String merchantno, String pageSize, String longitude, String latitude, String citycode) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("merchantno", merchantno);
        Observable<Data<CommentListBean>> cm =
                MerchantCommentRepository.getInstance().getCommentList(params, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Data<CommentListBean>>() {
                            @Override
                            public void accept(Data<CommentListBean> data) throws Exception {
                                if (ErrorHandlingObserver.checkResponse(data, true)) {
                                    view.showComments(data.getResult(), false);
                                }
                            }
                        });
        HashMap<String, String> nearbyParams = new HashMap<>();
        nearbyParams.put("page", "1");
        nearbyParams.put("pageSize", pageSize);
        nearbyParams.put("longitude", longitude);
        nearbyParams.put("latitude", latitude);
        nearbyParams.put("sort", "distance.asc");
        // citycode is sent only when it is non-empty. A null or empty value leaves the key out of
        // the request.
        if (!TextUtils.isEmpty(citycode)) {
            nearbyParams.put("citycode", citycode);
        }
        Observable<Data<MerchantInfoResp>> indexObservable =
                BusinessRepository.getInstance().getMerchantInfo(nearbyParams, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Data<MerchantInfoResp>>() {
                            @Override
                            public void accept(Data<MerchantInfoResp> data) throws Exception {
                                if (ErrorHandlingObserver.checkResponse(data, true)) {
                                    view.showNearbyMerchants(data.getResult());
                                }
                            }
                        });
        // concat subscribes to the nearby request only after the comment stream completes, so the
        // two requests run one after the other. If the comment call errors, nearby merchants are
        // never requested and onDataLoaded is not called.
        Observable.concat(cm, indexObservable)
                .compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
            @Override
            public void onComplete() {
                // Fires once, after both streams have completed. It does not call
                // super.onComplete.
                view.onDataLoaded();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Fetches only the comments and forwards isExpand unchanged to showComments.
     */
    public void loadCommentList(String merchantno, final boolean isExpand) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("merchantno", merchantno);
        MerchantCommentRepository.getInstance().getCommentList(params, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data<CommentListBean>>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<CommentListBean>>() {

                    @Override
                    public void onNext(Data<CommentListBean> data) {
                        super.onNext(data);
                        if (checkResponse(data, true)) {
                            view.showComments(data.getResult(), isExpand);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onEmptyAction();
                    }
                });
    }


    public void loadErrorRecoveryList() {
        HashMap<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map. Failures are only logged, so the view
        // gets no callback when the call fails.
        MerchantCommentRepository.getInstance().getErrorRecoveries(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data<ErrorRecoveryList>>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<ErrorRecoveryList>>() {
                    @Override
                    public void onNext(Data<ErrorRecoveryList> data) {
                        super.onNext(data);
                        if (checkResponse(data, true)) {
                            view.showFeedbackOptions(data.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil2.logError(e);
                    }
                });
    }

    //提交商户纠错
    public void reportError(String merchantno, String errorno) {
        // errorno is the code of the ErrorResult chosen in MerchantErrorDialog.bind, and
        // merchantno is the one stored when that sheet was shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantno", merchantno);
        params.put("errorno", errorno);
        MerchantCommentRepository.getInstance().getRecoveryStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<Data>applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data>() {
                    @Override
                    public void onNext(Data data) {
                        super.onNext(data);
                        if (checkResponse(data, true)) {
                            // Only a response that passes checkResponse reaches the view. A failed
                            // call shows the 提交失败 toast instead.
                            view.onFeedbackSubmitted(data.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil2.logError(e);
                        ToastUtils2.showToast("提交失败");
                    }
                });
    }
}
