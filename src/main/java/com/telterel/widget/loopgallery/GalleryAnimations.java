/*
 * Static helpers that show or hide views with short property animations. Mode 0 hides: the target
 * zooms out to 10% while fading, the paired view fades, and each is set GONE when its animator
 * ends. Any other mode shows: each view is made VISIBLE as its animator starts, then zooms or
 * fades in, and the callback runs at the end. zoomIn, zoomOut, fadeIn and fadeOut only build
 * animator sets; the other methods start them.
 */
package com.telterel.widget.loopgallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class GalleryAnimations {


    public interface AnimationEndCallback{
        void onFinished();
    }

    public static void animatePair(Context context, final View target, final View pairView,
                                   final int mode, final AnimationEndCallback callback){
        // Both animators are built, given the same linear interpolator and a 200 ms duration, and
        // started back to back, so they run in parallel.
        Animator animatorSet;
        if(mode==0){
            animatorSet = zoomOut(target);
        }else{
            animatorSet = zoomIn(target);
        }
        Animator animatorSet1;
        if(mode==0){
            animatorSet1 = fadeOut(pairView);
        }else{
            animatorSet1 = fadeIn(pairView);
        }

        LinearInterpolator interpolator = new LinearInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet1.setInterpolator(interpolator);

        animatorSet.setDuration(200);
        animatorSet1.setDuration(200);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // In show mode the view is made visible as the animation begins, so it can be seen
                // growing. Hide mode instead waits for the end to set GONE.
                if(mode!=0){
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mode==0){
                    target.setVisibility(View.GONE);
                }else{
                    // The callback runs only in show mode. In animatePair both animators call it,
                    // so it fires twice, once as each one ends.
                    if(callback!=null){
                        callback.onFinished();
                    }
                }
            }
        });

        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(mode!=0){
                    pairView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mode==0){
                    pairView.setVisibility(View.GONE);
                }else{
                    if(callback!=null){
                        callback.onFinished();
                    }
                }
            }
        });


        animatorSet.start();
        animatorSet1.start();

    }

    /**
     * Works like animatePair for a single view, but no duration is set, so the animators keep
     * their default length.
     */
    public static void animateSingle(Context context,final View target,final int mode,final AnimationEndCallback callback){
        Animator animatorSet;
        if(mode==0){
            animatorSet = zoomOut(target);
        }else{
            animatorSet = zoomIn(target);
        }

        LinearInterpolator interpolator = new LinearInterpolator();
        animatorSet.setInterpolator(interpolator);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(mode!=0){
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(mode==0){
                    target.setVisibility(View.GONE);
                }else{
                    if(callback!=null){
                        callback.onFinished();
                    }
                }
            }
        });

        animatorSet.start();

    }

    /**
     * Starts fully transparent at 10% size. Scaling is about the view's pivot, which is its centre
     * by default.
     */
    public static Animator zoomIn(View target){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target,"alpha",0,1)
                ,ObjectAnimator.ofFloat(target,"scaleX",0.1f,1)
                ,ObjectAnimator.ofFloat(target,"scaleY",0.1f,1));
        return animatorSet;
    }

    public static Animator fadeIn(View target){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target,"alpha",0,1));
        return animatorSet;
    }

    /**
     * Mirror of zoomIn: it ends at alpha 0 and 10% size, and the view keeps those values until
     * another animation or call resets them.
     */
    public static Animator zoomOut(View target){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target,"alpha",1,0)
                ,ObjectAnimator.ofFloat(target,"scaleX",1,0.1f)
                ,ObjectAnimator.ofFloat(target,"scaleY",1,0.1f));
        return animatorSet;
    }

    public static Animator fadeOut(View target){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target,"alpha",1,0));
        return animatorSet;
    }
}
