/*
 * Polls the server for the result of the current payment and reports success, failure or timeout
 * to a PollListener. queryPayResult sends one query; while the result is still pending, a
 * two-second timer triggers more queries. The finished flag is set on a final S or F result, on
 * reaching the retry limit, or on a network failure. It makes later successful-status responses
 * and network failures be ignored.
 */
package com.rentato.mobilecashier;

import android.os.CountDownTimer;

import com.rentato.mobilecashier.model.ResutlModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;

import org.json.JSONObject;

public class PayResultPoller {
    /**
     * Counts timer-driven queries. It stays 0 during the first query, which the caller makes
     * directly.
     */
    private int retryCount = 0;
    private boolean finished = false;
    private int maxRetries = 2;
    public interface PollListener{
         void onSuccess(String msg);
         void onTimeout(String message,String status);
         void onFailed(String errorMsg,String status);
    }


    private PollListener session;

    public PayResultPoller(PollListener session) {
        this.session = session;
    }

    public static JSONObject buildQueryInfo(){
        return RequestModel.getInstance().getInfo(CashierSession.getInstance().getBhhId(),
                CashierSession.getInstance().getBhhAccessToken());
    }

    /**
     * Only onFinish matters; it runs once, 2000 ms after each start.
     */
    CountDownTimer timer = new CountDownTimer(2000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // With maxRetries 2, this branch runs while retryCount is 0, 1 or 2. At most three
            // timer-driven queries therefore follow the first. The timer is restarted before each
            // query.
            if (retryCount >= 0 && retryCount <= maxRetries) {
                retryCount++;
                timer.start();
                Logger.i("TAG","执行支付结果查询接口。。。。。。。。"+retryCount);
                queryPayResult();
            }
        }

    };

    public void queryPayResult() {
        JSONObject jsonObject = buildQueryInfo();
        CashierApi.getInstance().submitTrade(jsonObject, new CashierApi.Callback<ResutlModel>() {
            @Override
            public void onSuccess(ResutlModel data) {
                // Only responses with this status are checked for a result. Any other status goes
                // straight to onFailed.
                if ("00000000".equals(data.getStatus())) {
                    if (!finished){
                        if ("S".equals(data.getResult())){
                            finished = true;
                            timer.cancel();
                            session.onSuccess(data.getStatus());
                        }else if ("F".equals(data.getResult())){
                            finished = true;
                            timer.cancel();
                            session.onFailed(data.getMessage(),data.getStatus());
                        }else {
                            // A pending answer starts the timer only after the first, direct
                            // query. Later pending answers rely on the restart in onFinish. The
                            // pending answer seen when retryCount equals maxRetries ends polling
                            // as a timeout.
                            if (retryCount == 0){
                                timer.start();
                            }else if (retryCount == maxRetries){
                                finished = true;
                                timer.cancel();
                                session.onTimeout(data.getMessage(),data.getStatus());
                            }
                        }
                    }
                } else {
                    session.onFailed(data.getMessage(),data.getStatus());
                }
            }

            @Override
            public void onFailure(String message) {
                // A network error is reported as a timeout, and only while a payment dialog
                // exists.
                if (!finished && CashierSession.getInstance().getDialogController() != null) {
                    finished = true;
                    timer.cancel();
                    session.onTimeout("网络异常交易查询失败","网络异常交易查询失败");
                }
            }
        });
    }

}
