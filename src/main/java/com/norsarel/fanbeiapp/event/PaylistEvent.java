/*
 * Holds one private boolean, false by default, that the accessor pair reads and writes; @Keep
 * keeps the class.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class PaylistEvent {
    private boolean isComment;

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }
}
