package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the upload credential path /App/Other/get_token and for the OSS bucket the app
 * uploads pictures to: a PUT carrying an issued credential in Authorization stores the bytes
 * under the URL's path, and a GET of that path serves them back.
 */
final class OssPaths {

    /** The credentials get_token issued. */
    private static final Set<String> CREDENTIALS = new HashSet<>();
    /** The uploaded objects by path. */
    private static final Map<String, byte[]> OBJECTS = new HashMap<>();

    private OssPaths() {
    }

    static void register() {
        StubServer.route("/App/Other/get_token", r -> {
            String credential = "OSS " + UUID.randomUUID().toString().replace("-", "");
            CREDENTIALS.add(credential);
            return Reply.ok("获取成功", credential);
        });
    }

    /**
     * Answers a PUT (an upload) or a GET of a stored object, and tells whether it did; any other
     * request is left to the routes.
     */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body = new byte[0];
        synchronized (StubServer.store()) {
            if (exchange.getRequestMethod().equals("PUT")) {
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] bytes = in.readAllBytes();
                    if (CREDENTIALS.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
                        OBJECTS.put(path, bytes);
                    } else {
                        status = 403;
                    }
                }
            } else if (exchange.getRequestMethod().equals("GET") && OBJECTS.containsKey(path)) {
                body = OBJECTS.get(path);
            } else {
                return false;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }
}
