package stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stand-in for the H5 host (ServerConfig.h5Url = base + "h5"): serves the pages under
 * stubs/server/stubserver/h5, with {base} replaced by the server's own address so that their
 * qianbao:// bridge requests reach this server.
 */
public final class H5Backend {
    /** Also turns the "{h5}page" links of the app's seeded adverts and messages into this server's page URLs. */
    public static void register(StubServer server, AppBackend app) {
        for (String table : new String[] {"adverts", "messages"}) {
            for (Map<String, Object> row : app.data.get(table)) {
                row.put("content", String.valueOf(row.get("content")).replace("{h5}", server.baseUrl() + "h5/"));
            }
        }
        server.route("/h5/", r -> {
            File page = new File(System.getProperty("user.dir"), "stubs/server/stubserver/h5/" + new File(r.path).getName());
            if (!page.isFile()) return null;
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8)
                    .replace("{base}", server.baseUrl()).getBytes(StandardCharsets.UTF_8);
        });
    }
}
