/*
 * Holds one bank card or payment entry as plain string fields, filled either through setters or by
 * the JSONObject constructor. That constructor copies only keys that are present, so a missing key
 * leaves the field at its default: null for most fields, an empty string for amountSingle and
 * logoUrl. A nested bankInfo object becomes a BankInfoModel, and two arrays become lists of item
 * models. The two boolean flags, isCheck and select, never come from JSON; callers set them, and
 * MyBankCardAdapter reads select to tick its checkbox.
 */
package com.rentato.mobilecashier.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡信息数据格式Model
 */
public class BankCardModel {
    private String amountDay;               // 日限额
    /**
     * Defaults to empty, so a missing amountSingle key gives "" rather than null.
     */
    private String amountSingle = "";       // 单笔限额
    private String cardId;                  // 银行卡ID
    private String cardNo;                  // 银行卡号
    private String cardType;                // 银行卡类型
    /**
     * No JSON key maps to logoUrl, so only setLogoUrl changes it; the adapters load the icon field
     * instead.
     */
    private String logoUrl = "";            // 银行图标url
    private String bankCode;                // 银行编码
    private String typeName;
    private String bankName;                // 银行名称
    private String icon;                    // 银行图片的地址
    private String availableLimit;          // 可用额度
    private String payTool;
    private String rightaddedText;
    private String bottomaddedText;
    private String forgetShow;
    private BankInfoModel bankInfoModel;
    private String cardTypeName;
    private String backgroundColor;
    /**
     * Kept as a string; PaymentCardAdapter treats exactly "1" as grayed out.
     */
    private String isGray;
    private boolean isCheck = false;
    private boolean select = false;
    /**
     * No JSON key maps to this field; only setInstalmentsSwitch changes it.
     */
    private String instalmentsSwitch;//分期按钮
    /**
     * Both lists start empty in each constructor, so their getters return null only after a setter
     * is passed null.
     */
    private List<CardAndBankInfosItem> cardAndBankInfos;
    private List<PayToolAndBankInfosesForCardsItems> payToolAndBankInfosesForCardsItems;

    public BankCardModel() {
        cardAndBankInfos = new ArrayList<>();
        payToolAndBankInfosesForCardsItems = new ArrayList<>();
    }

    /**
     * object must not be null. has() is checked before each optString so that a missing key keeps
     * the field's default instead of taking optString's empty fallback.
     */
    public BankCardModel(JSONObject object) {

        cardAndBankInfos = new ArrayList<>();
        payToolAndBankInfosesForCardsItems = new ArrayList<>();
        if (object.has("amountSingle")) {
            setAmountSingle(object.optString("amountSingle"));
        }
        if (object.has("cardNo")) {
            // The full number as received; MyBankCardAdapter shows only its last four characters.
            setCardNo(object.optString("cardNo"));
        }
        if (object.has("cardId")) {
            setCardId(object.optString("cardId"));
        }
        if (object.has("cardType")) {
            setCardType(object.optString("cardType"));
        }
        if (object.has("bankCode")) {
            // bankCode drives PaymentCardAdapter's rows: BANKCARD, BHH, ALIPAY and WEIXIN keep
            // their own name, and any other code gets the generic label.
            setBankCode(object.optString("bankCode"));
        }

        if (object.has("bankName")) {
            setBankName(object.optString("bankName"));
        }
        if (object.has("typeName")) {
            setTypeName(object.optString("typeName"));
        }
        if (object.has("icon")) {
            setIcon(object.optString("icon"));
        }
        if (object.has("availableLimit")) {
            setAvailableLimit(object.optString("availableLimit"));
        }
        if (object.has("payTool")) {
            // For BHH entries in PaymentCardAdapter, an empty or set payTool decides between
            // showing the more_bhh link and colouring the note blue.
            setPayTool(object.optString("payTool"));
        }

        if (object.has("rightaddedText")) {
            setRightaddedText(object.optString("rightaddedText"));
        }
        if (object.has("bottomaddedText")) {
            // When not empty, this is the note PaymentCardAdapter shows under the name.
            setBottomaddedText(object.optString("bottomaddedText"));
        }
        if (object.has("forgetShow")) {
            setForgetShow(object.optString("forgetShow"));
        }
        // optJSONObject returns null when bankInfo is not an object, and that null is passed on to
        // the BankInfoModel constructor.
        if (object.has("bankInfo")) {
            setBankInfoModel(new BankInfoModel(object.optJSONObject("bankInfo")));
        }

        if (object.has("cardTypeName")) {
            setCardTypeName(object.optString("cardTypeName"));
        }
        if (object.has("amountDay")) {
            setAmountDay(object.optString("amountDay"));
        }
        if (object.has("backgroundColor")) {
            setBackgroundColor(object.optString("backgroundColor"));
        }
        if (object.has("isGray")) {
            setIsGray(object.optString("isGray"));
        }
        // The key must hold an array. The array is fetched again on every pass, and for any other
        // value optJSONArray returns null and length() throws a NullPointerException.
        if (object.has("cardAndBankInfos")) {
            for (int i = 0; i < object.optJSONArray("cardAndBankInfos").length(); i++) {
                // optJSONObject(i) returns null for an element that is not an object, and that
                // null goes to the item constructor.
                cardAndBankInfos.add(new CardAndBankInfosItem(object.optJSONArray("cardAndBankInfos").optJSONObject(i)));
            }
            setCardAndBankInfos(cardAndBankInfos);
        }
        if (object.has("payToolAndBankInfosesForCards")) {
            // The JSON key payToolAndBankInfosesForCards differs from the field name, which ends
            // in Items.
            for (int i = 0; i < object.optJSONArray("payToolAndBankInfosesForCards").length(); i++) {
                payToolAndBankInfosesForCardsItems.add(new PayToolAndBankInfosesForCardsItems(object.optJSONArray("payToolAndBankInfosesForCards").optJSONObject(i)));
            }
            setPayToolAndBankInfosesForCardsItems(payToolAndBankInfosesForCardsItems);
        }
    }

    public String getAmountSingle() {
        return amountSingle;
    }

    public void setAmountSingle(String amountSingle) {
        this.amountSingle = amountSingle;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public String getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(String amountDay) {
        this.amountDay = amountDay;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(String availableLimit) {
        this.availableLimit = availableLimit;
    }

    public String getPayTool() {
        return payTool;
    }

    public void setPayTool(String payTool) {
        this.payTool = payTool;
    }

    /**
     * isCheck and select are separate flags; MyBankCardAdapter reads select, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRightaddedText() {
        return rightaddedText;
    }

    public void setRightaddedText(String rightaddedText) {
        this.rightaddedText = rightaddedText;
    }

    public String getBottomaddedText() {
        return bottomaddedText;
    }

    public void setBottomaddedText(String bottomaddedText) {
        this.bottomaddedText = bottomaddedText;
    }

    public String getForgetShow() {
        return forgetShow;
    }

    public void setForgetShow(String forgetShow) {
        this.forgetShow = forgetShow;
    }

    public BankInfoModel getBankInfoModel() {
        return bankInfoModel;
    }

    public void setBankInfoModel(BankInfoModel bankInfoModel) {
        this.bankInfoModel = bankInfoModel;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIsGray() {
        return isGray;
    }

    public void setIsGray(String isGray) {
        this.isGray = isGray;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getInstalmentsSwitch() {
        return instalmentsSwitch;
    }

    public void setInstalmentsSwitch(String instalmentsSwitch) {
        this.instalmentsSwitch = instalmentsSwitch;
    }

    public List<CardAndBankInfosItem> getCardAndBankInfos() {
        return cardAndBankInfos;
    }

    /**
     * Stores the given list itself, replacing the one built in the constructor;
     * getCardAndBankInfos then returns that same list.
     */
    public void setCardAndBankInfos(List<CardAndBankInfosItem> cardAndBankInfos) {
        this.cardAndBankInfos = cardAndBankInfos;
    }

    public List<PayToolAndBankInfosesForCardsItems> getPayToolAndBankInfosesForCardsItems() {
        return payToolAndBankInfosesForCardsItems;
    }

    public void setPayToolAndBankInfosesForCardsItems(List<PayToolAndBankInfosesForCardsItems> payToolAndBankInfosesForCardsItems) {
        this.payToolAndBankInfosesForCardsItems = payToolAndBankInfosesForCardsItems;
    }
}
