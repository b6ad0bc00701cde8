package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The member paths of the settings screens: the user's own profile and card, the card's show/hide
 * flags, the common phone numbers, and changing the login phone and the password.
 */
final class MemberPaths {

    private MemberPaths() {
    }

    static void register() {
        StubServer.route("/App/Member/set_default", r -> Reply.ok("获取成功", profile(r.user())));
        StubServer.route("/App/Member/set_submit", MemberPaths::setSubmit);
        StubServer.route("/App/Member/card_default", r -> Reply.ok("获取成功", card(r.user())));
        StubServer.route("/App/Member/card_submit", r -> {
            Account a = r.user();
            a.tel_is_open = r.form("tel_is_open");
            a.zuoji_is_open = r.form("zuoji_is_open");
            a.email_is_open = r.form("email_is_open");
            return Reply.ok("设置成功");
        });
        StubServer.route("/App/Member/mobile_default", r -> Reply.ok("获取成功", r.user().mobile_list));
        StubServer.route("/App/Member/mobile_submit", r -> {
            r.user().mobile_list.clear();
            for (String mobile : r.form("mobiles").split(",")) {
                r.user().mobile_list.add(new Account.Mobile(mobile));
            }
            return Reply.ok("保存成功");
        });
        StubServer.route("/App/Member/change_code", r -> UserPaths.smsCode(r, false));
        StubServer.route("/App/Member/change_submit", MemberPaths::changeSubmit);
        StubServer.route("/App/Member/password_change", r -> {
            Account a = r.user();
            if (!a.user_pass.equals(r.form("old_pass"))) {
                return Reply.fail("原密码错误");
            }
            a.user_pass = r.form("new_pass");
            return Reply.ok("密码修改成功", a.info(r.header("access-token")));
        });
    }

    /** The user's own profile (UserInfoBean), with avatar_thumb, which the profile screen shows. */
    static JsonObject profile(Account a) {
        JsonObject o = Reply.GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("avatar_thumb", a.avatar);
        return o;
    }

    /**
     * The user's card: the profile with the QR picture and the first work unit's company,
     * department and position, landline, e-mail and address.
     */
    static JsonObject card(Account a) {
        JsonObject o = profile(a);
        o.addProperty("qr_url", Qr.url(a.user_id));
        if (!a.jobs.isEmpty()) {
            Store.Job job = a.jobs.get(0);
            o.addProperty("company_name", job.company_name);
            o.addProperty("section_position", job.section_name + " " + job.position_name);
            o.addProperty("zuoji", job.zuoji);
            o.addProperty("email", job.email);
            o.addProperty("address", job.address);
        }
        return o;
    }

    /** Saves the profile fields the request names: name and sex, avatar, email, qq or wx. */
    private static Reply setSubmit(Request r) {
        Account a = r.user();
        a.name = r.form().getOrDefault("name", a.name);
        a.sex = r.form().getOrDefault("sex", a.sex);
        a.avatar = r.form().getOrDefault("avatar", a.avatar);
        a.email = r.form().getOrDefault("email", a.email);
        a.qq = r.form().getOrDefault("qq", a.qq);
        a.wx = r.form().getOrDefault("wx", a.wx);
        return Reply.ok("修改成功");
    }

    /**
     * Moves the account to the new phone once the SMS code sent to it matches; a password given
     * in plain text (new_pass) becomes the login password, stored as the md5 the login sends.
     */
    private static Reply changeSubmit(Request r) throws Exception {
        Store store = StubServer.store();
        Account a = r.user();
        String phone = r.form("new_user_name");
        if (!a.user_name.equals(r.form("old_user_name"))) {
            return Reply.fail("原手机号码不正确");
        }
        if (store.account(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!store.checkSms(phone, r.form("code"))) {
            return Reply.fail("短信验证码错误");
        }
        a.user_name = phone;
        String pass = r.form("new_pass");
        if (!pass.isEmpty()) {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(pass.getBytes(StandardCharsets.UTF_8));
            a.user_pass = String.format("%032x", new BigInteger(1, md5));
        }
        return Reply.ok("手机号修改成功");
    }
}
