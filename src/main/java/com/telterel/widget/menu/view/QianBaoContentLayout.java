package com.telterel.widget.menu.view;

import android.content.Context;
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
    }
}
