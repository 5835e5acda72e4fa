package com.rentato.shiningwhitelibrary.widget.textview;

/**
 * Told which linked text was tapped.
 */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
