package com.norsarel.fanbeiapp.module.zxing;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The capture screen the scan buttons name (IntentIntegrator.setCaptureActivity): the library's own. */
public class ZXingScanActivity extends CaptureActivity {
}
