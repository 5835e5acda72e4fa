/*
 * Animator listener for the instruction image's fade-out. It shows the image when the fade starts,
 * and when the fade ends it hides the image and puts its alpha back to full.
 */
package com.dormenix.livebodyauthentication;

import android.animation.Animator;
import android.view.View;

class FadeOutListener implements Animator.AnimatorListener {
    final ImageAnimationListener parent;

    FadeOutListener(ImageAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.parent.activity.textInstruction.setVisibility(View.INVISIBLE);
        // The fade animated alpha down to 0, so without this reset the next setVisibility(VISIBLE)
        // would show a fully transparent image.
        this.parent.activity.textInstruction.setAlpha(1.0F);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.parent.activity.textInstruction.setVisibility(View.VISIBLE);
    }
}
