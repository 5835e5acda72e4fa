/*
 * Collects shared values: counts and millisecond durations, fixed code strings, the storage keys
 * AppPrefs reads and writes, the default city used by AppPrefs.setDefaultCity, request result
 * codes and payment type code strings. The final primitive and String fields are compile-time
 * constants that Java inlines into the classes using them, so a changed value reaches a caller
 * only when that caller is recompiled. The PREFERENCE_KEY_* fields, ANDROIDVERSION and DEATAILSDB
 * are not final and are read at run time.
 */
package com.telterel.config;

import android.support.annotation.Keep;

@Keep
public class Constant {

    public static final int VALIDETE_CODE_WATING_TIME_MAX = 60;
    public static final int RETRY_COUNT = 3;
    /**
     * Durations are in milliseconds: one minute is 60 × 1000 = 60,000, and one hour is 60 × 60,000
     * = 3,600,000, computed in long.
     */
    public static final long TIME_ONE_MINITUE = 60 * 1000;
    public static final long TIME_ONE_SECOND = 1000;
    public static final long TIME_ONE_HOUR = 60 * TIME_ONE_MINITUE;

    public static final String AD = "20170830117934";
    public static final String TAGNO = "20171130100065";
    public static final String ORGNO = "O201501011000000000";

    public static final String ERROR_LOGOUT = "20090151";
    public static final String EXIT = "20091151";
    public static final String SUCCESS_CODE = "20000151";

    /**
     * Because these keys are non-final, reassigning one makes later AppPrefs reads and writes use
     * the new key, and entries stored under the old key are no longer found.
     */
    public static String PREFERENCE_KEY_USER_TOKEN_INFO = "user_token_info";
    public static String PREFERENCE_KEY_USER_LOGIN_INFO = "user_login_info";
    public static String PREFERENCE_KEY_USER_INFO = "user_info";
    public static String PREFERENCE_KEY_USER_JPUSH_ALIAS = "jpush_alias";
    public static String PREFERENCE_KEY_USER_LOCATION = "user_location";
    public static String PREFERENCE_KEY_USER_REGEOCODEADDRESS = "user_regeocodeAddress";
    public static String PREFERENCE_KEY_USER_PHONE = "user_phone";
    public static String PREFERENCE_KEY_FIRST_USING = "first_using";
    public static String PREFERENCE_KEY_OPEN_CITYS_RESP = "open_citys_resp";
    public static String PREFERENCE_KEY_PROVIN_CITY_DIST_RESP = "provin_city_dist_resp";
    public static String PREFERENCE_KEY_CATEGORYS = "categorys";
    public static String PREFERENCE_KEY_SHANGQUANS = "shangquans";
    public static String PREFERENCE_KEY_SELECTCITY = "selectcity";
    public static String PREFERENCE_KEY_LAST_SELECTCITY = "lastSelectcity";
    public static String PREFERENCE_KEY_SELECTCITYCODE = "selectcitycode";
    public static String PREFERENCE_KEY_SELECTCITYSITETYPE = "selectcitysitetype";
    public static String PREFERENCE_KEY_MAPSELECTCITYCODE = "mapselectcitycode";
    public static String PREFERENCE_KEY_PAGE_SWITCHING = "page_switching_status";
    public static String PREFERENCE_KEY_PAGE_SWITCHING1 = "page_switching_status1";
    public static String ANDROIDVERSION = "ANDROID_USER_VERSION";
    public static String DEATAILSDB = "MDEATAILSDB";

    public static final int WEB_SUCCESS = 200;



    public static final double LATITUDE = 31.164490;
    public static final double LONGITUDE = 121.385902;

    /**
     * AppPrefs.setDefaultCity stores these three values when the city query returns no rows.
     * SELECTCITYAD holds the same value as SELECTCITYCODE but is not read there.
     */
    public static final String SELECTCITY = "上海";
    public static final String SELECTCITYAD = "310000";
    public static final String SELECTCITYCODE = "310000";
    public static final String SELECTCITYSITETYPE = "1";

    /**
     * Five distinct values, 10001 to 10005, so each result can be matched on its own.
     */
    public static final int CHOOSE_COUPON_RESULTCODE = 10001;
    public static final int PAYSUCC_COMMENT_RESULTCODE = 10002;
    public static final int PAYSUCC_PRESS_BACK_RESULTCODE = 10003;
    public static final int HEADER_SELECT_RESULTCODE = 10004;
    public static final int INVOICE_DETAIL_RESULTCODE = 10005;

    /**
     * SHUAKA and POS share "06", and CHULIZHONG and HONGBAO share "11". Using both of a pair as
     * case labels in one switch is a compile error for a duplicate label, and equals cannot tell
     * them apart.
     */
    public static final String SHUAKA = "06";
    public static final String KUAIJIE = "02";
    public static final String WEIXIN = "03";
    public static final String GONGZHONGHAO = "05";
    public static final String POS = "06";
    public static final String ALIPAY_7 = "07";
    public static final String ALIPAY_8 = "08";
    public static final String ALIPAY_4 = "04";
    public static final String XIANJIN = "01";
    public static final String WEIZHIFU = "10";
    public static final String CHULIZHONG = "11";
    public static final String HONGBAO = "11";
    public static final String JIAOYICHENGGONG = "20";
    public static final String ZHIFUCHENGGONG = "12";

    public static final String FROM = "from";

    public static final String PAYSDK_WEIXIN = "23";
    public static final String PAYSDK_ALIPAY = "24";
    public static final String PAYSDK_SWHITE = "26";

    public static final String PACKAGE_STATUS = "00000000";
    public static final String PACKAGE_STATUS01= "RULE500001";


    public static final String INVOICEID = "invoiceId";
    public static final String INVOICEHEADITEM = "invoiceHeadItem";
}
