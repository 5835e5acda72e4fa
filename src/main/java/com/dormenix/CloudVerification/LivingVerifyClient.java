/*
 * Sends a JSON login request to a liveness-check web service and turns the reply's RESULT field
 * into an int. verifyLiveness builds the body, posts it with the client from
 * HttpClientFactory.getHttpClient, parses the reply with Jackson into a Map, and returns -1 if any
 * step throws.
 */
package com.dormenix.CloudVerification;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LivingVerifyClient {
    private static String cachedValue = "";
    private static String cachedToken ="";
    private String logTag="CloudVerifier";
    //向活体校验服务提交用户名和密码，返回RESULT字段，失败时返回-1
    public  int verifyLiveness(String loginName, String pwd) {

        HttpResponse response ;
        // Stays -1 unless every step through parsing RESULT succeeds, because the catch block
        // leaves it unchanged.
        int result=-1;
        JSONObject reqRootObj=new JSONObject();
        JSONObject reqParam=new JSONObject();
        long startTime = System.currentTimeMillis();    //获取开始时间
        HttpClient httpclient = HttpClientFactory.getHttpClient();
        // Only a 5000 ms connect timeout is set in this method; no read timeout is set here.
        httpclient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        // The dormenix.verifyUrl system property overrides the endpoint; otherwise the built-in
        // URL is used.
        String cloudVerify=System.getProperty("dormenix.verifyUrl", "https://verify.example:8315/CreditFunc/livingVerifyCheckService");
        HttpPost httppost = new HttpPost(cloudVerify);
        try {
            Log.d(logTag,"checkValidity1: name = " + loginName);
            reqRootObj.put("loginName", loginName);
            reqRootObj.put("pwd", pwd);
            reqRootObj.put("serviceName", "LivingVerify");
            // param is sent as an empty JSON object.
            reqRootObj.put("param", reqParam);
            reqRootObj.put("reqType", "demo");
            StringEntity se = new StringEntity(reqRootObj.toString(), "utf-8");
            se.setContentEncoding("UTF-8");
            se.setContentType("application/json");

            httppost.setEntity(se);
            response = httpclient.execute(httppost);
            String resData = EntityUtils.toString(response.getEntity(), "UTF-8");
            long endTime = System.currentTimeMillis();      //获取结束时间
            Log.d("TAG","###########################run: resData = " + resData );
            Log.d(logTag,"checkValidity1: time = " + (endTime - startTime));
            ObjectMapper mapper = new ObjectMapper();
            Map map = mapper.readValue(resData, Map.class);
            // RESULT must arrive as a JSON string: {"RESULT":"1"} gives 1, while a numeric value
            // fails the String cast and a missing key makes parseInt throw, so both return -1.
            result= Integer.parseInt((String)map.get("RESULT"));

        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
