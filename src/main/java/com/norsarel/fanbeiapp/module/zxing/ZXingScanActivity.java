package com.norsarel.fanbeiapp.module.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.norsarel.fanbeiapp.R;
import com.telterel.base.BaseActivity;

/**
 * The capture screen the scan buttons open. The code is taken in as text here (the camera is a
 * device this build does not drive) and handed back as a capture screen returns it: RESULT_OK with
 * SCAN_RESULT and SCAN_RESULT_FORMAT.
 */
public class ZXingScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing_scan;
    }

    @Override
    protected void initView() {
        final EditText codeView = (EditText) findViewById(R.id.scan_code_et);
        findViewById(R.id.scan_confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                setResult(RESULT_OK, new Intent()
                        .putExtra("SCAN_RESULT", code)
                        .putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
                finish();
            }
        });
    }
}
