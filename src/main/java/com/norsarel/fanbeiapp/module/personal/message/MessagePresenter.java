/*
 * Turns message list items into navigation targets and sends the load, delete and mark-read
 * requests for the message screen. resolveRoute picks a target from the item's content type. For
 * type "03" it splits the content on "?" and hands the parts to resolvePathRoute or
 * resolveTypeRoute, which fill in and return the same MessageRoute. Each network method builds a
 * parameter map with the stored user number and subscribes on the io scheduler. Results are
 * observed on the main thread, and the view is called only when checkResponse accepts the
 * response. The view is also cast to LifecycleProvider for every request, so it must implement
 * that interface or the cast throws.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.os.Bundle;
import android.text.TextUtils;

import com.telterel.config.AppPrefs;
import com.telterel.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.norsarel.fanbeiapp.module.home.HomeActivity;
import com.norsarel.fanbeiapp.module.merchant.MerchantDetailActivity;
import com.norsarel.fanbeiapp.module.personal.coupon.CouponActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PayInfoDetailActivity;
import com.norsarel.fanbeiapp.module.personal.paylist.PaylistActivity;
import com.norsarel.fanbeiapp.module.search.SearchDeliciousActivity;
import com.norsarel.fanbeiapp.module.yaohe.YaoheActivity;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.MessageListBean;
import com.norsarel.fanbeiapp.webview.WebviewTbsActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息列表的加载、删除、标记已读及跳转解析
 */
public class MessagePresenter{

    /**
     * Receives every success callback and doubles as the lifecycle provider passed to
     * RxLifecycleUtils.applySchedulers.
     */
    private final MessageContract.MessageView view;

    public MessagePresenter(MessageContract.MessageView view) {
        this.view = view;
    }

    /**
     * Content type "01" opens the detail screen with the item's fields, "02" opens a web view,
     * "03" treats the content as a path, and "04" opens YaoheActivity with the message number. For
     * any other type, and for paths the helpers don't match, the route comes back with a null
     * bundle and a null activity class.
     */
    public MessageRoute resolveRoute(MessageListBean.ResultBean.ItemsBean item) {
        MessageRoute route = new MessageRoute();
        Bundle bundle = new Bundle();
        switch (item.getContenttype()) {
            case "01":
                bundle.putString("messageNo", item.getMessageno());
                bundle.putString("title", item.getTitle());
                // The same title is stored under both "title" and "msg_title".
                bundle.putString("msg_title", item.getTitle());
                bundle.putString("content", item.getContent());
                bundle.putString("effectivetime", item.getEffectivetime());
                route.setBundle(bundle);
                route.setActivityClass(MessageDetailActivity.class);
                break;
            case "02":
                bundle.putString("mInitTitle", "消息");
                // The message content itself is passed as the page URL.
                bundle.putString("url", item.getContent());
                route.setBundle(bundle);
                route.setActivityClass(WebviewTbsActivity.class);
                break;
            case "03":
                //跳转activity
                if (!TextUtils.isEmpty(item.getContent())) {
                    // Example: "order_detail?orderNo=123" splits into the path "order_detail" and
                    // the parameters "orderNo=123". The "?" is escaped because split takes a
                    // regex. Content without "?", such as "coupon_list", goes to resolveTypeRoute
                    // instead.
                    if (item.getContent().contains("?")) {
                        String[] split = item.getContent().split("\\?");
                        String content = split[0];
                        String parameters = split[1];
                        // The helper fills in the route passed to it and returns that same object.
                        route = resolvePathRoute(route, content, parameters);
                    } else {
                        route = resolveTypeRoute(route, item.getContent());
                    }
                } else {
                    // Empty content falls back to the detail screen, with a fixed title instead of
                    // the item's title.
                    bundle.putString("messageNo", item.getMessageno());
                    bundle.putString("title", "消息");
                    bundle.putString("content", item.getContent());
                    bundle.putString("effectivetime", item.getEffectivetime());
                    route.setBundle(bundle);
                    route.setActivityClass(MessageDetailActivity.class);

                }
                break;
            case "04":
                bundle.putString("messageNo", item.getMessageno());
                route.setBundle(bundle);
                route.setActivityClass(YaoheActivity.class);
                break;

        }
        return route;
    }

    /**
     * 按路径和参数解析跳转目标
     */
    private MessageRoute resolvePathRoute(MessageRoute route, String path, String content) {
        // Each matched path builds a fresh bundle holding the value after its key.
        // "product_detail" and unknown paths leave the route unchanged, so its activity class
        // stays null.
        Bundle bundle = new Bundle();
        switch (path) {
            case "order_detail" :
                if (!TextUtils.isEmpty(content) && content.contains("orderNo=")) {
                    // For "orderNo=123" the split gives ["", "123"], so index 1 holds the value.
                    String orderno = content.split("orderNo=")[1];
                    bundle.putString("orderNo", orderno);
                }
                // The order screen still opens when no orderNo was found, just with an empty
                // bundle.
                route.setBundle(bundle);
                route.setActivityClass(PayInfoDetailActivity.class);
                break;
            case "product_detail" :
                break;
            case "merchant_detail" :
                if (!TextUtils.isEmpty(content) && content.contains("merchantNo=")) {
                    String merchantNo = content.split("merchantNo=")[1];
                    // The value is stored under the lowercase key "merchantno", not the
                    // parameter's spelling.
                    bundle.putString("merchantno", merchantNo);
                }
                route.setBundle(bundle);
                route.setActivityClass(MerchantDetailActivity.class);
                break;
            case "merchant_list" :
                if (!TextUtils.isEmpty(content) && content.contains("cityCode=")) {
                    String cityCode = content.split("cityCode=")[1];
                    bundle.putString("cityCode", cityCode);
                }
                // The keyword is always "ALL" for this path, whether or not a city code was found.
                bundle.putString("keyword", "ALL");
                route.setBundle(bundle);
                route.setActivityClass(SearchDeliciousActivity.class);
                break;
        }
        return route;
    }

    /**
     * 按不带参数的路径解析跳转目标
     */
    private MessageRoute resolveTypeRoute(MessageRoute route, String path) {
        // Each known path sets an empty bundle, since these targets take no parameters. Unmatched
        // paths return the route as received.
        Bundle bundle = new Bundle();
        switch (path) {
            case "coupon_list": //优惠券
                route.setBundle(bundle);
                route.setActivityClass(CouponActivity.class);
                break;
            case "order_list": //订单列表
                route.setBundle(bundle);
                route.setActivityClass(PaylistActivity.class);
                break;
            case "index" : //首页
                // Only "index" and "my_index" set clearTask; both open HomeActivity, just as
                // "coupon_list" and "voucher_list" both open CouponActivity.
                route.clearTask = true;
                route.setBundle(bundle);
                route.setActivityClass(HomeActivity.class);
                break;
            case "voucher_list":
                route.setBundle(bundle);
                route.setActivityClass(CouponActivity.class);
                break;
            case "my_index":
                route.clearTask = true;
                route.setBundle(bundle);
                route.setActivityClass(HomeActivity.class);
                break;
            default:
                break;
        }
        return route;
    }


    /**
     * 加载消息列表
     * @param page 页码
     * @param type 消息类型
     */
    public void loadMessages(String page, String type) {
        // Each request asks for a fixed page size of 20. A null user number is sent as an empty
        // string.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", "20");
        map.put("userNo", AppPrefs.getUserInfo().getUserno() == null ? "" : AppPrefs.getUserInfo().getUserno());
        map.put("userChannel", "11");
        map.put("type", type);

        // The request runs on the io scheduler, and its result is delivered on the main thread
        // before it reaches the view. It then passes through RxLifecycleUtils.applySchedulers,
        // with the view as the lifecycle provider.
        BusinessRepository.getInstance().getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((LifecycleProvider) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer receives untyped values, so each one is cast to Data
                        // carrying a MessageListBean before it is checked.
                        onDataLoaded((Data<MessageListBean>) o);
                    }

                    public void onDataLoaded(Data<MessageListBean> data) {
                        // Only a response that passes checkResponse reaches the view. Otherwise
                        // nothing in this method calls the view.
                        if (checkResponse(data, false)) {
                            view.onMessagesLoaded(data.getResult());
                        }
                    }

                });
    }

    /**
     * 删除消息
     * @param msgids 以逗号分隔的消息编号
     */
    public void deleteMessages(String msgids) {

        // Unlike loadMessages, the user number is put into the map as returned, with no
        // empty-string replacement.
        Map<String, String> map = new HashMap<>();
        map.put("userNo", AppPrefs.getUserInfo().getUserno());
        map.put("messageNos", msgids);
        // Sent through getOrderStatus (the server's "read" call) with the user number and the
        // comma-joined message numbers: the list's "mark read" button lands here.
        BusinessRepository.getInstance().getOrderStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((LifecycleProvider) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDataLoaded((Data) o);
                    }

                    public void onDataLoaded(Data data) {
                        if (checkResponse(data, false)) {
                            // Fires only after checkResponse accepts the reply from
                            // getOrderStatus.
                            view.onDeleteSuccess();
                        }
                    }
                });
    }

    /**
     * 标记消息为已读
     * @param msgids 以逗号分隔的消息编号
     */
    public void markMessagesRead(String msgids) {
        // Sends the same two parameters as deleteMessages, but through getOrderDetail. On an
        // accepted reply it reports onMarkReadSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("userNo", AppPrefs.getUserInfo().getUserno());
        map.put("messageNos", msgids);
        // Sent through getOrderDetail (the server's "delete" call): the list's "delete" button
        // lands here.
        BusinessRepository.getInstance().getOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((LifecycleProvider) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDataLoaded((Data) o);
                    }

                    public void onDataLoaded(Data data) {
                        if (checkResponse(data, false)) {
                            view.onMarkReadSuccess();
                        }
                    }
                });
    }


}
