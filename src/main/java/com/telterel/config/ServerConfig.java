/*
 * Holds server addresses and a debug flag in public mutable static fields. The static block fills
 * them with environment 2's addresses and sets currentEnv. applyEnv then overwrites debugMode,
 * apkUrl, apiBaseUrl, imageBaseUrl, paymentUrl, h5Url, shortUrl, apiHost and shareUrl for the
 * chosen environment, taking paymentUrl from sitPaymentUrl, prePaymentUrl or releasePaymentUrl.
 * ServerEnv turns the integer into an environment in both places. Code that copies these fields
 * before applyEnv runs keeps the startup values.
 */
package com.telterel.config;

public class ServerConfig {

    public static String apiBaseUrl;
    public static String imageBaseUrl;
    public static String paymentUrl;
    public static String sitPaymentUrl;
    public static String prePaymentUrl;
    public static String releasePaymentUrl;
    public static boolean debugMode;


    public static String h5Url;

    public static String shareUrl;
    public static String apiHost;

    public static String shortUrl;
    public static String apkUrl;

    static {
        // fromValue(2) yields REL_DONE_ENV. The URLs below equal those applyEnv(2) assigns, but
        // debugMode is true here while applyEnv(2) sets it to false.
        currentEnv = ServerEnv.fromValue(2);
        debugMode = true;
        apiBaseUrl = "https://apis.service.example/life/";
        imageBaseUrl = "http://img0.site.example/public/images/";
        paymentUrl = "https://apis.service.example/payment/";
        sitPaymentUrl = "https://sit-apis.service.example/payment/";
        prePaymentUrl = "https://pre-apis.service.example/payment/";
        releasePaymentUrl = "https://apis.service.example/payment/";
        h5Url = "http://h5.site.example";

        shortUrl = "http://s.site.example";
        apiHost = "apis.service.example";
        shareUrl = "http://s.site.example/";
        apkUrl = "http://s.site.example/app/app.apk";
    }

    // initialized after the static block so that it sees the default h5Url
    public static final String h5DetailUrl = h5Url + "/detail";

    /**
     * Within this class only the static block assigns it. applyEnv leaves it unchanged, so after
     * applyEnv(0) it still reads REL_DONE_ENV.
     */
    public static ServerEnv currentEnv;

    /**
     * Any int other than 1 or 2 maps to DEV_DONE_ENV, so applyEnv(5) applies the same values as
     * applyEnv(0). Fields that no case assigns, such as the three payment base URLs and
     * h5DetailUrl, keep their values.
     */
    public static void applyEnv(int env) {

        switch (ServerEnv.fromValue(env)) {
            case DEV_DONE_ENV:
                debugMode = true;
                apkUrl = "http://s.site-test.example/app/app.apk";
                imageBaseUrl = "http://img0.site.example/public/imagestest/";
                apiBaseUrl = "http://203.0.113.10:10982/life/";
                paymentUrl = sitPaymentUrl;
                h5Url = "http://10.10.13.12:8001";
                shortUrl = "http://test.site.example:23480/s";
                apiHost = "203.0.113.10";
                shareUrl = "http://test.site-test.example/";
                break;

            case REL_PRE_ENV:
                debugMode = false;
                apkUrl = "http://s.site-test.example/app/app.apk";
                apiBaseUrl = "https://pre-apis.service.example/life/";
                imageBaseUrl = "http://img0.site.example/public/images/";
                paymentUrl = prePaymentUrl;
                h5Url = "http://h5.site.example";
                shortUrl = "http://s.site.example";
                apiHost = "pre-apis.service.example";
                shareUrl = "http://s.site.example/";
                break;

            case REL_DONE_ENV:
                debugMode = false;
                apkUrl = "http://s.site.example/app/app.apk";
                apiBaseUrl = "https://apis.service.example/life/";
                imageBaseUrl = "http://img0.site.example/public/images/";
                paymentUrl = releasePaymentUrl;
                h5Url = "http://h5.site.example";
                shortUrl = "http://s.site.example";
                apiHost = "apis.service.example";
                shareUrl = "http://s.site.example/";
                break;

            default:
                debugMode = true;
                apkUrl = "http://s.site.example/app/app.apk";
                apiBaseUrl = "http://203.0.113.10:10982/life/";
                imageBaseUrl = "http://img0.site.example/public/imagestest/";
                paymentUrl = sitPaymentUrl;
                h5Url = "http://10.10.13.12:8001";
                shortUrl = "http://test.site.example:23480/s";
                apiHost = "203.0.113.10";
                shareUrl = "http://test.site-test.example/";
                break;
        }
    }

    /**
     * The constructor stores value, but fromValue matches on literal ints, so changing a number in
     * the constant list does not change the mapping.
     */
    public enum ServerEnv {
        DEV_DONE_ENV(0), REL_PRE_ENV(1), REL_DONE_ENV(2);

        private int value;

        private ServerEnv(int value) {
            this.value = value;
        }

        public static ServerEnv fromValue(int value) {
            switch (value) {
                case 0:
                    return DEV_DONE_ENV;
                case 1:
                    return REL_PRE_ENV;
                case 2:
                    return REL_DONE_ENV;
                default:
                    return DEV_DONE_ENV;
            }
        }
    }
}
