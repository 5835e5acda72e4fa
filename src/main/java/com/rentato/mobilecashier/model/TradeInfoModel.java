/*
 * Parses a trade query response into flat string fields plus two lists of BankCardModel entries.
 * The constructor passes the raw text to BeanResultModel and then reads from whatever
 * getJsonObject() returns. Each scalar is copied only when its key is present, so an absent key
 * leaves that field null. After construction the getters and setters work on plain fields. The
 * list getters return the stored list itself, so a caller that adds to it changes this model.
 */
package com.rentato.mobilecashier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文 件 名:  TradeInfoModel.java
 * 功    能:   查询订单获取订单信息
 */
public class TradeInfoModel extends BeanResultModel {
    private String amount;//交易金额
    private String cashierType;//支付方式
    private String currency;//币种
    private String customerName;//客户名称
    private String customerNo;//客户号
    private String id;//商户id 渠道的商户id
    private String productCode;//商户号
    private String token;
    private String tradeSubject;//交易名称
    private String tradeType;//交易类型
    private String hasPayPassword;//支付密码

    //渠道和bhh的联立
    private String bhhId;
    /**
     * Filled from the response key of the same name, like bhhId above. Neither of the two appears
     * in toString.
     */
    private String bhhAccessToken;

    /**
     * Returns the live list, not a copy: either the one built in the constructor or the one last
     * given to the setter. It is null only if null was set.
     */
    public List<BankCardModel> getCashierPayToolInfos() {
        return cashierPayToolInfos;
    }

    public void setCashierPayToolInfos(List<BankCardModel> cashierPayToolInfos) {
        this.cashierPayToolInfos = cashierPayToolInfos;
    }

    /**
     * Both lists are created empty before parsing. A response without the array keys, or with no
     * JSON object at all, still yields empty lists that are not null.
     */
    private List<BankCardModel> cashierPayToolInfos;
    private List<BankCardModel> cashiercardInfos;

    /**
     * Any JSONException from an array element that is not an object propagates out, so no model is
     * created for that response.
     */
    public TradeInfoModel(String sourceString) throws JSONException {
        super(sourceString);
        cashierPayToolInfos = new ArrayList<>();
        cashiercardInfos = new ArrayList<>();
        // When getJsonObject() yields null, every scalar stays null and both lists stay empty.
        if (this.getJsonObject() != null) {
            // has() guards each read, so a missing key leaves the field null rather than taking
            // the empty-string fallback of optString. A present non-string value is turned into
            // text, for example the number 12.5 becomes "12.5".
            if (getJsonObject().has("amount")) {
                amount = getJsonObject().optString("amount");
            }
            if (getJsonObject().has("cashierType")) {
                cashierType = getJsonObject().optString("cashierType");
            }
            if (getJsonObject().has("currency")) {
                currency = getJsonObject().optString("currency");
            }
            if (getJsonObject().has("customerName")) {
                customerName = getJsonObject().optString("customerName");
            }
            if (getJsonObject().has("customerNo")) {
                customerNo = getJsonObject().optString("customerNo");
            }
            if (getJsonObject().has("id")) {
                id = getJsonObject().optString("id");
            }
            if (getJsonObject().has("productCode")) {
                productCode = getJsonObject().optString("productCode");
            }
            if (getJsonObject().has("token")) {
                token = getJsonObject().optString("token");
            }
            if (getJsonObject().has("tradeSubject")) {
                tradeSubject = getJsonObject().optString("tradeSubject");
            }
            if (getJsonObject().has("tradeType")) {
                tradeType = getJsonObject().optString("tradeType");
            }
            if (getJsonObject().has("hasPayPassword")) {
                hasPayPassword = getJsonObject().optString("hasPayPassword");
            }
            if (getJsonObject().has("bhhId")) {
                bhhId = getJsonObject().optString("bhhId");
            }
            if (getJsonObject().has("bhhAccessToken")) {
                bhhAccessToken = getJsonObject().optString("bhhAccessToken");
            }
            if (getJsonObject().has("cashierPayToolInfos")) {
                // optJSONArray returns null when the value is not an array. A key holding, say, a
                // plain string is therefore skipped and the list stays empty.
                JSONArray jsonArray = getJsonObject().optJSONArray("cashierPayToolInfos");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Entries are appended in array order. getJSONObject throws if an element
                        // is not an object, and that ends the constructor.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BankCardModel bankCardModel = new BankCardModel(jsonObject);
                        cashierPayToolInfos.add(bankCardModel);
                    }

                }
            }
            if (getJsonObject().has("cashiercardInfos")) {
                // Same parsing as the pay tool array, keyed by the exact string "cashiercardInfos"
                // and filling the second list.
                JSONArray jsonArray = getJsonObject().optJSONArray("cashiercardInfos");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BankCardModel bankCardModel = new BankCardModel(jsonObject);
                        cashiercardInfos.add(bankCardModel);
                    }

                }
            }

        }
    }

    public String getAmount() {
        return amount;
    }

    public String getBhhAccessToken() {
        return bhhAccessToken;
    }

    public String getBhhId() {
        return bhhId;
    }

    public String getCashierType() {
        return cashierType;
    }

    /**
     * Like getCashierPayToolInfos, this returns the stored list itself rather than a copy.
     */
    public List<BankCardModel> getCashiercardInfos() {
        return cashiercardInfos;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getHasPayPassword() {
        return hasPayPassword;
    }

    public String getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getToken() {
        return token;
    }

    public String getTradeSubject() {
        return tradeSubject;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBhhAccessToken(String bhhAccessToken) {
        this.bhhAccessToken = bhhAccessToken;
    }

    public void setBhhId(String bhhId) {
        this.bhhId = bhhId;
    }

    public void setCashierType(String cashierType) {
        this.cashierType = cashierType;
    }

    /**
     * Replaces the list reference outright. Passing null here makes the getter return null.
     */
    public void setCashiercardInfos(List<BankCardModel> cashiercardInfos) {
        this.cashiercardInfos = cashiercardInfos;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setHasPayPassword(String hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeSubject(String tradeSubject) {
        this.tradeSubject = tradeSubject;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Renders amount through tradeType, token included. It leaves out hasPayPassword, the bhh
        // pair and both card lists.
        return "TradeInfoModel{" +
                "amount='" + amount + '\'' +
                ", cashierType='" + cashierType + '\'' +
                ", currency='" + currency + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerNo='" + customerNo + '\'' +
                ", id='" + id + '\'' +
                ", productCode='" + productCode + '\'' +
                ", token='" + token + '\'' +
                ", tradeSubject='" + tradeSubject + '\'' +
                ", tradeType='" + tradeType + '\'' +
                '}';
    }
}
