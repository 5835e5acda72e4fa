/*
 * Wraps one boolean result that the constructor sets and the setter can change later; @Keep keeps
 * the class through shrinking.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class ShangquanResultEvent {
    boolean mbResult;

    public ShangquanResultEvent(boolean bResult){
        mbResult = bResult;
    }

    public boolean isMbResult(){
        return mbResult;
    }

    public void setMbResult(boolean bResult){
        mbResult = bResult;
    }
}
