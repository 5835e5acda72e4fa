package stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the scan SDKs' usage counter (facever/v1/apiCount): the "Data" form field is the
 * CountBean JSON encrypted with the key of the app named by the platform header; each use is
 * counted per app and api type.
 */
public class ScanCountBackend {
    private static final Pattern DATA_FIELD = Pattern.compile("name=\"Data\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n");
    private final Map<String, String> appKeys;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    /** appKeys: platform (app id) to the app's key. */
    public ScanCountBackend(Map<String, String> appKeys) {
        this.appKeys = appKeys;
    }

    public ScanCountBackend register(StubServer server) {
        server.route("/facever/v1/apiCount", this::count);
        return this;
    }

    /** Uses counted so far for one app (platform) and api type. */
    public int count(String platform, String apiType) {
        return counts.getOrDefault(platform + "/" + apiType, 0);
    }

    private Object count(StubServer.Request request) throws java.io.IOException {
        String platform = request.headers.get("platform");
        String key = appKeys.get(platform);
        Matcher data = DATA_FIELD.matcher(request.bodyText());
        if (key == null || !data.find()) {
            return Collections.singletonMap("code", "1");
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 24), "DESede"));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(data.group(1))), "UTF-8");
            JsonObject bean = StubServer.GSON.fromJson(json, JsonObject.class);
            int count = counts.merge(platform + "/" + bean.get("apiType").getAsString(), 1, Integer::sum);
            System.out.println("[ScanCountBackend] " + platform + " " + bean.get("apiType").getAsString() + ": " + count);
            return Collections.singletonMap("code", "0");
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return Collections.singletonMap("code", "2");
        }
    }
}
