package com.telterel.widget.menu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 个人中心侧滑菜单容器：closeMenu 向侧边滑出并隐藏
 */
public class QianBaoMenuLayout extends FrameLayout {
    public QianBaoMenuLayout(Context context) {
        super(context);
    }

    public QianBaoMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void closeMenu() {
        animate().translationX(-getWidth()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setTranslationX(0);
            }
        }).start();
    }
}
