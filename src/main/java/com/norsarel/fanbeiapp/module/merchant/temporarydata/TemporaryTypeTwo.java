/*
 * Holds no state; getmType always returns 2 for this kind.
 */
package com.norsarel.fanbeiapp.module.merchant.temporarydata;

public class TemporaryTypeTwo implements MerchantTemporary {


    @Override
    public int getmType() {
        return 2;
    }
}
