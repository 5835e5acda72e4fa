/*
 * Four public mutable settings with defaults: the location type is "allC", locationDialog and
 * cLocation are false, and isHomeLocation is true.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class LocationSwitchEvent {
    public String locationType = "allC";
    public boolean locationDialog = false;
    public boolean cLocation = false;
    public boolean isHomeLocation = true;
}
