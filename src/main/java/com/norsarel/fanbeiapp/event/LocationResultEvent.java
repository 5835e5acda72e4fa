/*
 * Holds a boolean result and a location type string that only the constructor sets in this class
 * and that the getters read back. Both fields are package-private, not final. @Keep keeps the
 * class through shrinking.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class LocationResultEvent {
    boolean mbResult;
    String locationType;
    public LocationResultEvent(boolean bResult, String locationType){
        mbResult = bResult;
        this.locationType = locationType;
    }

    public boolean isMbResult(){
        return mbResult;
    }

    public String getLocationType() {
        return locationType;
    }
}
