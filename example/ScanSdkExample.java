package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import today.youcanbe.scanxssdk.ScanFacialVerification;
import today.youcanbe.scanxssdk.ScanLiveBody;
import today.youcanbe.scanxssdk.ScanSdk;

/** The scan SDK's liveness calls as a host app makes them: 活体检测 (ScanLiveBody) and 面部识别 (ScanFacialVerification). */
public class ScanSdkExample extends Activity {
    private static final String KEY = "YOUR_SCAN_APP_KEY", PLATFORM = "YOUR_SCAN_APP_ID"; // the app the scan counter knows
    private TextView shown;
    private ScanSdk<?, Void> scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button("活体检测", () -> new ScanLiveBody(this, this.<ScanLiveBody.Result>show(r -> "code " + r.code + (r.img != null ? ", 有图片" : ", 无图片")),
                KEY, PLATFORM, extra("username", "demo"), extra("password", "secret"))));
        layout.addView(button("面部识别", () -> new ScanFacialVerification(this, this.<java.util.List<ScanFacialVerification.ScanResult>>show(list -> {
            StringBuilder text = new StringBuilder(list.size() + " 个结果");
            for (ScanFacialVerification.ScanResult r : list) text.append("; result ").append(r.result).append(" name ").append(r.name).append(" save_path ").append(r.save_path);
            return text.toString();
        }), KEY, PLATFORM, extra("username", "demo"), extra("password", "secret"))));
        shown = new TextView(this);
        shown.setText("还没有结果");
        layout.addView(shown);
        setContentView(layout);
    }

    private Button button(String text, java.util.function.Supplier<ScanSdk<?, Void>> sdk) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> (scan = sdk.get()).starScan(null));
        return button;
    }

    private String extra(String name, String demo) {
        String value = getIntent().getStringExtra(name);
        return value != null ? value : demo;
    }

    private <T> ScanSdk.ScanListener<T> show(java.util.function.Function<T, String> text) {
        return new ScanSdk.ScanListener<T>() {
            public void onScanFail(int code, String errorMsg) { shown.setText("失败 " + code + ": " + errorMsg); }
            public void onScanSucceed(T data) { shown.setText("成功: " + text.apply(data)); }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (scan != null) scan.handleActivityResult(requestCode, resultCode, data);
    }
}
