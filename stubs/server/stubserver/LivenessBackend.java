package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the liveness credential check (CreditFunc/livingVerifyCheckService). It is a
 * licence server: it always refuses (RESULT "0"), whatever login it is sent.
 */
public class LivenessBackend {

    public static void register(StubServer server) {
        server.route("/CreditFunc/livingVerifyCheckService", LivenessBackend::check);
    }

    private static Object check(StubServer.Request request) {
        JsonObject body = StubServer.GSON.fromJson(request.bodyText(), JsonObject.class);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("guid", UUID.randomUUID().toString());
        answer.put("RESULT", "0");
        answer.put("MESSAGE", "账号 " + body.get("loginName").getAsString() + " 无权使用活体检测服务");
        return answer;
    }
}
