/*
 * Holds app-wide static display switches; showDistance adds a distance suffix to merchant
 * trade-area text.
 */
package com.norsarel.fanbeiapp.module;

public class DisplayFlags {
    public static boolean showDistance = false;
    public static boolean defaultEnabled = true;
}
