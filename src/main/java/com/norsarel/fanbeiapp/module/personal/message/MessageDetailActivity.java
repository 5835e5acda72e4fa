/*
 * Shows one message's detail screen: a toolbar title, the message heading, a formatted effective
 * time and the body text. The four strings come from the launch Intent extras on first creation
 * and from the saved-state Bundle after recreation. onSaveInstanceState writes the same four keys
 * that initData reads back, so the screen survives rotation or a process restore. The back area in
 * the toolbar simply finishes the activity.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telterel.base.BaseActivity;
import com.norsarel.fanbeiapp.R;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar_back)
    RelativeLayout toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_msg_title)
    TextView tv_msg_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * These values are kept in fields so that onSaveInstanceState can write exactly what initData
     * read, whichever source it came from.
     */
    private String title;
    private String msgTitle;
    private String content;
    private String effectiveTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A null Bundle means a fresh launch, so the Intent extras are used; otherwise the saved
        // copies are used instead of the extras.
        if (savedInstanceState == null) {
            title = intent.getStringExtra("title");
            msgTitle = intent.getStringExtra("msg_title");
            content = intent.getStringExtra("content");
            effectiveTime = getIntent().getStringExtra("effectivetime");
        } else {
            title = savedInstanceState.getString("title");
            msgTitle = savedInstanceState.getString("msg_title");
            content = savedInstanceState.getString("content");
            effectiveTime = savedInstanceState.getString("effectivetime");

        }
        toolbar_title.setText(title);
        tv_msg_title.setText(msgTitle);
        // effectivetime comes as yyyyMMddHHmmss and is shown as yyyy.MM.dd HH:mm:ss
        if (!TextUtils.isEmpty(effectiveTime)) {
            // substring needs at least 14 characters: a non-empty shorter value throws
            // StringIndexOutOfBoundsException, and any characters past index 14 are ignored.
            String y = effectiveTime.substring(0, 4);
            String m = effectiveTime.substring(4, 6);
            String d = effectiveTime.substring(6, 8);
            String h = effectiveTime.substring(8, 10);
            String M = effectiveTime.substring(10, 12);
            String s = effectiveTime.substring(12, 14);
            String date = y + "." + m + "." + d;
            String hms = h + ":" + M + ":" + s;
            tv_time.setText(date + " " + hms);
        }

        tv_content.setText(content);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in initData, or the fields come back null after
        // recreation.
        outState.putString("title", title);
        outState.putString("msg_title", msgTitle);
        outState.putString("content", content);
        outState.putString("effectivetime", effectiveTime);
        super.onSaveInstanceState(outState);
    }
}
