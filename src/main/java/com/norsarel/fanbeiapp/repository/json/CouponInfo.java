package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;
import java.util.List;

@Keep
public class CouponInfo implements Serializable {
    private String serialno;
    private String starttime;
    private String isFailure;
    private List<CityInfo> citys;
    private String userAmount;
    private String couponName;
    private String amount;
    private String usebeginamt;
    private String endtime;
    private String role;
    private String canUse;
    private String unReason;
    private String isSelect;

    public String getSerialno() {
        return serialno;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getIsFailure() {
        return isFailure;
    }

    public List<CityInfo> getCitys() {
        return citys;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getAmount() {
        return amount;
    }

    public String getUsebeginamt() {
        return usebeginamt;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getRole() {
        return role;
    }

    public String getCanUse() {
        return canUse;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public String getUnReason() {
        return unReason;
    }

    public void setUnReason(String unReason) {
        this.unReason = unReason;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public static class CityInfo implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
