package com.telterel.widget.customtext.richtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示HTML文本的TextView，<img>由RichTextImageGetter异步加载
 */
public class RichTextView extends TextView {
    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        setText(Html.fromHtml(html == null ? "" : html, new RichTextImageGetter(getContext(), this), null));
    }
}
