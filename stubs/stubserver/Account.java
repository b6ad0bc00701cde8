package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
    /** "1" male, "2" female. */
    public String sex = "1";
    public String wx = "";
    public String qq = "";
    public String email = "";
    /** Which card fields other users see: "1" shown, "0" hidden. */
    public String tel_is_open = "1";
    public String zuoji_is_open = "1";
    public String email_is_open = "1";
    /** The common phone numbers, as MobileBean {mobile}. */
    public List<Mobile> mobile_list = new ArrayList<>();
    /** The work units and the schools the user saved (work and education screens). */
    public transient List<Store.Job> jobs = new ArrayList<>();
    public transient List<Store.Study> studies = new ArrayList<>();

    public static class Mobile {
        public String mobile;

        public Mobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /** The name, else the login phone. */
    public String nameOrPhone() {
        return name.isEmpty() ? user_name : name;
    }

    /** The UserInfoBean JSON of this account with the given access token. */
    public JsonObject info(String accessToken) {
        JsonObject o = Reply.GSON.toJsonTree(this).getAsJsonObject();
        o.addProperty("access_token", accessToken);
        return o;
    }
}
