package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend, in memory: a JDK HTTPS server behind the Proxy on 127.0.0.1
 * that the app is set to use, so every host the app names lands here and is routed by path alone.
 * Each path is a Handler registered by the *Paths classes listed in the static block below.
 */
public final class StubServer {

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Store STORE = new Store();
    private static HttpsServer server;

    static {
        UserPaths.register();
        Qr.register();
        CardPaths.register();
        FriendPaths.register();
        MessagePaths.register();
        MemberPaths.register();
        SetPaths.register();
        OssPaths.register();
    }

    private StubServer() {
    }

    /** Starts the server and the Proxy on 127.0.0.1:port once; later calls return the running server. */
    public static synchronized HttpServer start(int port) {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(Tls.context()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::serve);
            // A thread per exchange: a TLS connection the app opened but sent no request on would
            // hold the server's one thread and stall every later request.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            Proxy.start(port, server.getAddress().getPort());
        }
        return server;
    }

    public static Store store() {
        return STORE;
    }

    /** A path open to anyone. */
    public static void open(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** A path for a logged-in user: an unknown or missing access-token answers code 203. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, r -> r.user() == null ? Reply.json(203, "登录已失效，请重新登录", null) : handler.handle(r));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Not a route: an upload to the OSS bucket's stand-in, or a GET of an object it stored.
        if (!ROUTES.containsKey(path) && OssPaths.serve(exchange)) {
            return;
        }
        int status = 200;
        Reply reply;
        try {
            synchronized (STORE) {
                Handler handler = ROUTES.get(path);
                if (handler == null) {
                    System.out.println("Stub server: no path " + path);
                    status = 404;
                    reply = Reply.json(404, "没有这个接口: " + path, null);
                } else {
                    reply = handler.handle(new Request(exchange, STORE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.json(500, e.toString(), null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
