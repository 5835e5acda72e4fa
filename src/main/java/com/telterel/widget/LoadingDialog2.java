/*
 * Shows a modal upload-progress dialog. onCreate inflates the layout, looks up the spinner, status
 * text, success icon and hint text, and starts an endless linear spin of the spinner.
 * setProcessText updates the status line while work runs. showSuccess stops the spin and swaps the
 * spinner and status text for the success icon and a fixed success hint. Both setters use views
 * looked up in onCreate, so they work only once the dialog has been created by showing it.
 */
package com.telterel.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

public class LoadingDialog2 extends Dialog {
    private ImageView rotationImage;
    private ObjectAnimator rotationAnimator;
    private TextView processText;
    private ImageView successImage;
    private TextView hintText;
    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_upload_loading);
        // Touching outside does nothing, and the key listener below swallows the back key, so the
        // dialog closes only when code dismisses it.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);
        rotationImage = (ImageView) findViewById(R.id.rotation_iv);
        successImage = (ImageView) findViewById(R.id.success_iv);
        processText = (TextView) findViewById(R.id.process_tv);
        hintText = (TextView) findViewById(R.id.hint_text_tv);
        // The animation ends one degree short of a full turn, so the restart at 0 does not show
        // the same angle on two frames in a row.
        rotationAnimator = ObjectAnimator.ofFloat(rotationImage, "rotation", 0f, 359f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        rotationAnimator.setInterpolator(lin);
        rotationAnimator.start();
    }
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // A back event with repeat count 0 returns true and is marked handled, which keeps the
            // dialog open; auto-repeated back events and every other key return false and get
            // default handling.
            if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
                return true;
            }
            return false;
        }
    };

    public void setProcessText(String text) {
        processText.setText(text);
    }

    public void showSuccess() {
        // end() stops the infinite repeat and leaves the spinner at its final angle before it is
        // hidden.
        rotationAnimator.end();
        rotationImage.setVisibility(View.INVISIBLE);
        processText.setVisibility(View.INVISIBLE);
        successImage.setVisibility(View.VISIBLE);
        hintText.setText("上传成功");
    }
}
