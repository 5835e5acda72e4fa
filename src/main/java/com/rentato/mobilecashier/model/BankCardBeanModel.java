package com.rentato.mobilecashier.model;

import org.json.JSONException;

/**
 * 卡信息查询结果: the card (bank info, card types and supported banks) read from result.
 */
public class BankCardBeanModel extends BeanResultModel {
    private BankCardModel model;

    public BankCardBeanModel(String source) throws JSONException {
        super(source);
        model = getJsonObject() != null ? new BankCardModel(getJsonObject()) : new BankCardModel();
    }

    public BankCardModel getModel() {
        return model;
    }
}
