/*
 * Carries a registration result as nine string fields that can be passed between Android
 * components in a Parcel. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册，初始化消息
 */
public class RespRegisterBaiHuaHuaAck implements Parcelable {

    public String responseTime;
    public String tradeStatus;
    public String outTradeNo;
    public String creditLimit;         /*授信额度*/
    public String availableLimit;      /*可用额度*/
    public String interestFreeDays;    /*免息天数*/
    public String txnFeeRate;          /*交易费率*/
    public String dlqFeeRate;          /*逾期费率*/
    public String interestRate;        /*利率*/

    /**
     * Reads are by position only. Adding or reordering a field here without the matching write
     * shifts every later value; for example, tradeStatus would then receive the responseTime
     * string.
     */
    protected RespRegisterBaiHuaHuaAck(Parcel in) {
        responseTime = in.readString();
        tradeStatus = in.readString();
        outTradeNo = in.readString();
        creditLimit = in.readString();
        availableLimit = in.readString();
        interestFreeDays = in.readString();
        txnFeeRate = in.readString();
        dlqFeeRate = in.readString();
        interestRate = in.readString();
    }

    /**
     * Parcelable requires this field. Android calls it to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<RespRegisterBaiHuaHuaAck> CREATOR = new Creator<RespRegisterBaiHuaHuaAck>() {
        @Override
        public RespRegisterBaiHuaHuaAck createFromParcel(Parcel in) {
            return new RespRegisterBaiHuaHuaAck(in);
        }

        @Override
        public RespRegisterBaiHuaHuaAck[] newArray(int size) {
            return new RespRegisterBaiHuaHuaAck[size];
        }
    };

    /**
     * Leaves every field null. writeString accepts null and readString returns it, so a default
     * instance still round-trips.
     */
    public RespRegisterBaiHuaHuaAck(){}

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseTime);
        dest.writeString(tradeStatus);
        dest.writeString(outTradeNo);
        dest.writeString(creditLimit);
        dest.writeString(availableLimit);
        dest.writeString(interestFreeDays);
        dest.writeString(txnFeeRate);
        dest.writeString(dlqFeeRate);
        dest.writeString(interestRate);
    }
}
