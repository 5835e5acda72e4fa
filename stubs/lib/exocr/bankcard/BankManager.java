// Stand-in for the exocr bank card scanner (native OCR, not served): no camera scan here; it reads
// the card put before the stand-in camera, as the engine reports: camera denied, failed, or the card.
package exocr.bankcard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class BankManager {
    private static final BankManager INSTANCE = new BankManager();
    /** The card before the camera; null when there is nothing to read. */
    public EXBankCardInfo cardInView;

    public static BankManager getInstance() {
        return INSTANCE;
    }

    public void recognize(DataCallBack callBack, Context context) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            callBack.onCameraDenied();
        } else if (cardInView == null) {
            callBack.onRecFailed(0, null);
        } else {
            callBack.onRecSuccess(0, cardInView);
        }
    }
}
