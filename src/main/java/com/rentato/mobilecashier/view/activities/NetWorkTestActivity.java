/*
 * Test screen that loads an image over the network and, when the button is pressed, sends a
 * trade-info query and logs the outcome. loadLogo takes the image URL from the system property
 * cashier.testImageUrl, or from a built-in fallback address, and loads it through QBCashier's
 * shared image loader. queryTradeInfo builds the request from the fixed merchant code and sign
 * key.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.rentato.mobilecashier.QBCashier;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.TradeInfoModel;
import com.rentato.mobilecashier.module.network.CashierApi;
import com.rentato.mobilecashier.module.network.RequestModel;
import com.rentato.mobilecashier.utils.Logger;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONObject;

public class NetWorkTestActivity extends Activity {
    /**
     * Fixed credentials passed to RequestModel.getInfo for the query.
     */
    private String merchantCode  ="MjAxNzAzMDMwMDYwMTEwMDAwMDAwMTA2MXwxNDg4NTM2ODE2MDg2";
    private String signKey="8AD3D19B0DD738B0711B8F3C994CEA0E";

    private void loadLogo(){

        final NetworkImageView imageView = (NetworkImageView) findViewById(R.id.netWorkImageView);
        String url = System.getProperty("cashier.testImageUrl", "http://www.google.cn/landing/cnexp/google-search.png");

        imageView.setImageUrl(url, QBCashier.getImageLoader());

    }

    private void queryTradeInfo(){

        JSONObject body = RequestModel.getInstance().getInfo(merchantCode, signKey);

        // The result is only logged: status and token on success, the error text on failure.
        // Nothing is shown on screen.
        CashierApi.getInstance().queryTradeInfo(body, new CashierApi.Callback<TradeInfoModel>() {



            @Override
            public void onSuccess(TradeInfoModel result) {
                Logger.e("NetWorkTestActivity",result.getStatus() +result.getToken());

            }

            @Override
            public void onFailure(String error) {

                Logger.e("NetWorkTestActivity","onError" +error);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_test);
        // The image load starts as soon as the screen is created, independent of the button.
        loadLogo();


        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                queryTradeInfo();



            }
        });
    }


}
