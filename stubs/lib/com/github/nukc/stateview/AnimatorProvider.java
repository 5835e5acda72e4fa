// Stand-in for StateView's AnimatorProvider (com.github.nukc.stateview): animations for a view shown or hidden.
package com.github.nukc.stateview;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator showAnimation(View view);

    Animator hideAnimation(View view);
}
