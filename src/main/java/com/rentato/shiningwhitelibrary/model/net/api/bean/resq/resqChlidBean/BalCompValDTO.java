/*
 * Plain holder of six string fields, including three balance values, with no behaviour.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 比较值
 */
public class BalCompValDTO {

    public String bcpType;
    public String bcpId;
    public String dbCrFlag;
    public String oldBalance;
    public String pvsBalance;
    public String ctdBalance;
}
