package com.telterel.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分段着色文本：create(text).setForegroundColor(c).append(text2).setForegroundColor(c2).build()
 * 颜色作用于最近一次加入的那段文字
 */
public class SpanUtils {
    public static Builder create(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int segmentStart;

        Builder(String text) {
            append(text);
        }

        public Builder append(String text) {
            segmentStart = builder.length();
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            builder.setSpan(new ForegroundColorSpan(color), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            return builder;
        }
    }
}
