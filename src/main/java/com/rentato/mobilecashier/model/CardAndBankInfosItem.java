package com.rentato.mobilecashier.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks that take one card type ("DC" or "CC").
 */
public class CardAndBankInfosItem {
    private String cardType;
    private List<BankInfoListItem> bankInfoListItems = new ArrayList<>();

    public CardAndBankInfosItem(JSONObject object) {
        cardType = object.optString("cardType");
        JSONArray banks = object.optJSONArray("bankInfos");
        for (int i = 0; banks != null && i < banks.length(); i++) {
            bankInfoListItems.add(new BankInfoListItem(banks.optJSONObject(i)));
        }
    }

    public String getCardType() {
        return cardType;
    }

    public List<BankInfoListItem> getBankInfoListItems() {
        return bankInfoListItems;
    }
}
