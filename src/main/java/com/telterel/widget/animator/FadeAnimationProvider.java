package com.telterel.widget.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.nukc.stateview.AnimatorProvider;

/**
 * 功能描述: 渐隐画面过度动画
 */

public class FadeAnimationProvider implements AnimatorProvider {
    /**
     * showAnimation returns a fade from transparent to opaque and hideAnimation the reverse. Each call makes a new set
     * with the default animator duration.
     */
    @Override
    public Animator showAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        return set;
    }

    @Override
    public Animator hideAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
        return set;
    }
}
