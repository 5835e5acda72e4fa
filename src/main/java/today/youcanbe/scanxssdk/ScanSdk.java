/*
 * Base for scanners that start another Activity and report back asynchronously. T is the result
 * type passed to onScanSucceed; P is the argument type of starScan. The host calls starScan, then
 * forwards its onActivityResult arguments to handleActivityResult, which calls scanListener.
 */
package today.youcanbe.scanxssdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 不同的扫描
 * 每个子类必须实现方法
 * 1.启动activity扫描starScan
 * 2.处理activity返回的结果handleActivityResult
 * 3.实现ScanListener中的两个方法，处理结果
 */

public abstract  class ScanSdk <T,P> {

    public static final String LOG_TAG = "ScanSdk";

    /**
     * Must be an Activity, because startActivityForResult delivers the result back to this
     * Activity.
     */
    protected Activity context;

    protected ScanListener<T> scanListener;

    public ScanSdk(@NonNull Activity context, @Nullable ScanListener<T> scanListener) {
        this.context = context;
        // A scanner built without a listener drops its results.
        this.scanListener = scanListener != null ? scanListener : new ScanListener<T>() {
            public void onScanFail(int code, String errorMsg) {}
            public void onScanSucceed(T data) {}
        };
    }

    /**
     * 潜入页面对应的调用扫描方法,入参为启动scan能力所需额外参数
     * @param parameter
     */
    public abstract void starScan(P parameter);

    /**
     * Receives the host's onActivityResult arguments unchanged. Each subclass filters on its own
     * request code.
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public interface ScanListener<T>{
        /**
         * 扫描失败
         * @param code
         * @param errorMsg
         */
        void onScanFail(int code,String errorMsg);

        /**
         * 扫描成功
         */
        void onScanSucceed(T data);
    }
}
