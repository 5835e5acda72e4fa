package device;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's camera held over a QR code: the open capture screen (zxing-android-embedded's
 * CaptureActivity) gets the code as its decoder thread hands a decoded frame over, a zxing_decode_succeeded
 * message to the barcode view's result handler, so that the library itself returns RESULT_OK with SCAN_RESULT
 * and SCAN_RESULT_FORMAT to the screen that started it.
 */
public final class Scanner {
    private Scanner() {
    }

    /** The device's back camera (Robolectric's; it gives no preview frames). */
    public static void install() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The camera sees a QR code with that text. */
    public static void scan(Activity capture, String text) {
        DecoratedBarcodeView scanner = capture.findViewById(R.id.zxing_barcode_scanner);
        if (scanner == null) throw new IllegalArgumentException("no capture screen open");
        BarcodeView view = scanner.getBarcodeView();
        BarcodeResult decoded = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Message.obtain(ReflectionHelpers.<android.os.Handler>getField(view, "resultHandler"), R.id.zxing_decode_succeeded, decoded).sendToTarget();
        System.out.println("[device] camera: QR code \"" + text + "\"");
    }
}
