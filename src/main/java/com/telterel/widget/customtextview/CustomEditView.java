/*
 * An AppCompatEditText that stops an enclosing container from taking over a touch gesture that
 * starts on it; its text-change hook only defers to the parent class, and size changes are
 * ignored.
 */
package com.telterel.widget.customtextview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEditView extends AppCompatEditText {

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    //尺寸变化时不做任何处理，也不调用父类实现
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    //按下时阻止父容器拦截触摸事件，抬起或取消时恢复
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down asks the parent chain not to intercept the rest of the gesture, so a scrolling
        // container won't steal moves meant for the text. Up or cancel hands interception back.
        // Other actions change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}
