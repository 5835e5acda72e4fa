// Stand-in for StateView (com.github.nukc.stateview): switches a content view with loading, empty and retry layouts.
package com.github.nukc.stateview;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateView extends FrameLayout {
    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnInflateListener {
        void onInflate(int layoutResource, View view);
    }

    private int emptyResource;
    private int loadingResource;
    private int retryResource;
    private View emptyView;
    private View loadingView;
    private View retryView;
    private View shown;
    private AnimatorProvider animatorProvider;
    private OnRetryClickListener onRetryClickListener;
    private OnInflateListener onInflateListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Adds a StateView over the content of the parent (the view itself when it is a group). */
    public static StateView inject(View view) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        if (parent instanceof android.widget.ScrollView && parent.getParent() instanceof ViewGroup) {
            // a scroll view holds one child: the state view goes over it, in a frame that takes its place
            ViewGroup outer = (ViewGroup) parent.getParent();
            android.widget.FrameLayout frame = new android.widget.FrameLayout(view.getContext());
            int index = outer.indexOfChild(parent);
            outer.removeView(parent);
            outer.addView(frame, index, parent.getLayoutParams());
            frame.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent = frame;
        }
        StateView stateView = new StateView(view.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setAnimatorProvider(AnimatorProvider animatorProvider) {
        this.animatorProvider = animatorProvider;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        this.onInflateListener = listener;
    }

    public void showContent() {
        switchTo(null);
        setVisibility(GONE);
    }

    public View showEmpty() {
        if (emptyView == null) emptyView = inflate(emptyResource);
        return switchTo(emptyView);
    }

    public View showLoading() {
        if (loadingView == null) loadingView = inflate(loadingResource);
        return switchTo(loadingView);
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = inflate(retryResource);
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        showLoading();
                        onRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        return switchTo(retryView);
    }

    private View inflate(int layoutResource) {
        View view = layoutResource == 0 ? new View(getContext()) : LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view);
        if (onInflateListener != null) {
            onInflateListener.onInflate(layoutResource, view);
        }
        return view;
    }

    private View switchTo(View view) {
        setVisibility(VISIBLE);
        bringToFront();
        if (shown != null && shown != view) {
            animate(shown, false);
        }
        if (view != null) {
            animate(view, true);
        }
        shown = view;
        return view;
    }

    private void animate(final View view, final boolean show) {
        view.setVisibility(VISIBLE);
        Animator animator = animatorProvider == null ? null
                : show ? animatorProvider.showAnimation(view) : animatorProvider.hideAnimation(view);
        if (animator == null) {
            view.setVisibility(show ? VISIBLE : GONE);
            return;
        }
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(show ? VISIBLE : GONE);
            }
        });
        animator.start();
    }
}
