package com.norsarel.fanbeiapp.module.yaohe;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.api.MessageApi;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.norsarel.fanbeiapp.repository.json.YaoheDetailsBean;
import com.telterel.base.BaseActivity;
import com.telterel.http.RetrofitFactory;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.RxLifecycleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A merchant's message (吆喝, type "04"): loads it by its messageNo and shows its title, time and
 * text in the message detail layout, the time as MessageDetailActivity shows it (yyyy.MM.dd HH:mm:ss).
 */
public class YaoheActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("消息");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<>();
        params.put("messageNo", String.valueOf(getIntent().getStringExtra("messageNo")));
        RetrofitFactory.createGsonRetrofit().create(MessageApi.class).getMerMsgDetail(params)
                .compose(RxLifecycleUtils.<Data<YaoheDetailsBean>>applySchedulers(this))
                .subscribe(new ErrorHandlingObserver<Data<YaoheDetailsBean>>() {
                    @Override
                    public void onNext(Data<YaoheDetailsBean> data) {
                        if (checkResponse(data, true) && data.getResult() != null) {
                            YaoheDetailsBean detail = data.getResult();
                            ((TextView) findViewById(R.id.tv_msg_title)).setText(detail.getTitle());
                            ((TextView) findViewById(R.id.tv_time)).setText(FormatUtils.formatDate(detail.getEffectivetime(), "yyyy.MM.dd HH:mm:ss"));
                            ((TextView) findViewById(R.id.tv_content)).setText(detail.getContent());
                        }
                    }
                });
    }
}
