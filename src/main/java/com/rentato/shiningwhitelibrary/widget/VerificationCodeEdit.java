/*
 * Declares an AppCompatEditText subclass that adds no behavior of its own; its three constructors
 * pass straight to the superclass, so it can be created in code or inflated from XML layouts.
 */
package com.rentato.shiningwhitelibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class VerificationCodeEdit extends AppCompatEditText {

    public VerificationCodeEdit(Context context) {
        super(context);
    }

    public VerificationCodeEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationCodeEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
