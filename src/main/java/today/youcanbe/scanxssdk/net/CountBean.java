/*
 * The payload that ScanHttpApi serialises with Gson to report one scan. The constants supply the
 * channel and API-type values. Gson uses the field names as JSON keys, so renaming a field such as
 * bundelId changes what is sent.
 */
package today.youcanbe.scanxssdk.net;

/**
 * 上传扫描api量数据
 */

public class CountBean {

    public static final String Channel_XS = "XS";

    public static final String Channel_ST = "ST";

    public static final String ApiType_IdNumberCheck = "idNumberCheck";

    public static final String ApiType_LiveBody = "liveBody";

    public static final String ApiType_BankCardOcr = "bankCardOcr";

    public static final String ApiType_IdCardOcr = "idCardOcr";

    public static final String ApiType_DrivingLicenseOcr = "drivingLicenseOcr";

    public static final String ApiType_VehicleLicenseOcr = "vehicleLicenseOcr";

    /**
     * 渠道，替换成自己的渠道统计标识
     */
    public String channel;

    /**
     * 包名bundelId
     */
    public String bundelId;

    /**
     * 扫描类型
     */
    public String apiType;

    /**
     * Public fields and a no-argument constructor let Gson build and fill instances.
     */
    public CountBean() {
    }

    public CountBean(String channel, String bundelId, String apiType) {
        this.channel = channel;
        this.bundelId = bundelId;
        this.apiType = apiType;
    }
}
