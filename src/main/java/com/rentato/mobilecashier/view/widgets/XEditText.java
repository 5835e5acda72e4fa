package com.rentato.mobilecashier.view.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 分组显示的输入框: setPattern({4, 4, 4}) shows "1234 5678 9012"; the groups also cap the length.
 */
public class XEditText extends EditText {
    private int[] pattern;
    private boolean formatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pattern == null || formatting) return;
                String plain = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                int pos = 0;
                for (int group : pattern) {
                    if (pos >= plain.length()) break;
                    if (grouped.length() > 0) grouped.append(' ');
                    grouped.append(plain, pos, Math.min(plain.length(), pos + group));
                    pos += group;
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }
}
