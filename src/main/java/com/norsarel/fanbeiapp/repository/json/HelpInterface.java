/*
 * Declares an empty interface with no methods; @Keep keeps it through shrinking.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public interface HelpInterface {
}
