/*
 * Checks for app updates and uploads files through UpdateApi. checkUpdate uses a Gson Retrofit,
 * while uploadFile and fetchText use a scalars Retrofit, so their replies arrive as a raw body or
 * a string. uploadFile turns each option into a text part and the file path into a file part
 * before calling the API.
 */
package com.norsarel.fanbeiapp.repository;

import io.reactivex.Observable;

import com.telterel.http.RetrofitFactory;
import com.norsarel.fanbeiapp.repository.api.UpdateApi;
import com.norsarel.fanbeiapp.repository.json.CheckUpdate;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Repository for checking the app update
 */
public class UpdateRepository {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile UpdateRepository instance;

    private UpdateRepository() {

    }

    /**
     * Uses double-checked locking, so the lock is taken only while instance is still null.
     */
    public static UpdateRepository getInstance() {
        if (instance == null) {
            synchronized (UpdateRepository.class) {
                if (instance == null) {
                    instance = new UpdateRepository();
                }
            }
        }
        return instance;
    }

    public Observable<Data<CheckUpdate>> checkUpdate(Map<String, String> options) {
        return RetrofitFactory.createGsonRetrofit().create(UpdateApi.class)
                .checkUpdate(options);
    }

    private MultipartBody.Part createFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's file name is the last segment of the path; for example, "/sdcard/logs/a.txt"
        // gives "a.txt".
        MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
        return part;
    }

    private RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), text);
    }

    public Observable<ResponseBody> uploadFile(Map<String, String> options,
                                      String partName, String filePath) {
        MultipartBody.Part part = createFilePart(partName, filePath);
        HashMap<String, RequestBody> map = new HashMap<>();
        // Each option becomes its own form field under the same key. With empty options, only the
        // file part is sent.
        for (Map.Entry<String, String> e : options.entrySet()) {
            RequestBody bd = createTextBody(e.getValue());
            map.put(e.getKey(), bd);
        }
        return RetrofitFactory.createScalarsRetrofit().create(UpdateApi.class)
                .uploadFile(map, part);
    }

    public Observable<String> fetchText(String url) {
        return RetrofitFactory.createScalarsRetrofit().create(UpdateApi.class)
                .fetchUrl(url);
    }
}
