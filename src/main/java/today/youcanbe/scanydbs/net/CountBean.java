/*
 * Defines the payload of one usage report: which channel, which app package and which OCR API was
 * used. It also provides the string constants that callers pass as those values.
 */
package today.youcanbe.scanydbs.net;

public class CountBean {
    /**
     * These three constants are the channel names a report may carry.
     */
    public static final String Channel_YDBS="YDBS";
    public static final String Channel_ST="ST";
    public static final String Channel_XS="XS";

    //bankCardOcr：银行卡OCR, IdCardOcr：身份证OCR, DrivingLicenseOcr：驾驶证OCR,
    // vehicleLicenseOcr：行驶证OCR,idNumberCheck：身份证二要素（姓名、身份证号）验证,liveBody:活体检测;
    public static final String ApiType_BankCardOcr="bankCardOcr";
    public static final String ApiType_IdCardOcr="idCardOcr";
    public static final String ApiType_DrivingLicenseOcr="drivingLicenseOcr";
    public static final String ApiType_VehicleLicenseOcr="vehicleLicenseOcr";
    public static final String ApiType_IdNumberCheck="idNumberCheck";
    public static final String ApiType_LiveBody="liveBody";

    public String channel;
    /**
     * ScanHttpApi fills this field with the host app's package name.
     */
    public String bundelId;
    /**
     * This field takes one of the ApiType constants above.
     */
    public String apiType;

    public CountBean(){}

    public CountBean( String channel, String bundelId, String apiType){
        this.channel=channel;
        this.bundelId=bundelId;
        this.apiType=apiType;
    }

}
