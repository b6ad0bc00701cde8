package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The stub server's port, the proxy the app is set to use for https: a "CONNECT host:443" is
 * answered "200 Connection established" and its bytes are relayed to the HTTPS server. Nothing
 * else is served.
 */
final class Proxy {

    private Proxy() {
    }

    /** Accepts on 127.0.0.1:port, on a daemon thread, relaying to the local port given. */
    static void start(int port, int httpsPort) {
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                daemon(() -> relay(client, httpsPort));
            }
        });
    }

    private static void relay(Socket client, int httpsPort) throws IOException {
        try (client) {
            InputStream in = client.getInputStream();
            if (!new String(head(in), StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
                return;
            }
            try (Socket backend = new Socket("127.0.0.1", httpsPort)) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> {
                    in.transferTo(backend.getOutputStream());
                    backend.shutdownOutput();
                });
                backend.getInputStream().transferTo(client.getOutputStream());
            }
        }
    }

    /** The request line and headers, up to and with the empty line. */
    private static byte[] head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    private static void daemon(IoRunnable task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // the other side closed
            }
        }, "stub proxy");
        thread.setDaemon(true);
        thread.start();
    }

    private interface IoRunnable {
        void run() throws IOException;
    }
}
