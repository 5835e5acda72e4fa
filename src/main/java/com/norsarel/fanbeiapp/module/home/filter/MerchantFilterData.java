/*
 * Holds one merchant filter selection as four text fields, which start empty, plus a label list
 * that starts null, and always reports type 0 through the MerchantTemporary interface.
 */
package com.norsarel.fanbeiapp.module.home.filter;

import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import com.norsarel.fanbeiapp.repository.json.LableInfo;

import java.util.List;

/**
 * Merchant filter selector
 */

public class MerchantFilterData implements MerchantTemporary {

    public String catagoryStr = "";
    public String scopeStr = "";
    public String sortwaysStr = "";
    public String locationStr = "";
    public List<LableInfo> lableList;

    @Override
    public int getmType() {
        return 0;
    }
}
