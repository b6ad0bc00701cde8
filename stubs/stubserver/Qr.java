package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The QR pictures of the users' cards: /App/Other/qr?text=... draws a real QR code of the text.
 * A card's text ends in "=<user id>", which the app's scanner splits off.
 */
public final class Qr {

    private Qr() {
    }

    static void register() {
        StubServer.open("/App/Other/qr", r -> new Reply("image/png", png(r.query("text"))));
    }

    /** The text of user id's card QR code. */
    public static String text(int userId) {
        return "https://messenger.example/App/Friend/card?user_id=" + userId;
    }

    /** The address of the picture of user id's card QR code. */
    public static String url(int userId) {
        return "https://messenger.example/App/Other/qr?text=" + URLEncoder.encode(text(userId), StandardCharsets.UTF_8);
    }

    public static byte[] png(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return Reply.png(image).body;
    }
}
