package com.rentato.shiningwhitelibrary.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView whose parts matching the custom regular expression are coloured and clickable.
 */
public class AutoLinkTextView extends TextView {

    private final List<AutoLinkMode> modes = new ArrayList<>();
    private String customRegex;
    private int customModeColor = Color.BLUE;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode mode) {
        modes.add(mode);
    }

    public void setCustomRegex(String regex) {
        customRegex = regex;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    public void setSelectedStateColor(int color) {
        setHighlightColor(color & 0x33FFFFFF);
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener l) {
        listener = l;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        if (modes.contains(AutoLinkMode.MODE_CUSTOM) && customRegex != null) {
            Matcher m = Pattern.compile(customRegex).matcher(text);
            while (m.find()) {
                final String matched = m.group();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) listener.onAutoLinkTextClick(AutoLinkMode.MODE_CUSTOM, matched);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(customModeColor);
                        ds.setUnderlineText(false);
                    }
                }, m.start(), m.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
