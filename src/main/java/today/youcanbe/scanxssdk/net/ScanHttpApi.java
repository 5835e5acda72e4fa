/*
 * Reports each completed scan to a counting endpoint. The constructor stores the app identity, key
 * and labels. Each countApi call starts a thread that builds a CountBean, turns it into JSON, and
 * passes it with the key through DESedeEncrypt.encrypt. The result is sent as the multipart form
 * field "Data", with version and platform headers, and the reply is logged. Failures are only
 * printed, so callers never learn the outcome.
 */
package today.youcanbe.scanxssdk.net;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ScanHttpApi {

    public static final String LOG_TAG = "HttpApi";
    public static final String BaseUrl = "https://dev-apis.example";
    public static final String CountApi = "/facever/v1/apiCount";
    private String key = null;
    private String appPackageName = null;
    private String version = null;
    private String platform = null;
    private String channel = null;
    private String apiType = null;

    /**
     * The parameter order is package, version, key, platform, channel, apiType. Both scanners pass
     * their arguments positionally in this order.
     */
    public ScanHttpApi(String appPackageName, String version, String key, String platform, String channel, String apiType) {
        this.appPackageName = appPackageName;
        this.version = version;
        this.key = key;
        this.platform = platform;
        this.channel = channel;
        this.apiType = apiType;
    }

    public void countApi() {
        // A new thread and a new OkHttpClient are created per call. execute() is synchronous, and
        // Android rejects network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    Gson gson = new Gson();
                    CountBean countBean = new CountBean(channel, appPackageName, apiType);
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("Data", DESedeEncrypt.encrypt(key, gson.toJson(countBean)))
                            .build();
                    Request request = new Request.Builder()
                            .url(System.getProperty("scanxssdk.countUrl", BaseUrl + CountApi))
                            .addHeader("Content-Type", "multipart/form-data")
                            .addHeader("source", "android")
                            .addHeader("version", version)
                            .addHeader("platform", platform)
                            .post(requestBody)
                            .build();
                    Call call = client.newCall(request);
                    Response response = call.execute();
                    ResponseBody responseBody = response.body();
                    String strResult = "";
                    // With no body, the log line is the status code joined to its message, for
                    // example "404Not Found".
                    if (responseBody == null) {
                        strResult = response.code() + response.message();
                    } else {
                        strResult = responseBody.string();
                    }
                    Log.d(LOG_TAG, strResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
