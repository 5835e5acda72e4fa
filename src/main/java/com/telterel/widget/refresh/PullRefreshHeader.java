/*
 * Header view for a PtrFrameLayout pull-to-refresh. It inflates a layout with one ImageView and
 * answers the handler callbacks. Reset puts the pull-down drawable back, refresh begin starts that
 * drawable's frame animation, and refresh complete stops it. The casts assume the image's drawable
 * is an AnimationDrawable; the prepare and position callbacks do nothing.
 */
package com.telterel.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullRefreshHeader extends FrameLayout implements PtrUIHandler {
    private ImageView animationImage;

    public PullRefreshHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout and returns this view, so findViewById
        // searches the inflated children.
        animationImage = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_custom_ptr_header, this)
                .findViewById(R.id.animation_iv);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Each reset loads the pull-down drawable again before the next refresh.
        animationImage.setImageResource(R.drawable.pull_down_drawable);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        // Throws ClassCastException if the current drawable is not an AnimationDrawable.
        animationDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // Stops the same frame animation that onUIRefreshBegin started.
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean ispulldown, byte b, PtrIndicator ptrIndicator) {

    }
}
