/*
 * Sends comment requests for a merchant and routes each outcome back to the view. Both methods
 * pack their arguments into a string map, call MerchantCommentRepository on the io scheduler,
 * switch to the main thread, and bind the stream to the activity's lifecycle. The view must be a
 * BaseActivity, because it is cast for the lifecycle binding and for the toast.
 */
package com.norsarel.fanbeiapp.module.evaluate;

import com.telterel.base.BaseActivity;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.MerchantCommentRepository;
import com.norsarel.fanbeiapp.repository.json.CommentListBean;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluatePresenter {
    /**
     * The only callback target; every result and failure from both requests ends up here.
     */
    private EvaluateContract.EvaluateView view;

    public EvaluatePresenter(EvaluateContract.EvaluateView view) {
        this.view = view;
    }

    /**
     * 请求商户评论
     * @param merchantno 商户号
     * @param queryType 评价类型
     * @param ifcount 是否需要统计数量
     * @param page 页数
     * @param limit 每页个数
     */
    public void loadComments(String merchantno, String queryType, String ifcount, String page, String limit) {
        // The map keys are the request field names, so renaming them changes what the server
        // receives.
        Map<String, String> params = new HashMap<>();
        params.put("merchantno", merchantno);
        params.put("queryType", queryType);
        params.put("ifcount", ifcount);
        params.put("page", page);
        params.put("limit", limit);
        MerchantCommentRepository.getInstance().getCommentList(params, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<CommentListBean>>() {
                    @Override
                    public void onNext(Data<CommentListBean> t) {
                        // The base observer runs first, and the view is told about the result only
                        // when checkResponse accepts the response; a rejected response calls
                        // neither showComments nor onLoadFailed.
                        super.onNext(t);
                        if (ErrorHandlingObserver.checkResponse(t, true)) {
                            view.showComments(t.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors go to onLoadFailed after the base observer has
                        // handled them.
                        super.onError(e);
                        view.onLoadFailed();
                    }
                });
    }

    /**
     * 提交评论
     * @param orderNo 订单号
     * @param merchantNo 商户号
     * @param star 星级
     * @param comment 评价内容
     * @param imgurls 图片地址
     */
    public void submitComment(String orderNo, String merchantNo, String star, String comment, String imgurls) {
        // The map uses lowercase "orderno" and "merchantno" keys, unlike the camelCase parameter
        // names.
        Map<String, String> params = new HashMap<>();
        params.put("orderno", orderNo);
        params.put("merchantno", merchantNo);
        params.put("star", star);
        params.put("comment", comment);
        params.put("imgurls", imgurls);
        // The submit goes through getCommentStats with false as its second argument, where
        // loadComments passes true.
        MerchantCommentRepository.getInstance().getCommentStats(params, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver<Data<Object>>() {
                    @Override
                    public void onNext(Data<Object> t) {
                        super.onNext(t);
                        if (ErrorHandlingObserver.checkResponse(t, true)) {
                            view.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submit both notifies the view and shows a toast telling the
                        // user to check the network.
                        super.onError(e);
                        view.onSubmitFailed();
                        LogUtil2.showToast((BaseActivity) view,"提交失败,请检查网络是否连接!");
                    }
                });
    }
}
