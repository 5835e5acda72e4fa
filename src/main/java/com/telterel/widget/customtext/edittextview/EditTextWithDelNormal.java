/*
 * An AppCompatEditText that shows a clear icon at its right end while it has focus and contains
 * text, and empties the field when a tap lifts inside the right edge. Text changes refresh the
 * icon only while the field is focused. Losing focus removes the compound drawables, and gaining
 * focus refreshes them. Each constructor stores the context and then runs initView.
 */
package com.telterel.widget.customtext.edittextview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norsarel.fanbeiapp.R;

/**
 * 功   能：普通的editview
 */
public class EditTextWithDelNormal extends AppCompatEditText {

    /**
     * Kept so initView can load drawables.
     */
    private Context context;
    /**
     * Loaded from the same resource as clearIcon. Only its null check gates clear taps in
     * onTouchEvent, while clearIcon is the one drawn.
     */
    private Drawable deleteIcon;
    private Drawable clearIcon;

    /**
     * 初始化
     */
    public EditTextWithDelNormal(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化
     */
    public EditTextWithDelNormal(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EditTextWithDelNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // 有内容时显示的删除图标
        clearIcon = ContextCompat.getDrawable(context, R.drawable.delete_gray_img);

        deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete_gray_img);

        // Added as a listener, so any other watchers attached to this field keep working.
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (EditTextWithDelNormal.this.hasFocus()) {
                    updateDeleteIcon();
                }
            }
        });

        // 设置焦点改变的监听
        this.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // All four compound drawable positions are cleared, including any set in
                    // layout XML.
                    EditTextWithDelNormal.this.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, null);
                } else {
                    updateDeleteIcon();
                }
            }
        });
    }

    /**
     * 有内容时显示右侧删除图标，否则隐藏
     */
    private void updateDeleteIcon() {
        // A single character is enough to show the icon.
        boolean isVisible = this.length() >= 1;//是否有内容
        Drawable deleteIcon = isVisible ? this.clearIcon : null;
        // This call replaces all four positions, so the left, top and bottom drawables are set to
        // null here as well.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon,
                null);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear area is the rightmost 70 raw pixels of the visible rect in screen coordinates,
        // so its size varies with density. The test only applies while the right icon is
        // currently shown. The event is still passed on to super.
        if (this.deleteIcon != null && this.getCompoundDrawables()[2] != null
                && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            Rect rect = new Rect();
            this.getGlobalVisibleRect(rect);
            rect.left = rect.right - 70;
            if (rect.contains(x, y)) {
                // Emptying the text triggers the watcher, which hides the icon when the field has
                // focus because the length is now 0.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

}
