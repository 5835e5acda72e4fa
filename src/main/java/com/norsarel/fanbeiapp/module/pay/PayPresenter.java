/*
 * Drives a pay screen. It loads merchant details, coupons, activity labels and package
 * authorization, then builds and submits a pay order. The cashier credentials returned for that
 * order go to QBPaySDK, and the SDK callback decides whether the order status is polled or the
 * order is cancelled. Results reach the screen only through View2 callbacks, with onOpen and
 * onClose bracketing merchant loading, order creation and status polling. The order number from a
 * successful createPayOrder is kept in a field and read later by the polling and cancel paths, so
 * those paths depend on that call having succeeded first. The coupon helpers at the end change the
 * passed coupon objects in place.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.DeviceUtils;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.ToastUtils2;
import com.norsarel.fanbeiapp.event.PersonalFragmentEvent;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.CouponInfo;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.LabelListResp;
import com.norsarel.fanbeiapp.repository.json.LableInfo;
import com.norsarel.fanbeiapp.repository.json.MerchantDetailResp;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.MyCouponsResp;
import com.norsarel.fanbeiapp.repository.json.PayInfoDetailBean;
import com.norsarel.fanbeiapp.repository.json.PayProcessResp;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.rentato.mobilecashier.PayResultCallBack;
import com.rentato.mobilecashier.QBPaySDK;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PayPresenter {

    /**
     * Number of polled results with a status other than 12, 10 or 20 within one poll; it is reset
     * to 0 when pollPayStatus starts and by the branch that reports an unfinished payment.
     */
    private long pollCount = 0;
    /**
     * Set from the bhh part of a successful createPayOrder reply. pollPayStatus sends it as
     * orderno, and the SDK callbacks pass it to cancelOrder, reading it when they run rather than
     * when they were created.
     */
    private String orderNo;
    private PayComboContract.View2 view;

    /**
     * Several requests cast view to BaseActivity for RxLifecycleUtils.applySchedulers, so the view
     * given here must be a BaseActivity or those calls throw ClassCastException.
     */
    public PayPresenter(PayComboContract.View2 view) {
        this.view = view;
    }

    /**
     * Sends merchantno and packageno to getNoticeDetail and, when checkResponse accepts the reply,
     * passes its packageAuth to the view; no loading state is opened or closed here.
     */
    public void loadPackageAuth(String merchantno, String packageno) {

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantno", merchantno);
        params.put("packageno", packageno);
        BusinessRepository.getInstance()
                .getNoticeDetail(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<PackageWrapper>>() {

                    @Override
                    public void onNext(Data<PackageWrapper> result) {
                        if (checkResponse(result, true)) {
                            view.onPackageStatus(result.getResult().packageAuth);
                        }
                    }
                });

    }

    public void loadMerchantInfo(String merchantNo, MerchantInfoEntiy merchantInfo) {

        // The onOpen here is matched by onClose only in the merged subscriber below, once all
        // three requests complete or the first one fails.
        view.onOpen();
        HashMap<String, String> paramsMyCoupons = new HashMap<>();
        paramsMyCoupons.put("merchantno", merchantNo);

        // Each of the three requests handles its own result in doOnNext on the main thread; the
        // merged subscriber only tracks completion and errors.
        Observable<Data<MyCouponsResp>> couponObservable = BusinessRepository.getInstance()
                .getMyCoupons(paramsMyCoupons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<MyCouponsResp>>() {
                    @Override
                    public void accept(Data<MyCouponsResp> result) throws Exception {
                        if (ErrorHandlingObserver.checkResponse(result, true)) {
                            view.onCouponsLoaded(result.getResult());
                        }
                    }
                });


        // Reuses the coupon parameter map, so merchant detail is requested with the lowercase
        // merchantno key, while the labels request uses merchantNo.
        Observable<Data<MerchantDetailResp>> merchantObservable = BusinessRepository
                .getInstance()
                .getMerchantDetail(paramsMyCoupons, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<MerchantDetailResp>>() {
                    @Override
                    public void accept(Data<MerchantDetailResp> result) {
                        if (ErrorHandlingObserver.checkResponse(result, true)) {
                            view.onMerchantLoaded(result.getResult().getMerchant());
                        } else if (TextUtils.equals("TRD90000", result.getStatus())) {
                            view.finishAfterDelay();
                        }
                    }

                });


        HashMap<String, String> paramsLabels = new HashMap<>();
        paramsLabels.put("merchantNo", merchantNo);
        paramsLabels.put("bhhAcessToken", AppPrefs.getUserInfo().bhhAcessToken);
        paramsLabels.put("deviceCode", DeviceUtils.getDeviceId2(AppPrefs.getContext()));

        Observable<Data<LabelListResp>> labelsObservable = BusinessRepository
                .getInstance()
                .getLabels(paramsLabels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Data<LabelListResp>>() {
                    @Override
                    public void accept(Data<LabelListResp> result) {
                        if (ErrorHandlingObserver.checkResponse(result, true)) {
                            view.onLabelsLoaded(result.getResult().getActivities());
                        }
                    }
                });

        // merge subscribes to all three at once, so the requests run in parallel. onComplete fires
        // only after each has completed, while an error from any one ends the merge, disposes the
        // others and closes the view.
        Observable.merge(merchantObservable, labelsObservable, couponObservable).subscribe(new ErrorHandlingObserver<Data<? extends Serializable>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onClose();
            }

            @Override
            public void onComplete() {
                view.onClose();
            }
        });
    }

    //提交支付
    public void createPayOrder(String merchantno, String paymentPrice, String notrefundamt, String serialno, String componAmt, String packageno, List<LableInfo> activities) {

        // Keys such as couponParams[0].serialno and activityParams[i].activityNo follow an indexed
        // form layout; only one coupon slot is ever filled.
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantno);//商户编号
        params.put("orderAmt", paymentPrice);//订单总金额
        params.put("userNo", AppPrefs.getUserInfo().getUserno() == null ? "" : AppPrefs.getUserInfo().getUserno());//用户编号
        params.put("notrefundamt", notrefundamt);//不参与退款金额
        // The coupon pair is sent only when a serial number is given; componAmt is then sent as
        // passed.
        if (!TextUtils.isEmpty(serialno)) {
            params.put("couponParams[0].serialno", serialno);
            params.put("couponParams[0].componAmt", componAmt);
        }
        if (!TextUtils.isEmpty(packageno)) {
            params.put("packageno", packageno);//所选套餐编号
        }
        // Any exception in this loop, a null activities list included, is swallowed, and the order
        // is sent with whatever activity entries were added before it. Example: two labels produce
        // activityParams[0] and activityParams[1] keys.
        try {
            for (int i = 0; i < activities.size(); i++) {
                params.put("activityParams[" + i + "].activityNo", activities.get(i).getActivityNo());//标签编号
                params.put("activityParams[" + i + "].labelName", activities.get(i).getLabelname());//标签的名字
            }
        } catch (Exception e) {

        }
        params.put("devicecode", DeviceUtils.getDeviceId2(AppPrefs.getContext()));//设备标示
        params.put("longitude", "" + AppPrefs.getLocation().longitude);//经度
        params.put("latitude", "" + AppPrefs.getLocation().latitude);//纬度
        // String concatenation turns a null longitude, latitude or address into the text null
        // rather than leaving the key out.
        params.put("address", "" + AppPrefs.getLocation().address);//地址
        //登录用户的token
        params.put("bhhAcessToken", AppPrefs.getUserInfo().bhhAcessToken);

        view.onOpen();
        BusinessRepository.getInstance().getPayProcess(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<PayProcessResp>>() {

                    @Override
                    public void onNext(Data<PayProcessResp> result) {

                        // onClose runs here before the reply is inspected and again from
                        // onComplete, so a normal reply reaches onClose twice.
                        view.onClose();
                        if (checkResponse(result, true)) {
                            PayProcessResp data = result.getResult();
                            if (data == null) {
                                ToastUtils2.showToast("支付订单创建异常");
                            } else {
                                if (data.getBhh() != null) {

                                    String cashierid = data.getBhh().getCashierId();
                                    String token = data.getBhh().getCashierToken();
                                    String cashierEnv = data.getBhh().getCashierEnv();
                                    // Stored before the SDK starts because the SDK callbacks that
                                    // poll or cancel read this field.
                                    orderNo = data.getBhh().getOrderno();

                                    PersonalFragmentEvent event = new PersonalFragmentEvent();
                                    event.refreshCouponCount = true;
                                    // Tells EventBus subscribers to refresh the coupon count as
                                    // soon as the order exists, before the SDK reports any
                                    // outcome.
                                    EventBus.getDefault().post(event);

                                    startQianbaoPay(cashierid, token, cashierEnv);

                                } else if (data.getActivityError() != null) {

                                    PayProcessResp.ActivityError activityError = data.getActivityError();
                                    //ACT500001：重新加载活动标签并提示原因
                                    if (TextUtils.equals(activityError.getErrorCode(), "ACT500001")) {
                                        loadActivityLabels(merchantno);
                                        ToastUtils2.showToast(activityError.getReason());
                                    } else {
                                        ToastUtils2.showToast("支付订单创建异常");
                                    }
                                } else {
                                    ToastUtils2.showToast("支付订单创建异常");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onClose();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.onClose();
                    }
                });
    }

    /**
     * Queries the status of orderNo at most three times, three seconds apart, and reports the
     * first final status to the view.
     */
    private void pollPayStatus() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("orderno", orderNo);     //订单编号
        pollCount = 0;
        view.onOpen();
        // interval emits 0 at once, then 1 and 2 at 3 s steps; takeUntil lets the value 2 through
        // and then completes, so queries start at 0, 3 and 6 seconds at most.
        Observable.interval(0, 3, TimeUnit.SECONDS)
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) {

                        LogUtil2.logError("along=" + aLong);
                        return aLong >= 2;//最多查询3次
                    }
                })
                .flatMap(new Function<Long, ObservableSource<Data<PayInfoDetailBean>>>() {
                    @Override
                    public ObservableSource<Data<PayInfoDetailBean>> apply(Long aLong) {
                        return BusinessRepository.getInstance().getPayInfoDetail(params);
                    }
                })
                .takeUntil(new Predicate<Data<PayInfoDetailBean>>() {
                    @Override
                    public boolean test(Data<PayInfoDetailBean> result) {
                        LogUtil2.logError("getStatus=" + (result.getResult() == null ? null : result.getResult().getStatus()));
                        return ErrorHandlingObserver.checkResponse(result, false) && (TextUtils.equals("12", result.getResult().getStatus())
                                || TextUtils.equals("10", result.getResult().getStatus())
                                || TextUtils.equals("20", result.getResult().getStatus()));
                    }
                })
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<PayInfoDetailBean>>() {

                    @Override
                    public void onNext(Data<PayInfoDetailBean> result) {

                        if (checkResponse(result, true)) {

                            String status = result.getResult().getStatus();
                            // 12 and 20 both count as paid. 10 counts as failed and asks the user
                            // to pay again, prefixed with the host message when there is one.
                            if (TextUtils.equals(status, "12") || TextUtils.equals(status, "20")) {
                                view.onPaySucceeded(result.getResult(), orderNo);
                            } else {
                                if (TextUtils.equals(status, "10")) {
                                    String message = "";
                                    if (TextUtils.isEmpty(result.getResult().getHostreturnmessage())) {
                                        message = "请重新支付";
                                    } else {
                                        message = result.getResult().getHostreturnmessage() + ",请重新支付";
                                    }
                                    view.onPayFailed(message);

                                } else {
                                    // pollCount lives in the field, not in the stream, and is reset
                                    // when pollPayStatus starts. Only when it already
                                    // stands at 2 is the "check later" message shown and the count
                                    // reset; otherwise it just increments.
                                    if (pollCount == 2) {
                                        String message = "";
                                        if (TextUtils.isEmpty(result.getResult().getHostreturnmessage())) {
                                            message = "请稍后查询";
                                        } else {
                                            message = result.getResult().getHostreturnmessage() + "，请稍后查询";
                                        }
                                        // Example: replies with some other status at 0 s, 3 s and
                                        // 6 s move pollCount from 0 to 1 to 2, and the third reply
                                        // triggers this message. A reply rejected by checkResponse
                                        // is not counted, so in that case the stream can complete
                                        // with no message at all.
                                        view.onPayFinished(message);
                                        pollCount = 0;
                                    } else {
                                        pollCount = pollCount + 1;
                                    }

                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onClose();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.onClose();
                    }
                });
    }

    /**
     * The parameter shadows the orderNo field; callers pass the field. Any reply from getPayResult
     * posts the coupon-count refresh event without its status being examined, and no loading state
     * is shown.
     */
    private void cancelOrder(String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderno", orderNo);

        BusinessRepository.getInstance().getPayResult(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<Object>>() {

                    @Override
                    public void onNext(Data<Object> businessData) {
                        super.onNext(businessData);

                        PersonalFragmentEvent event = new PersonalFragmentEvent();
                        event.refreshCouponCount = true;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Hands the cashier id, token and environment to QBPaySDK and maps each callback onto polling,
     * cancelling or a toast.
     */
    private void startQianbaoPay(final String cashierid, final String token, final String cashierEnv) {

        LogUtil2.logInfo((Object) "QianBao+下单@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        QBPaySDK.getInstance().callPaySDK(cashierid, token, cashierEnv, new PayResultCallBack() {
            @Override
            public void success(String code, String message) {
                LogUtil2.logInfo((Object) "支付结果：成功=================================");
                ToastUtils2.showToast("支付成功");
                // Both success and paying confirm the outcome by polling the server, so the view
                // learns the result only through pollPayStatus.
                pollPayStatus();
            }

            @Override
            public void paying(String code, String message) {
                LogUtil2.logInfo((Object) "支付结果：支付中=================================");
                ToastUtils2.showToast("支付中...");
                pollPayStatus();
            }

            @Override
            public void failed(String code, String message) {
                LogUtil2.logInfo((Object) ("支付结果：失败=========" + "错误码：" + code + "==========" + "错误描述：" + message));
//0001,网络超时
                if (TextUtils.equals(code, "0001")) {
                    ToastUtils2.showToast("网络超时");
                } else {
                    // 0015 cancels without a toast. 0004, 0005 and 0006 are polled like an
                    // unsettled payment. 0011 to 0013 show a failure toast, then cancel. Any code
                    // not listed here cancels silently.
                    if (TextUtils.equals(code, "0015")) {
                        cancelOrder(orderNo);
                    } else {
                        if (TextUtils.equals(code, "0004") || TextUtils.equals(code, "0005") || TextUtils.equals(code, "0006")) {
                            pollPayStatus();
                        } else {
                            if (TextUtils.equals(code, "0011") || TextUtils.equals(code, "0012") || TextUtils.equals(code, "0013")) {
                                ToastUtils2.showToast("支付失败", 0);
                                cancelOrder(orderNo);
                            } else {
                                if (TextUtils.equals(code, "0007")) {//0007 不做处理

                                } else {
                                    cancelOrder(orderNo);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void cancel(String code) {
                // A cancel inside the cashier also cancels the order on the server.
                cancelOrder(orderNo);
            }
        });
    }

    /**
     * Returns the names of the coupon cities joined with 、, or an empty string when there are no
     * cities or the user city starts with any listed code. Example: userCity 310115 with codes 31
     * and 11 returns empty at the first match; with codes 11 and 44 named A and B it returns A、B.
     * A match late in the list still discards names already joined.
     */
    public static String joinCityNames(String userCity, List<CouponInfo.CityInfo> citys) {
        if (citys == null || citys.size() == 0) {
            return "";
        }
        String join = "";
        if (null == userCity) userCity = "";
        for (int i = 0; i < citys.size(); i++) {
            if (userCity.startsWith(citys.get(i).getCode())) {
                return "";
            }
            // The separator is skipped after the last entry, so no trailing 、 remains.
            join = join + citys.get(i).getName() + (i == citys.size() - 1 ? "" : "、");
        }

        return join;
    }

    /**
     * Marks each coupon usable (canUse 0) or not (1), sorts the list in place with
     * CouponComparator, selects the head only if it is usable, and returns that head or null. A
     * null or empty list returns null and nothing is changed.
     */
    public CouponInfo chooseBestCoupon(double paymentPrice, List<CouponInfo> coupons, String userCity) {
        if (coupons != null && coupons.size() != 0) {
            for (int i = 0; i < coupons.size(); i++) {
                // A coupon becomes unusable when its usebeginamt exceeds the price, its isFailure
                // is 01, or joinCityNames finds the user outside its cities. Example: price 50
                // with usebeginamt 100 gives canUse 1. usebeginamt must parse as a double or the
                // method throws.
                coupons.get(i).setUserAmount("" + paymentPrice);
                //0：可用，1：不可用

                if (Double.parseDouble(coupons.get(i).getUsebeginamt()) > paymentPrice
                        || TextUtils.equals("01", coupons.get(i).getIsFailure())
                        || !TextUtils.equals("", joinCityNames(userCity, coupons.get(i).getCitys()))) {
                    coupons.get(i).setCanUse("1");
                } else {
                    coupons.get(i).setCanUse("0");
                }
            }
            Collections.sort(coupons, new CouponComparator());
            for (int i = 0; i < coupons.size(); i++) {

                // isSelect uses the same inverted flags: 0 marks the one selected coupon and 1
                // every other, so at most one coupon is selected.
                if (i == 0 && TextUtils.equals("0", coupons.get(i).getCanUse())) {
                    coupons.get(i).setIsSelect("0");
                } else {
                    coupons.get(i).setIsSelect("1");
                }
            }

            // Whether a usable coupon reaches index 0 depends on CouponComparator; if the head is
            // unusable, null is returned even when a usable coupon sits later in the list.
            return TextUtils.equals("0", coupons.get(0).getCanUse()) ? coupons.get(0) : null;
        }
        return null;
    }

    /**
     * Reloads only the activity labels, with the same parameters as the labels request in
     * loadMerchantInfo; createPayOrder calls it after an ACT500001 error. No onOpen or onClose is
     * sent.
     */
    private void loadActivityLabels(String merchantNo) {

        HashMap<String, String> paramsLabels = new HashMap<>();
        paramsLabels.put("merchantNo", merchantNo);
        paramsLabels.put("bhhAcessToken", AppPrefs.getUserInfo().bhhAcessToken);
        paramsLabels.put("deviceCode", DeviceUtils.getDeviceId2(AppPrefs.getContext()));

        BusinessRepository.getInstance().getLabels(paramsLabels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<LabelListResp>>() {

                    @Override
                    public void onNext(Data<LabelListResp> result) {
                        if (checkResponse(result, true)) {
                            view.onLabelsLoaded(result.getResult().getActivities());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
