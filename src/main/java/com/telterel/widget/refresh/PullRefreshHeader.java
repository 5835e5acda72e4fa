package com.telterel.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.a.a_2;
import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.e_2;

/**
 * Inflates view_custom_ptr_header into itself. Only the Context constructor exists, so it is built
 * in code, not from XML.
 */
public class PullRefreshHeader extends FrameLayout implements e_2 {
    private ImageView animationImage;

    public PullRefreshHeader(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        animationImage = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_custom_ptr_header, this)
                .findViewById(R.id.animation_iv);
    }

    @Override
    public void a(c_2 ptrFrameLayout) {
        // Resets the image to pull_down_drawable.
        animationImage.setImageResource(R.drawable.pull_down_drawable);
    }

    @Override
    public void b(c_2 ptrFrameLayout) {

    }

    @Override
    public void c(c_2 ptrFrameLayout) {
        // The current drawable must be an AnimationDrawable, otherwise the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void d(c_2 ptrFrameLayout) {
        // Stops the same frame animation that c started.
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.stop();
    }

    @Override
    public void a(c_2 ptrFrameLayout, boolean ispulldown, byte b, a_2 ptrIndicator) {

    }
}
