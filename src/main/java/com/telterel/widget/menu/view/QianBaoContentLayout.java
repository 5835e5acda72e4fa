package com.telterel.widget.menu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 侧滑菜单的内容区（纵向排列的菜单项）
 */
public class QianBaoContentLayout extends LinearLayout {
    public QianBaoContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public QianBaoContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        if (!a.hasValue(0)) {
            setOrientation(VERTICAL);
        }
        a.recycle();
    }
}
