/*
 * Carries no data, so only its type tells it apart; @Keep keeps it through shrinking.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

@Keep
public class ShangquanRequestEvent {
}
