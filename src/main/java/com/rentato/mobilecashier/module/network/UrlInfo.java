/*
 * Composes the full URL of each cashier endpoint by joining a base host to a fixed path. sTest
 * picks the base for every getter. It starts false and nothing here changes it, so all getters use
 * HOST. HOST is empty until setHost runs, so calls made before then yield bare relative paths such
 * as "v1/cashier/trade_info".
 */
package com.rentato.mobilecashier.module.network;

/**
 * 网络请求绑定Url.
 * 文 件 名:  UrlInfo.java
 */

public class UrlInfo {
    private static boolean sTest = false;
    /**
     * Both test bases come from system properties read once at class load, each with the shown
     * fallback.
     */
    private static String HOST_Test = System.getProperty("cashier.sitHost", "https://sit-apis.pay.example/payment/");
    private static String HOST_Test1 = System.getProperty("cashier.devHost", "https://dev-apis.pay.example/payment/");
    private static String HOST = "";


    public static String getBankListUrl() {
        return sTest ? HOST_Test + "v1/cashier/bank_list.htm" : HOST + "v1/cashier/bank_list";
    }

    public static String getCardinfoUrl() {
        return sTest ? HOST_Test + "v1/cashier/cardinfo_query" : HOST + "v1/cashier/cardinfo_query";
    }

    public static String getCardinfoQueryUrl() {
        return sTest ? HOST_Test + "v1/cashier/cardinfo_query_v2" : HOST + "v1/cashier/cardinfo_query_v2";
    }

    public static String getIdVerifyUrl() {
        return sTest ? HOST_Test + "v1/cashier/id_verify_sms" : HOST + "v1/cashier/id_verify_sms";
    }

    public static String getMerBankcardsUrl() {
        return sTest ? HOST_Test + "v1/cashier/binding_card_list" : HOST + "v1/cashier/binding_card_list";
    }

    public static String getMerchtndmegUrl() {
        // Test and live paths differ here (sendmeg versus send_msg). They also differ by file
        // suffix for the bank list, short message send, password check and password verify URLs.
        return sTest ? HOST_Test + "v1/cashier/sendmeg" : HOST + "v1/cashier/send_msg";
    }

    public static String getNewTopayUrl() {
        return sTest ? HOST_Test + "v1/cashier/confirm_pay" : HOST + "v1/cashier/confirm_pay";
    }

    public static String getShortMegSendUrl() {
        return sTest ? HOST_Test + "v1/cashier/shortmeg_send.html" : HOST + "v1/cashier/shortmeg_send";
    }

    public static String getShortMegVerifyUrl() {
        return sTest ? HOST_Test + "v1/cashier/shortmeg_verify" : HOST + "v1/cashier/shortmeg_verify";
    }

    public static String getTopayUrl() {
        return sTest ? HOST_Test + "v1/cashier/old_card_pay" : HOST + "v1/cashier/old_card_pay";
    }

    public static String getTradeInfoUrl() {
        return sTest ? HOST_Test + "v1/cashier/trade_info" : HOST + "v1/cashier/trade_info";
    }

    public static String getTradeUrl() {
        return sTest ? HOST_Test + "v1/cashier/trade_result" : HOST + "v1/cashier/trade_result";
    }

    public static String getPasswordSetUrl() {
        return sTest ? HOST_Test + "v1/cashier/password_set" : HOST + "v1/cashier/password_set";
    }

    public static String getPasswordPayUrl() {
        return sTest ? HOST_Test + "v1/cashier/password_pay" : HOST + "v1/cashier/password_pay";
    }

    public static String getCheckPwd() {   //根据服务器获取用户是否设置密码
        return sTest ? HOST_Test + "v1/cashier/paypwdAware.html" : HOST + "v1/cashier/paypwdAware";
    }

    public static String getPasswordVerifyUrl() {
        return sTest ? HOST_Test + "v1/cashier/password_veirfy.html" : HOST + "v1/cashier/password_veirfy";
    }

    public static String getToAuthUrl() {   //渠道跳转鉴权的url
        return sTest ? HOST_Test + "v1/cashier/to_auth" : HOST + "v1/cashier/to_auth";
    }


    /**
     * Appends "/payment/" to the argument for both bases, so setHost("X") makes getTradeInfoUrl()
     * return "X/payment/v1/cashier/trade_info". An argument that ends in a slash therefore yields
     * a double slash.
     */
    public static void setHost(String mapHost) {
        HOST = mapHost + "/payment/";
        HOST_Test = mapHost + "/payment/";
    }
}
