/*
 * Holds no state; getmType always returns 3 for this kind.
 */
package com.norsarel.fanbeiapp.module.merchant.temporarydata;

public class TemporaryTypeThree implements MerchantTemporary {


    @Override
    public int getmType() {
        return 3;
    }
}
