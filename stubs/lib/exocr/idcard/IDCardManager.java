// Stand-in for the exocr ID card scanner (native OCR, not served): no camera scan here; it reads
// the card put before the stand-in camera, as the engine reports: camera denied, failed, or the card.
package exocr.idcard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import exocr.engine.EngineManager;
import exocr.exocrengine.EXIDCardResult;

public class IDCardManager {
    private static final IDCardManager INSTANCE = new IDCardManager();
    /** The card before the camera; null when there is nothing to read. */
    public EXIDCardResult cardInView;
    private int scanMode;
    private boolean showLogo;
    private String packageName;
    private boolean autoFlash;

    public interface IDCallBack {
        void onRecSuccess(int type, EXIDCardResult result);

        void onRecCanceled(int code);

        void onRecFailed(int type, Bitmap bitmap);

        void onCameraDenied();
    }

    public static IDCardManager getInstance() {
        return INSTANCE;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAutoFlash(boolean autoFlash) {
        this.autoFlash = autoFlash;
    }

    public void recognizeWithSide(IDCallBack callBack, Context context, Boolean isFront) {
        int side = Boolean.FALSE.equals(isFront) ? 2 : 1;
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            callBack.onCameraDenied();
        } else if (!EngineManager.getInstance().isStarted() || cardInView == null) {
            callBack.onRecFailed(side, null);
        } else {
            callBack.onRecSuccess(side, cardInView);
        }
    }
}
