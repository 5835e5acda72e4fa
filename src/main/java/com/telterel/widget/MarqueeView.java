/*
 * Configures a ViewFlipper for rotating notices from XML attributes: flip interval, optional
 * animation duration, single-line flag, text size, text colour and gravity. initAttrs applies the
 * interval and the in and out animations to the flipper straight away. The other attribute values,
 * the notice list and the two listeners are only stored in fields here.
 */
package com.telterel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.repository.json.MarqueeBean;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {


    private List<MarqueeBean> notices = new ArrayList<>();//通知集合
    /**
     * True only when the XML sets mvAnimDuration; otherwise the animation resources keep their own
     * durations.
     */
    private boolean customDuration = false;

    private int flipInterval = 2000;
    private int animDuration = 500;
    /**
     * Default of 14, replaced only when mvTextSize is present.
     */
    private int textSize = 14;

    private int textColor = Color.WHITE;
    private boolean singleLine = false;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private MarqueeView.ReachLastListener reachLastListener;

    /**
     * The only constructor, so the view is always built with an AttributeSet, as when inflated
     * from XML.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    /**
     * defStyleAttr is always 0 here; attributes missing from the XML keep the field defaults.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, so a value in sp becomes its scaled pixel size,
            // truncated to int.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        //gravity
        switch (typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0)) {
            // Values other than 0, 1 and 2 keep the left, vertically centred default.
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Recycled only after every attribute has been copied into a field.
        typedArray.recycle();

        setFlipInterval(flipInterval);
        // Both animations come from resources and get animDuration only when customDuration is
        // set.
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (customDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (customDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);

    }


    /**
     * Returns the live list, not a copy, so notices that callers add change what getSize reports.
     */
    public List<MarqueeBean> getmNotices() {
        return notices;
    }

    public int getSize() {
        return notices.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MarqueeView.ReachLastListener getmOnReachLastListener() {
        return reachLastListener;
    }

    public void setmOnReachLastListener(MarqueeView.ReachLastListener reachLastListener) {
        this.reachLastListener = reachLastListener;
    }

    public interface OnItemClickListener {
    }

    public interface ReachLastListener {
    }
}
