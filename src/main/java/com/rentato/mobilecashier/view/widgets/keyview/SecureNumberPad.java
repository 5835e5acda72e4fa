/*
 * Drives a randomised six-digit PIN pad over views supplied by the caller. setup checks that there
 * are ten digit buttons and six display cells, shuffles which digit each button carries, and wires
 * the click, touch and long-click handlers. Each digit press appends to input and redraws every
 * cell as a dot or a plain digit, depending on the eye toggle. refreshState enables confirm only
 * at six digits. With autoConfirm, the sixth digit triggers submit, which empties input and hands
 * the text to onComplete.
 */
package com.rentato.mobilecashier.view.widgets.keyview;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class SecureNumberPad<T> implements View.OnClickListener, View.OnKeyListener {

    private final int numberCount = 10;
    private final int passwordLength = 6;
    private KeyPadCallback<T> callback;
    private boolean autoConfirm;
    private TextView[] numberButtons;
    private TextView confirmButton;
    private View deleteView;
    /**
     * digitOrder[i] is the digit shown on numberButtons[i]; it starts as 0 to 9 in order and setup
     * shuffles it.
     */
    private int[] digitOrder;
    private TextView[] passwordDots;

    private StringBuilder input;
    private boolean passwordVisible = false;

    private ImageView eyeView;

    private boolean enabled = true;

    public SecureNumberPad(TextView[] numberButtons, ImageView eyeView, TextView confirmButton, View deleteView, TextView[] passwordDots, KeyPadCallback<T> callback, boolean autoConfirm) {
        super();

        this.numberButtons = numberButtons;
        this.eyeView = eyeView;
        // The pad starts with the hidden-state icon, matching passwordVisible being false.
        this.eyeView.setImageResource(R.drawable.biyanjing);
        this.confirmButton = confirmButton;
        this.deleteView = deleteView;
        this.passwordDots = passwordDots;
        this.autoConfirm = autoConfirm;
        digitOrder = new int[10];
        for (int i = 0; i < 10; i++) {
            digitOrder[i] = i;
        }

        input = new StringBuilder();
        this.callback = callback;
    }

    /**
     * 生成指定范围内的随机数
     *
     * @param start 起始
     * @param end   结束
     * @return 随机数
     */
    private int randomBetween(int start, int end) {
        // Math.random() stays below 1, so the truncated result lies in start..end inclusive, e.g.
        // start 3 and end 9 yield 3 to 9.
        return (int) (Math.random() * (end - start + 1) + start);
    }

    private Runnable repeatRunnable;

    public void setup() {

        if (numberButtons.length != numberCount) {
            throw new IllegalArgumentException("the length of numberButtons do not match the require");
        }

        if (passwordDots.length != passwordLength) {
            throw new IllegalArgumentException("the length of password do not match the require");
        }

        int temp;
        // Each pass swaps position i with a random position from i to 9, which is a Fisher–Yates
        // shuffle. For example, if rand is 7 on the first pass, button 0 shows the digit that sat
        // at position 7. The digit is also stored as the tag, because onClick reads the tag rather
        // than the text.
        for (int i = 0; i < numberButtons.length; i++) {
            int rand = randomBetween(i, 9);

            temp = digitOrder[rand];
            digitOrder[rand] = digitOrder[i];
            digitOrder[i] = temp;

            numberButtons[i].setTag(digitOrder[i]);

            numberButtons[i].setText("" + digitOrder[i]);
            numberButtons[i].setOnClickListener(this);
        }

        deleteView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                int action = event.getAction();
                // A press deletes one digit at once; after a 500 ms hold it keeps deleting every
                // 50 ms while the view stays pressed. Returning false leaves the view's own
                // handling in place, so its pressed state and the long click still happen.
                if (action == MotionEvent.ACTION_DOWN) {
                    deleteLast();

                    repeatRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (view.isPressed()) {
                                deleteLast();
                                view.postDelayed(this, 50);
                            }
                        }
                    };

                    view.postDelayed(repeatRunnable, 500);
                } else if (action == MotionEvent.ACTION_UP) {
                    if (repeatRunnable != null) {
                        view.removeCallbacks(repeatRunnable);
                    }

                    repeatRunnable = null;
                }

                return false;
            }
        });

        deleteView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press wipes all input and disables confirm; returning true consumes the
                // event.
                confirmButton.setEnabled(false);
                clearAll();
                return true;
            }
        });

        // numberCount (10) lies outside the digits 0 to 9, so onClick can tell confirm apart by
        // its tag alone.
        confirmButton.setTag(numberCount);
        confirmButton.setOnClickListener(this);
        refreshState();
        setInputEnabled(true);

        eyeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cells are cleared and confirm disabled, then the mode is flipped and one
                // cell is rewritten per typed digit. refreshConfirmEnabled turns confirm back on
                // when six digits are present.
                resetDisplay();
                passwordVisible = !passwordVisible;
                updateEyeIcon(passwordVisible);
                if (passwordVisible) {
                    for (int i = 0; i < input.length(); i++) {
                        passwordDots[i].append(input.substring(i, i + 1));
                    }
                    refreshConfirmEnabled();
                } else {
                    for (int i = 0; i < input.length(); i++) {
                        passwordDots[i].append("●");
                    }
                    refreshConfirmEnabled();
                }
            }
        });
    }

    private void updateEyeIcon(boolean passwordVisible) {
        if (passwordVisible) {
            eyeView.setImageResource(R.drawable.zhengyan);
        } else {
            eyeView.setImageResource(R.drawable.biyanjing);
        }
    }

    /**
     * 设置数字键盘是否能输入
     *
     * @param enabled
     */
    public void setInputEnabled(boolean enabled) {
        for (int i = 0; i < numberButtons.length; i++) {
            // Only clickability changes; the enabled state and the appearance are left alone.
            numberButtons[i].setClickable(enabled);
        }

        confirmButton.setClickable(enabled);
        deleteView.setClickable(enabled);
    }

    /**
     * 清除显示内容
     */
    public void resetDisplay() {
        // input is kept and only the shown cells are emptied.
        for (TextView passwordDot : passwordDots) {
            passwordDot.setText("");
        }

        confirmButton.setEnabled(false);
    }

    /**
     * 完全清除
     */
    public void clearAll() {
        for (TextView passwordDot : passwordDots) {
            passwordDot.setText("");
        }

        input.delete(0, input.length());
    }

    /**
     * 处理后退按键
     */
    public void handleBack() {
        // Runs only when the callback allows it, and then wipes both the display and input.
        if (callback.canClear()) {
            resetDisplay();
            input.delete(0, input.length());
            refreshState();
        }
    }

    private void submit() {
        // The text is copied before input may be cleared, so onComplete gets the full entry even
        // when autoConfirm empties the buffer.
        String append = input.toString();
        if (autoConfirm) {
            input.delete(0, input.length());
        }

        setInputEnabled(true);
        refreshConfirmEnabled();
        callback.onComplete(append);
    }

    private boolean refreshConfirmEnabled() {
        if (input.length() < 6) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }

        return enabled;
    }

    private void deleteLast() {
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
        }
        // After removal, input.length() is the index of the removed digit's cell, e.g. "123"
        // becomes "12" and cell 2 is emptied. On empty input, cell 0 is emptied.
        passwordDots[input.length()].setText("");
        refreshState();
    }

    private void refreshState() {
        int length = input.length();
        if (length < 6 && length >= 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }

        // Digits are refused once six are typed, so the length stops at six.
        if (autoConfirm && length == 6) {
            submit();
        }
    }

    @Override
    public void onClick(View view) {
        int tag = (Integer) view.getTag();
        switch (tag) {
            case numberCount:
                // When nothing is typed, the confirm view disables itself; otherwise the entry is
                // submitted.
                if (input.length() == 0) {
                    view.setEnabled(false);
                    this.refreshState();
                } else {
                    this.submit();
                }
                break;
            default:
                if (input.length() < 6) {
                    input.append(String.valueOf(tag));

                    resetDisplay();
                    // All cells are cleared and rewritten from input on every press. For example,
                    // input "418" shows 4, 1 and 8 when visible, and three dots when hidden.
                    if (passwordVisible) {
                        for (int i = 0; i < input.length(); i++) {
                            passwordDots[i].append(input.substring(i, i + 1));
                        }
                    } else {
                        for (int i = 0; i < input.length(); i++) {
                            passwordDots[i].append("●");
                        }
                    }
                }

                refreshState();
                break;
        }
    }

    public interface KeyPadCallback<T> {
        void onComplete(String value);

        //Android弹出的键盘虚拟键中的BACK键能够清空所有输入，允许（true）或者不允许（false）
        boolean canClear();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Only the release of BACK is consumed; other keys and the press event return false, so
        // they get default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
                handled = true;
            }
        }

        return handled;
    }

}
