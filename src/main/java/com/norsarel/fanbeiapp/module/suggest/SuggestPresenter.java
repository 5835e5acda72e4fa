/*
 * Sends feedback and loads a user's feedback history through BusinessRepository, passing results
 * to the SuggestView. Each call builds a parameter map, applies schedulers tied to the view as a
 * BaseActivity, and subscribes an ErrorHandlingObserver. Its onNext casts the response, checks it
 * with checkResponse and only then calls the view.
 */
package com.norsarel.fanbeiapp.module.suggest;

import com.telterel.base.BaseActivity;
import com.telterel.utils.RxLifecycleUtils;
import com.norsarel.fanbeiapp.repository.BusinessRepository;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.SuggestBean;
import com.norsarel.fanbeiapp.repository.json.SuggestResp;

import java.util.HashMap;

public class SuggestPresenter {
    /**
     * Must also be a BaseActivity, because both requests cast it for applySchedulers; any other
     * implementation fails with a ClassCastException.
     */
    private SuggestContract.SuggestView view;

    public SuggestPresenter(SuggestContract.SuggestView view) {
        this.view = view;
    }

    public void submitSuggest(String no,String content,String attFl) {
        HashMap<String, String> params = new HashMap<>();
        // A null user number is sent as an empty string rather than left out.
        params.put("_userNo",no == null ?"":no);
        params.put("content",content);
        // attFl is the comma-joined list of uploaded names, or empty when no photos were attached.
        params.put("attFlList",attFl);
        BusinessRepository.getInstance().getSuggestions(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        Data<SuggestBean> respResultInfo = (Data<SuggestBean>) o;
                        handleSubmitResult(respResultInfo);
                    }

                    public void handleSubmitResult(Data<SuggestBean> suggestInfos) {

                        if (checkResponse(suggestInfos, true)) {
                            SuggestPresenter.this.view.onSubmitSuccess(suggestInfos.getResult());
                        }
                    }
                });
    }
    public void loadSuggestList(String no) {
        HashMap<String, String> params = new HashMap<>();
        params.put("_userNo",no == null ?"":no);
        BusinessRepository.getInstance().getSuggestionList(params)
                .compose(RxLifecycleUtils.applySchedulers((BaseActivity) view))
                .subscribe(new ErrorHandlingObserver() {
                    @Override
                    public void onNext(Object o) {
                        Data<SuggestResp> respResultInfo = (Data<SuggestResp>) o;
                        handleListResult(respResultInfo);
                    }

                    public void handleListResult(Data<SuggestResp> suggestInfo) {

                        if (checkResponse(suggestInfo, true)) {
                            // getResult() and its list are passed on only after checkResponse
                            // accepts the response.
                            SuggestPresenter.this.view.onListLoaded(suggestInfo.getResult().getList());
                        }
                    }
                });
    }
}
