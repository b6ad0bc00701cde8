package stubserver;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A reply body with its content type: the JSON {code, info, data} that BaseModel and
 * BaseListModel read, or a picture or page.
 */
public class Reply {

    static final Gson GSON = new Gson();

    final String type;
    final byte[] body;

    public Reply(String type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    /** Code 200 with a short message and the data (a map, a list or a record; null leaves it out). */
    public static Reply ok(String info, Object data) {
        return json(200, info, data);
    }

    public static Reply ok(String info) {
        return json(200, info, null);
    }

    /** Code 400 with the reason in info. */
    public static Reply fail(String info) {
        return json(400, info, null);
    }

    public static Reply json(int code, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("info", info);
        m.put("data", data);
        return new Reply("application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply("image/png", out.toByteArray());
    }

    public static Reply html(String page) {
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
