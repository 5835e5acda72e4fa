/*
 * A Serializable type whose implementations report a numeric kind through getmType.
 */
package com.norsarel.fanbeiapp.module.merchant.temporarydata;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public interface MerchantTemporary extends Serializable {

    int getmType();
}
