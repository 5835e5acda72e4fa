/*
 * Reacts to the slide animation of the activity's cartoon image, using the activity's
 * slideDirection to tell a move-in from a move-out. On start it shows the image with the first
 * smile frame, and on a move-out it also fades the instruction image through FadeOutListener. On
 * end it either passes the image to showActionCarton or hides both views, then posts a
 * shouldContinue message to the task handler whatever the direction.
 */
package com.dormenix.livebodyauthentication;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class ImageAnimationListener implements Animation.AnimationListener {
    final LiveBodyAuthenticationActivity activity;

    ImageAnimationListener(LiveBodyAuthenticationActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // A move-in leaves the image visible with its resource cleared before showActionCarton
        // runs. Every other direction value takes the hiding branch.
        if (this.activity.slideDirection == SlideDirection.LEFT_MOVEIN || this.activity.slideDirection == SlideDirection.RIGHT_MOVEIN) {
            this.activity.cartonImage.setImageResource(0);
            this.activity.cartonImage.setVisibility(View.VISIBLE);
            this.activity.showActionCarton(this.activity.cartonImage);
        } else {
            this.activity.cartonImage.setVisibility(View.INVISIBLE);
            this.activity.textInstruction.setVisibility(View.INVISIBLE);
        }

        // This message is sent on both branches, so the task handler gets a continue signal after
        // every slide, not only after move-ins.
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldContinue", true);
        Message message = this.activity.taskHandler.obtainMessage();
        message.setData(bundle);
        this.activity.taskHandler.sendMessage(message);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        this.activity.cartonImage.setVisibility(View.VISIBLE);
        this.activity.cartonImage.setImageResource(R.drawable.smile_0);

        if (this.activity.slideDirection == SlideDirection.LEFT_MOVEOUT || this.activity.slideDirection == SlideDirection.RIGHT_MOVEOUT) {
            // 100 ms fade of the instruction image to alpha 0. FadeOutListener then hides it and
            // restores alpha when the fade ends.
            this.activity.textInstruction.animate().alpha(0.0F).setDuration(100L).setListener(new FadeOutListener(this));
        }
    }
}
