/*
 * Shows either an animated loading indicator or a text message inside a LinearLayout. Each
 * constructor inflates network_loading_view and calls initView, which starts the frame animation
 * because content is still null at that point. setContent later switches between animation and
 * text, reusing the AnimationDrawable that initView stored.
 */
package com.telterel.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

/**
 * 网络加载View
 */
public class NetworkLoadingView extends LinearLayout {

    /**
     * Set by initView; setContent starts and stops it, so initView must have run first.
     */
    private AnimationDrawable loadingAnimation;
    private String content = null;

    /**
     * Every constructor builds the content.
     */
    public NetworkLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public NetworkLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetworkLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // addView gives it default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.network_loading_view, null);
        addView(view);
        // The lookup searches the child tree just added.
        ImageView progress = (ImageView) findViewById(R.id.progress);
        TextView dialog_tv = (TextView) findViewById(R.id.dialog_tv);
        if (TextUtils.isEmpty(content)) {
            progress.setVisibility(VISIBLE);
            dialog_tv.setVisibility(GONE);
            progress.setImageResource(R.drawable.loading_toast_anim);
            // The cast requires loading_toast_anim to be an animation-list drawable.
            loadingAnimation = (AnimationDrawable) progress.getDrawable();
            loadingAnimation.start();

        } else {
            progress.setVisibility(GONE);
            dialog_tv.setVisibility(VISIBLE);
            dialog_tv.setText(content);
        }


    }

    /**
     * Stores the text and updates the child views that were set up in the constructor.
     */
    public void setContent(String content) {
        this.content = content;
        ImageView progress = (ImageView) findViewById(R.id.progress);
        TextView dialog_tv = (TextView) findViewById(R.id.dialog_tv);
        // Null or empty text restarts the animation; any other text stops it and shows the message
        // instead.
        if (TextUtils.isEmpty(content)) {
            progress.setVisibility(VISIBLE);
            dialog_tv.setVisibility(GONE);
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
            progress.setVisibility(GONE);
            dialog_tv.setVisibility(VISIBLE);
            dialog_tv.setText(content);
        }
    }
}
