package com.telterel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.json.Data;
import com.telterel.base.BaseApplication;
import com.telterel.config.ServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import stubserver.StubServer;

/** The app's Retrofit on ServerConfig.apiBaseUrl: common parameters, signature, cookies, and RxCache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OkHttpManagerTest {
    interface VersionApi {
        @FormUrlEncoded
        @POST("v1/trade/version/getVersionInfo")
        Observable<Data<Map<String, String>>> check(@FieldMap Map<String, String> form);
    }

    private StubServer server;
    private final List<StubServer.Request> requests = new ArrayList<>();
    private String status = "20000151";

    @Before
    public void setUp() throws Exception {
        server = new StubServer().route("/life/v1/trade/version/getVersionInfo", request -> {
            requests.add(request);
            return "{\"status\":\"" + status + "\",\"message\":\"m\",\"result\":{\"latest_version\":\"3.4.0\"}}";
        }).start();
        ServerConfig.apiBaseUrl = server.baseUrl() + "life/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VersionApi api() {
        return RetrofitFactory.createGsonRetrofit().create(VersionApi.class);
    }

    @Test
    public void requestCarriesCommonParamsSignatureAndCookies() {
        Data<Map<String, String>> data = api().check(Collections.singletonMap("version", "3.3.0")).blockingFirst();

        assertEquals("3.4.0", data.getResult().get("latest_version"));
        StubServer.Request request = requests.get(0);
        assertEquals("3.3.0", request.param("version"));
        assertEquals("app", request.param("_platform"));
        assertEquals("02", request.param("channel"));
        assertEquals("qbsh", request.param("_caller"));
        assertNotNull(request.param("_openUDID"));
        assertNotNull(request.param("_sign"));
        assertEquals("application/vnd.resthub.v2+json", request.headers.get("accept-resthub-spec"));

        HttpUrl url = HttpUrl.parse(ServerConfig.apiBaseUrl);
        OkHttpManager.getClient().cookieJar().saveFromResponse(url,
                Collections.singletonList(Cookie.parse(url, "SESSION=abc; Max-Age=3600")));
        api().check(Collections.<String, String>emptyMap()).blockingFirst();
        assertEquals("SESSION=abc", requests.get(1).headers.get("cookie"));
        assertTrue(OkHttpManager.getCookieString().startsWith("SESSION=abc"));

        // a session the server no longer knows: the cookies are dropped
        status = "20090151";
        assertFalse(ErrorHandlingObserver.checkResponse(api().check(Collections.<String, String>emptyMap()).blockingFirst(), false));
        assertEquals("", OkHttpManager.getCookieString());
    }

    @Test
    public void rxCacheAnswersFromDiskWhileFresh() {
        java.lang.reflect.Type type = new TypeToken<Data<Map<String, String>>>() { }.getType();
        Map<String, String> form = Collections.singletonMap("version", "3.3.0");

        RxCache.cachedFetch("version", 60_000, api().check(form), false, type).blockingFirst();
        Data<Map<String, String>> cached = RxCache.cachedFetch("version", 60_000, api().check(form), false, type).blockingFirst();
        assertEquals("3.4.0", cached.getResult().get("latest_version"));
        assertEquals(1, requests.size());

        RxCache.cachedFetch("version", 60_000, api().check(form), true, type).blockingFirst();
        assertEquals(2, requests.size());
    }
}
