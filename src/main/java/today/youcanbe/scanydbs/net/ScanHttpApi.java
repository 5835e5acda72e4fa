/*
 * Sends one usage report per call to a remote counting endpoint. The constructor stores the app
 * identity, key, platform, channel and API type. countApi then builds a CountBean from them,
 * serialises it with Gson and encrypts it with the key. It posts the result as a multipart form on
 * a new background thread and only logs the outcome.
 */
package today.youcanbe.scanydbs.net;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ScanHttpApi {
    public static final String LOG_TAG="HttpApi";
    public static final String BaseUrl="https://dev-apis.countservice.example";
    public static final String CountApi="/facever/v1/apiCount";
    private String key=null;
    private String appPackageName=null;
    private String version=null;
    private String platform=null;
    private String channel=null;
    private String apiType=null;

    public ScanHttpApi(String appPackageName,String version,String key,String platform,String channel,String apiType){
        this.appPackageName=appPackageName;
        this.version=version;
        this.key=key;
        this.platform=platform;
        this.channel=channel;
        this.apiType=apiType;

    }

    public void countApi(){
        // Each call starts its own thread and returns at once, so the caller never learns whether
        // the report arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client is created for every report.
                    OkHttpClient client=new OkHttpClient();
                    Gson gson=new Gson();
                    // The CountBean JSON is encrypted with key through DESedeEncrypt and sent as
                    // the single form field "Data".
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("Data", DESedeEncrypt.encrypt(key,gson.toJson(new CountBean(channel,appPackageName,apiType)))).build();
                    // The system property scanydbs.countUrl, when set, replaces the default
                    // BaseUrl+CountApi address. Version and platform travel as headers.
                    Request request = new Request.Builder().url(System.getProperty("scanydbs.countUrl", BaseUrl+CountApi)).addHeader("Content-Type", "multipart/form-data").addHeader("source","android").addHeader("version",version).addHeader("platform",platform).post(body).build();
                    Response response = client.newCall(request).execute();
                    ResponseBody responseBody = response.body();
                    // The body text is logged when present; otherwise the status code and message
                    // are logged together.
                    Log.d(LOG_TAG, responseBody == null ? response.code() + response.message() : responseBody.string());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();;
    }
}
