// Stand-in for the exocr bank card callback (not served).
package exocr.bankcard;

import android.graphics.Bitmap;

public interface DataCallBack {
    void onRecSuccess(int type, EXBankCardInfo cardInfo);

    void onRecCanceled(int code);

    void onRecFailed(int code, Bitmap errorBitmap);

    void onCameraDenied();
}
