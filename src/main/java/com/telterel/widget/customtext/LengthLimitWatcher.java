/*
 * A TextWatcher that keeps an EditText at no more than maxLength characters by truncating after
 * each change. It also shows "length/max" in an optional counter view. onTextChanged reads the
 * EditText passed to the constructor rather than the given sequence, so the watcher must be
 * attached to that same EditText. It keeps the cursor where it was, or at the new end if that
 * position is now past the text.
 */
package com.telterel.widget.customtext;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 功   能：超出删除功能
 */
public class LengthLimitWatcher implements TextWatcher {
    private int maxLength = 0;
    private EditText editText = null;
    private TextView counterView = null;

    public LengthLimitWatcher(int max, EditText editText, TextView counterView) {
        maxLength = max;
        this.editText = editText;
        this.counterView = counterView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != counterView) {
            int len = s.length();
            // Example: 12 characters with a maximum of 20 shows "12/20".
            counterView.setText(len + "/" + maxLength);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.editText.getText();
        int len = editable.length();
        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText calls this watcher again. In the nested call the length equals maxLength, so
            // nothing is truncated and the recursion stops after one level.
            this.editText.setText(newStr);
            editable = this.editText.getText();
            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // Example: 25 characters with the cursor at 25 and a maximum of 20 moves the
                // cursor to 20, while a cursor at 5 stays at 5.
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
