/*
 * Holds one bank's details as strings. The yes/no style fields and the sort order are kept as text
 * rather than booleans or numbers, so they must be compared or parsed as text.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 卡中心
 */
public class BankInfo {

    public String bankNo;
    public String bankName;
    public String payCardType;  /*卡类型*/
    public String cardCheck;    /*是否支持四要素校验*/
    public String hotBank;      /*是否热点银行*/
    public String directPay;    /*是否支持直接打款*/
    public String receive;      /*是否支持代收*/
    public String refund;       /*是否支持代付*/
    public String firstCharacter; /*首字母*/
    public String sortNo;       /*排序*/
    public String bankSmallLogo;/*银行图标*/
    public String bankBigLogo;

    /**
     * Returns only bankName, so anything that shows this object through toString, such as an
     * ArrayAdapter, displays the name; it returns null if bankName is unset.
     */
    @Override
    public String toString() {
        return this.bankName;
    }
}
