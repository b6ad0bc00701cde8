package stubserver;

import com.google.gson.JsonObject;

/**
 * One registered user. Its non-transient fields carry the names of the app's UserInfoBean, so
 * info() is the bean's JSON.
 */
public class Account {

    public int user_id;
    /** The login phone number. */
    public String user_name;
    /** md5 of the password, lower-case hex, as the app sends it. */
    public transient String user_pass;
    public String name = "";
    public String avatar = "";
    public String im_token;
    public String push_alias;

    /** The UserInfoBean JSON of this account with the given access token. */
    public JsonObject info(String accessToken) {
        JsonObject o = Reply.GSON.toJsonTree(this).getAsJsonObject();
        o.addProperty("access_token", accessToken);
        return o;
    }
}
