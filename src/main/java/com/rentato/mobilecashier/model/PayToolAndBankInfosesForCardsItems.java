package com.rentato.mobilecashier.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks supported by one pay tool (e.g. "QUICK").
 */
public class PayToolAndBankInfosesForCardsItems {
    private String paytool;
    private List<BankInfoModel> bankInfoModels = new ArrayList<>();

    public PayToolAndBankInfosesForCardsItems(JSONObject object) {
        paytool = object.optString("payTool");
        JSONArray banks = object.optJSONArray("bankInfos");
        for (int i = 0; banks != null && i < banks.length(); i++) {
            bankInfoModels.add(new BankInfoModel(banks.optJSONObject(i)));
        }
    }

    public String getPaytool() {
        return paytool;
    }

    public List<BankInfoModel> getBankInfoModels() {
        return bankInfoModels;
    }
}
