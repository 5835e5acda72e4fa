package com.rentato.shiningwhitelibrary.widget.textview;

/**
 * Kinds of text an AutoLinkTextView makes clickable.
 */
public enum AutoLinkMode {
    /** Text matched by the view's custom regular expression. */
    MODE_CUSTOM
}
