package com.android.photocameralib.media;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.photocameralib.R;

public class SelectImageCustomView extends SelectImageActivity {

    /**
     * Colours the title bar's parent red and the select button's text blue. The content area is
     * left unchanged.
     */
    @Override
    public void setupTitle(RelativeLayout layoutTitle) {
        ((ViewGroup) layoutTitle.getParent()).setBackgroundColor(Color.RED);
        ((Button)layoutTitle.findViewById(R.id.btn_title_select)).setTextColor(Color.BLUE);
    }

    @Override
    public void setupContent(FrameLayout flContent) {
    }


}
