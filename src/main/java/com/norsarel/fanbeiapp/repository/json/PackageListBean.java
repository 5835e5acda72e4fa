/*
 * Serializable holder of five strings, each starting as "". The values are exposed both as public
 * fields and through read-only getters, and toString lists all five.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class PackageListBean implements Serializable {
    private static final long serialVersionUID = 3516720558127138144L;

    /**
     * Public fields can still be assigned directly, so the getters return whatever was last
     * written, null included.
     */
    public String preferentialPrice = "";
    public String faceUserTypeCode = "";
    public String packageName = "";
    public String packageNo = "";
    public String originalprice = "";

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getFaceUserTypeCode() {
        return faceUserTypeCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    @Override
    public String toString() {
        // Quotes every value, for example packageName='' for a field never set.
        return "PackageListBean{" +
                "preferentialPrice='" + preferentialPrice + '\'' +
                ", faceUserTypeCode='" + faceUserTypeCode + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageNo='" + packageNo + '\'' +
                ", originalprice='" + originalprice + '\'' +
                '}';
    }
}
