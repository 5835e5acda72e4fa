/*
 * Defines the base contract for the scanners: a subclass receives the host Activity and a
 * listener, starts a scan with a type-specific parameter P, and reports a result of type T through
 * the listener.
 */
package today.youcanbe.scanydbs;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ScanSdk<T,P> {

    public ScanSdk(@NonNull Activity context, @Nullable ScanListener<T> scanListener) {
        this.context=context;
        // A scanner built without a listener drops its results.
        this.scanListener=scanListener != null ? scanListener : new ScanListener<T>() {
            public void onScanSucceed(T data) {}
            public void onScanFail(int code, String msg) {}
        };
    }


    protected ScanListener<T> scanListener;
    protected Activity context;

    /**
     * P is the scanner-specific scan argument, Void for bank cards and the side flag for ID cards.
     */
    public abstract void starScan(P data);
    public interface ScanListener<T> {
        public void onScanSucceed(T data);
        public void onScanFail( int code, String msg);
    }
    /**
     * A subclass returns true only when it consumed the given activity result.
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
