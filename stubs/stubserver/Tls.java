package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTPS server's certificate: a self-signed key pair that the JDK's keytool makes at start,
 * for every host the app names, and which this JVM is then set to trust (javax.net.ssl.trustStore).
 */
final class Tls {

    private static final String HOSTS = "dns:messenger.example,dns:api.example,dns:app-host.example,"
            + "dns:app-server.example,dns:app.example,dns:callback-host.example,dns:callback.example,"
            + "dns:oss-cn-beijing.aliyuncs.com,dns:onechat.oss-cn-beijing.aliyuncs.com";
    private static final String PASSWORD = "stubserver";

    private Tls() {
    }

    /** Makes the key pair, trusts its certificate and gives the server's context that uses it. */
    static SSLContext context() throws Exception {
        File dir = Files.createTempDirectory("stubserver").toFile();
        File store = new File(dir, "stub.p12");
        dir.deleteOnExit();
        store.deleteOnExit();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(List.of(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=messenger.example", "-ext", "SAN=" + HOSTS,
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD))
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool: " + out);
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
