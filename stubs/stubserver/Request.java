package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the handlers see it: the form body, the query string, the headers and the
 * account its access-token belongs to.
 */
public class Request {

    private final HttpExchange exchange;
    private final Map<String, String> form;
    private final Map<String, String> query;
    private final Account user;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        try (InputStream in = exchange.getRequestBody()) {
            form = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        query = parse(exchange.getRequestURI().getRawQuery());
        user = store.byToken(header("access-token"));
    }

    /** The posted form fields (application/x-www-form-urlencoded, UTF-8). */
    public Map<String, String> form() {
        return form;
    }

    public String form(String name) {
        return form.get(name);
    }


    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The device id the app sends in its "mid" header. */
    public String mid() {
        return header("mid");
    }

    /** The logged-in account of the access-token header, or null. */
    public Account user() {
        return user;
    }


    private static Map<String, String> parse(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }
}
