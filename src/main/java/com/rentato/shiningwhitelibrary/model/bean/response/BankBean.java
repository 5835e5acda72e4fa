/*
 * One bank entry for a picker list. It carries a code, a name and a card type.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 添加银行卡，添加信用卡 选择银行卡
 */

public class BankBean implements IPickerViewData {

    public String bankCode;
    public String bankName;
    public String cardType;

    /**
     * The picker shows bankName for each entry, so a null name gives a blank or null row.
     */
    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
