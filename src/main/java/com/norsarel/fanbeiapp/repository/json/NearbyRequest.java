/*
 * Holds a reusable set of filter values: one int plus eleven strings, defaulting to 0 and "".
 * reset restores every field to those defaults, so one instance can serve repeated requests.
 * refundMode, isProduct and isVoucher have getters but no setters in this class, so they read as
 * their defaults until reset or reflection changes them.
 */
package com.norsarel.fanbeiapp.repository.json;

public class NearbyRequest {
    /**
     * 0 is both the initial value and the value reset restores.
     */
    private int nearbyType = 0;
    private String keyword = "";
    private String categoryNo = "";
    private String districtCode = "";
    private String areaCode = "";
    private String sort = "";
    private String refundMode = "";
    private String isProduct = "";
    private String isVoucher = "";
    private String showText = "";
    private String showText1 = "";
    private String showText2 = "";

    /**
     * Sets each field back to the same value as its initializer. A field added to the class but
     * not added here would keep its old value through a reset.
     */
    public void reset() {
        nearbyType = 0;
        keyword = "";
        categoryNo = "";
        districtCode = "";
        areaCode = "";
        sort = "";
        refundMode = "";
        isProduct = "";
        isVoucher = "";
        showText = "";
        showText1 = "";
        showText2 = "";
    }

    public int getNearbyType() {
        return nearbyType;
    }

    public void setNearbyType(int nearbyType) {
        this.nearbyType = nearbyType;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Stores null as given, with no fallback to "", so getKeyword may then return null. The other
     * setters behave the same way.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRefundMode() {
        return refundMode;
    }

    public String getIsProduct() {
        return isProduct;
    }

    public String getIsVoucher() {
        return isVoucher;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getShowText1() {
        return showText1;
    }

    public void setShowText1(String showText1) {
        this.showText1 = showText1;
    }

    public String getShowText2() {
        return showText2;
    }

    public void setShowText2(String showText2) {
        this.showText2 = showText2;
    }

    @Override
    public String toString() {
        // Prints the labels for categoryNo, districtCode, areaCode and refundMode in lower case,
        // for example categoryno='', so those printed keys differ from the field names.
        return "NearbyRequest{" +
                "nearbyType=" + nearbyType +
                ", keyword='" + keyword + '\'' +
                ", categoryno='" + categoryNo + '\'' +
                ", districtcode='" + districtCode + '\'' +
                ", areacode='" + areaCode + '\'' +
                ", sort='" + sort + '\'' +
                ", refundmode='" + refundMode + '\'' +
                ", isProduct='" + isProduct + '\'' +
                ", isVoucher='" + isVoucher + '\'' +
                ", showText='" + showText + '\'' +
                ", showText1='" + showText1 + '\'' +
                ", showText2='" + showText2 + '\'' +
                '}';
    }

}
