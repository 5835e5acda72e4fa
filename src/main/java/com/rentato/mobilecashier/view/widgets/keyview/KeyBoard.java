/*
 * Serves as a base for on-screen numeric keyboards, built as a vertical LinearLayout. The
 * constructor sizes keyViews from getRowCounts and getColumnCounts, then calls the buildRows and
 * setupKeys hooks that subclasses override. Each key is a TextView made by createKey, and its id
 * picks its role. Clicks edit inputBuffer and, except for confirm, publish its text through
 * onValueChanged; confirm sends the last published value to onSubmit. Touch events only recolour
 * the pressed key and let the click through.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 按键 id：16773121 确定，16773122 删除，16773123 小数点，16773124 清空，16773125 X
 */
@SuppressLint("ClickableViewAccessibility")
public class KeyBoard extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    protected final int grayColor = Color.GRAY;

    protected final int lineColor = Color.GRAY;
    protected final int rowWeight = 1;
    protected final int columnWeight = 1;
    protected final int keyColor = Color.rgb(243, 243, 243);
    protected final int keyPressedColor = Color.rgb(201, 201, 201);
    protected final int deleteColor = Color.rgb(229, 104, 104);
    protected final int dotColor = Color.rgb(201, 205, 208);
    protected final int confirmColor = Color.rgb(247, 143, 18);
    protected final int highlightColor = Color.rgb(241, 132, 0);
    protected final int textColor = Color.BLACK;
    protected final int whiteTextColor = Color.WHITE;
    /**
     * Subclasses fill this in buildRows, one slot per grid position (row * columns + column);
     * setupKeys skips any slot left null.
     */
    protected View[] keyViews = null;
    protected StringBuilder inputBuffer = new StringBuilder();
    /**
     * value and rawValue hold the buffer text as of the last notifyListener call; confirm submits
     * rawValue.
     */
    protected String value = "";
    protected String rawValue = "";
    protected KeyBoardListener listener;

    /**
     * The default leaves the length effectively unbounded until setMaxlength is called.
     */
    private int maxLength = Integer.MAX_VALUE;

    /**
     * Colours are chosen by the key's id. Confirm switches to highlightColor, the clear key
     * changes from deleteColor to dotColor, and the X key switches to highlightColor. The delete
     * key only darkens its background, while any other key, such as a digit, also turns its text
     * white while pressed.
     */
    private void applyKeyStyle(TextView key, boolean pressed) {
        switch (key.getId()) {
            case 16773121:
                key.setBackgroundColor(pressed ? highlightColor : confirmColor);
                break;
            case 16773122:
                key.setBackgroundColor(pressed ? keyPressedColor : keyColor);
                break;
            case 16773124:
                key.setBackgroundColor(pressed ? dotColor : deleteColor);
                break;
            case 16773125:
                key.setBackgroundColor(pressed ? highlightColor : keyColor);
                break;
            default:
                key.setBackgroundColor(pressed ? keyPressedColor : keyColor);
                key.setTextColor(pressed ? whiteTextColor : textColor);
                break;
        }
    }


    public KeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * keyViews must exist before buildRows stores keys in it, and setupKeys must run after
     * buildRows because it reads those keys. Both hooks run inside this constructor, so an
     * override cannot rely on its own subclass's field initializers.
     */
    private void initialize() {
        keyViews = new View[getRowCounts() * getColumnCounts()];
        setOrientation(LinearLayout.VERTICAL);
        buildRows();
        setupKeys();
    }

    protected void buildRows() {

    }

    protected void setupKeys() {
    }

    protected int getRowCounts() {
        return 4;
    }

    protected int getColumnCounts() {
        return 3;
    }

    /**
     * 设置键盘按键字符样式
     */
    protected void setKeyText(TextView key, String text) {
        key.setText(text);
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
    }

    /**
     * Returns a divider one pixel wide and full height; getVLine below returns the one-pixel-high,
     * full-width counterpart.
     */
    protected View getHLine() {
        View hLine = new View(getContext());
        LayoutParams hLineParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        hLine.setBackgroundColor(lineColor);
        hLine.setLayoutParams(hLineParams);
        return hLine;
    }

    protected View getVLine() {
        View hLine = new View(getContext());
        LayoutParams hLineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        hLine.setBackgroundColor(lineColor);
        hLine.setLayoutParams(hLineParams);
        return hLine;
    }

    /**
     * The index becomes the view id that onClick and applyKeyStyle switch on; the 4-pixel margins
     * leave gaps between keys.
     */
    protected TextView createKey(int index) {
        TextView key = new TextView(getContext());

        key.setId(index);
        key.setGravity(Gravity.CENTER);
        LayoutParams keyTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        keyTextParams.weight = columnWeight;
        keyTextParams.setMargins(4, 4, 4, 4);
        key.setLayoutParams(keyTextParams);
        key.setTextSize(25);
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
        key.getPaint().setFakeBoldText(true);
        key.setOnClickListener(this);
        key.setOnTouchListener(this);

        return key;
    }

    @Override
    public void onClick(View view) {
        // Every branch except confirm ends in notifyListener, so each edit reaches the listener at
        // once. Confirm returns early and submits without a fresh notification.
        switch (view.getId()) {
            case 16773123:
                //小数点
                appendDecimal();
                break;
            case 16773121:
                //确定
                confirm();
                return;
            case 16773122:
                deleteLast();
                break;
            case 16773124:
                //清空
                clearInput();
                break;
            case 16773125:
                // The X key appends its own label text through appendInput.
                appendInput(((TextView) view).getText().toString());
                break;
            default:
                appendDigit(((TextView) view).getText().toString());
                break;
        }

        notifyListener();
    }

    public interface KeyBoardListener {
        void onValueChanged(String value, String rawValue);

        void onSubmit(Object value);

        void onEmptyDelete();
    }

    /**
     * 追加小数点
     */
    protected void appendDecimal() {
        String strInput = inputBuffer.toString();
        // An empty buffer gets a leading zero, so "" becomes "0."; "12" becomes "12."; a second
        // point is ignored, so "12.5" stays as it is.
        if (strInput.length() == 0) {
            inputBuffer.append("0.");
        } else {
            if (!strInput.contains(".")) {
                inputBuffer.append(".");
            }
        }
    }

    /**
     * 追加数字
     *
     * @param strNum
     */
    protected void appendDigit(String strNum) {
        if (strNum.equals("0")) {
        }

        // Input stops exactly at maxLength: with maxLength 6, "12345" takes one more digit to
        // become "123456", and later digits are dropped.
        if (inputBuffer.length() == maxLength) {
            return;
        }

        inputBuffer.append(strNum);
    }

    protected void appendInput(String strNum) {
        if (inputBuffer.length() == maxLength) {
            return;
        }

        inputBuffer.append(strNum);
    }

    /**
     * 删除最后输入的数字 当无输入的时候回调
     */
    protected void deleteLast() {
        // On an empty buffer nothing is removed and the listener gets onEmptyDelete instead;
        // onClick then still reports the unchanged empty value.
        if (inputBuffer.length() > 0) {
            inputBuffer = inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        } else {
            if (listener != null) {
                listener.onEmptyDelete();
            }
        }
    }

    protected void clearInput() {
        inputBuffer.setLength(0);
    }

    protected void confirm() {
        if (listener != null) {
            // rawValue is passed as an Object, so listeners receive the String from the last
            // notification.
            listener.onSubmit(this.rawValue);
        }
    }

    /**
     * value and rawValue are the same buffer text.
     */
    protected void notifyListener() {
        if (inputBuffer != null) {
            value = inputBuffer.toString();
            rawValue = inputBuffer.toString();
            if (listener != null) {
                listener.onValueChanged(value, rawValue);
            }
        }
    }

    /**
     * Every action except UP, CANCEL and OUTSIDE counts as pressed, including MOVE. Returning false lets
     * the click still be delivered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean pressed = true;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            pressed = false;
        }

        applyKeyStyle((TextView) v, pressed);

        return false;
    }

    protected void setConfirmTextView(TextView key) {
        key.setTextColor(whiteTextColor);
        key.setBackgroundColor(confirmColor);
        key.setText("确定");
    }

    protected void setDeleteTextView(TextView key) {
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
        key.setText("删除");
    }

    protected void setXTextView(TextView key) {
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
        key.setText("X");
    }

    protected void setDotTextView(TextView key) {
        key.setTextColor(textColor);
        key.setBackgroundColor(keyColor);
        key.setText("●");
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    public void setMaxlength(int maxLength) {
        this.maxLength = maxLength;
    }
}
