package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import com.norsarel.fanbeiapp.module.merchant.temporarydata.MerchantTemporary;
import java.util.List;

@Keep
public class MerchantInfoEntiy implements MerchantTemporary {
    public String categoryno;
    private String merchantno;
    private String merchantname;
    private String address;
    private String cityCode;
    private String areaname;
    private String painame;
    private String categoryName;
    private String subcategoryname;
    private String imageurl;
    private String phone;
    private String latitude;
    private String longitude;
    private String opentime;
    private String opentimeext;
    private String personaverage;
    private String album;
    private String activityno;
    private String refundmode;
    private String refundnote;
    private String returnrate;
    private String returnbeginamount;
    private String returnrate2;
    private String returnbegin2amount;
    private String topamount;
    private List<LableInfo> labels;
    private List<PriedsBean> prieds;
    private List<MerchantImageInfo> merchantImageList;
    public List<PackageListBean> packageList;
    public List<PriedListBean> priedList;

    public String getMerchantno() {
        return merchantno;
    }

    public void setMerchantno(String merchantno) {
        this.merchantno = merchantno;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getPainame() {
        return painame;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubcategoryname() {
        return subcategoryname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getOpentimeext() {
        return opentimeext;
    }

    public String getPersonaverage() {
        return personaverage;
    }

    public String getAlbum() {
        return album;
    }

    public String getActivityno() {
        return activityno;
    }

    public String getRefundmode() {
        return refundmode;
    }

    public String getRefundnote() {
        return refundnote;
    }

    public String getReturnrate() {
        return returnrate;
    }

    public String getReturnbeginamount() {
        return returnbeginamount;
    }

    public String getReturnrate2() {
        return returnrate2;
    }

    public String getReturnbegin2amount() {
        return returnbegin2amount;
    }

    public String getTopamount() {
        return topamount;
    }

    public List<LableInfo> getLabels() {
        return labels;
    }

    public List<PriedsBean> getPrieds() {
        return prieds;
    }

    public List<MerchantImageInfo> getMerchantImageList() {
        return merchantImageList;
    }

    public void setMerchantImageList(List<MerchantImageInfo> merchantImageList) {
        this.merchantImageList = merchantImageList;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    @Override
    public int getmType() {
        return 1;
    }
}
