/*
 * Builds the JSON request bodies the cashier sends, one builder method per call, from strings the
 * caller passes in. Each builder makes a fresh JSONObject, puts id and token first, then adds its
 * call-specific keys and returns the object. No fields other than the shared instance are read or
 * written, so calls are independent and can run in any order. With the JSON library in use,
 * putting a null value removes the key, so a null argument simply leaves that key out of the body.
 * Several parameters are stored under keys named differently from the parameter, and the key
 * written decides what the body carries.
 */
package com.rentato.mobilecashier.module.network;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModel {
    /**
     * Created lazily by getInstance and then kept for the life of the class.
     */
    private static RequestModel instance;

    /**
     * Builds the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static RequestModel getInstance() {
        if (instance == null) {
            synchronized (RequestModel.class) {
                if (instance == null) {
                    instance = new RequestModel();
                }
            }
        }
        return instance;
    }


    /**
     * Carries the full card-add payment in fifteen keys. pwdType goes under passwordType and every
     * other argument under its own name.
     */
    public JSONObject getAddCardPay(String id, String token, String payPassword, String payTool, String cardType, String bankCode, String bankName, String pwdType, String cardNo,
                                    String cardExp, String holderIdType, String holderIdNo, String holderMobile, String holderName, String verifyCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("payPassword", payPassword);
            jsonObject.put("payTool", payTool);
            jsonObject.put("cardType", cardType);
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("bankName", bankName);
            jsonObject.put("passwordType", pwdType);
            jsonObject.put("cardNo", cardNo);
            jsonObject.put("cardExp", cardExp);
            jsonObject.put("holderIdType", holderIdType);
            jsonObject.put("holderIdNo", holderIdNo);
            jsonObject.put("holderMobile", holderMobile);
            jsonObject.put("holderName", holderName);
            jsonObject.put("verifyCode", verifyCode);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * Adds only cardNo to the shared id and token pair.
     */
    public JSONObject getCardInfo(String id, String token, String cardNo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("cardNo", cardNo);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * The third argument, named bhhAccessToken, is written under the payPassword key.
     */
    public JSONObject getCheckPwd(String id, String token, String bhhAccessToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("payPassword", bhhAccessToken);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * idNumber is sent as holderIdNo and accessCode as passwordType.
     */
    public JSONObject getIdVerify(String id, String token, String idNumber, String accessCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("holderIdNo", idNumber);
            jsonObject.put("passwordType", accessCode);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * The smallest body, holding just id and token, which every other builder also starts with.
     */
    public JSONObject getInfo(String id, String token) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * The bankName argument is written under the packageName key.
     */
    public JSONObject getMerberInfo(String id, String token, String bankName) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("packageName", bankName);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * smgType is sent as verifyCode, idNumber as holderIdNo and accessCode as passwordType.
     */
    public JSONObject getMsgVerify(String id, String token, String smgType, String idNumber, String accessCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("verifyCode", smgType);
            jsonObject.put("holderIdNo", idNumber);
            jsonObject.put("passwordType", accessCode);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * Argument names and keys do not match: bhhAccessToken goes to payPassword, bankName to cardId
     * and cardNo to cardType. Callers must pass values by the keys they fill; for example, the
     * sixth argument fills cardId.
     */
    public JSONObject getPasswordPay(String id, String token, String bhhAccessToken, String payTool, String bankCode, String bankName, String cardNo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("payPassword", bhhAccessToken);
            jsonObject.put("payTool", payTool);
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("cardId", bankName);
            jsonObject.put("cardType", cardNo);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * accessCodeType fills passwordType, idNumber fills holderIdNo and smgType fills verifyCode.
     * payPwd goes under payPassword.
     */
    public JSONObject getPasswrodSet(String id, String token, String payPwd, String accessCodeType, String idNumber, String smgType, String payTool) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("payPassword", payPwd);
            jsonObject.put("passwordType", accessCodeType);
            jsonObject.put("holderIdNo", idNumber);
            jsonObject.put("verifyCode", smgType);
            jsonObject.put("payTool", payTool);
        } catch (JSONException e) {

        }
        return jsonObject;
    }


    /**
     * Of the fourteen arguments, phoneNum becomes holderMobile, cardVerifyCode becomes cardCvv,
     * bankCard becomes cardNo and validDate becomes cardExp. idType becomes holderIdType, gateWay
     * becomes cardId and smgCode becomes verifyCode. Keys are put in a different order from the
     * parameters, which a JSON object ignores.
     */
    public JSONObject getSendmeg(String id, String token, String phoneNum, String cardType, String cardVerifyCode, String bankCard, String validDate, String idType, String idNumber, String gateWay, String holderName, String smgCode, String payTool, String bankCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("holderMobile", phoneNum);
            jsonObject.put("cardType", cardType);
            jsonObject.put("cardCvv", cardVerifyCode);
            jsonObject.put("cardNo", bankCard);
            jsonObject.put("cardExp", validDate);
            jsonObject.put("holderIdType", idType);
            jsonObject.put("holderIdNo", idNumber);
            jsonObject.put("verifyCode", smgCode);
            jsonObject.put("cardId", gateWay);
            jsonObject.put("holderName", holderName);
            jsonObject.put("payTool", payTool);
            jsonObject.put("bankCode", bankCode);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * Worked example: getTopay("7", "t1", "c9", "p2") returns
     * {"id":"7","token":"t1","cardId":"c9","payTool":"p2"}. So the argument named amout carries
     * the card id and gateWay carries the pay tool.
     */
    public JSONObject getTopay(String id, String token, String amout, String gateWay) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("token", token);
            jsonObject.put("cardId", amout);
            jsonObject.put("payTool", gateWay);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

}
