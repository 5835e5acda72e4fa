package com.telterel.widget.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.nukc.stateview.a_2;

/**
 * 功能描述: 渐隐画面过度动画
 */

public class FadeAnimationProvider implements a_2 {
    /**
     * a returns a fade from transparent to opaque and b the reverse. Each call makes a new set
     * with the default animator duration.
     */
    @Override
    public Animator a(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        return set;
    }

    @Override
    public Animator b(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
        return set;
    }
}
