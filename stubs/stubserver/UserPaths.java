package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

/**
 * The account paths: log in and out, register, forgot password, the picture codes and the user
 * agreement page.
 */
final class UserPaths {

    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>用户须知</title></head><body>"
            + "<h3>一信用户须知</h3>"
            + "<p>1. 注册时请使用本人手机号码，一个手机号码只能注册一个账号。</p>"
            + "<p>2. 请妥善保管账号和密码，因个人保管不当造成的损失由用户自行承担。</p>"
            + "<p>3. 您填写的名片、学业和工作信息仅向您的好友展示，您可以在设置中选择公开的联系方式。</p>"
            + "<p>4. 请勿利用本应用发布违法、骚扰或侵犯他人权益的内容。</p>"
            + "</body></html>";

    private UserPaths() {
    }

    static void register() {
        StubServer.open("/App/User/login", UserPaths::login);
        StubServer.route("/App/User/logout", r -> {
            StubServer.store().logout(r.header("access-token"));
            return Reply.ok("退出成功");
        });
        StubServer.open("/App/User/reg_img", UserPaths::picture);
        StubServer.open("/App/User/retrieve_img", UserPaths::picture);
        StubServer.open("/App/User/change_img", UserPaths::picture);
        StubServer.open("/App/User/reg_code", r -> smsCode(r, false));
        StubServer.open("/App/User/retrieve_code", r -> smsCode(r, true));
        StubServer.open("/App/User/reg", UserPaths::reg);
        StubServer.open("/App/User/retrieve", UserPaths::retrieve);
        StubServer.open("/App/Webview/reg", r -> Reply.html(AGREEMENT));
    }

    private static Reply login(Request r) {
        Store store = StubServer.store();
        Account a = store.account(r.form("user_name"));
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!a.user_pass.equals(r.form("user_pass"))) {
            return Reply.fail("密码错误");
        }
        return Reply.ok("登录成功", a.info(store.login(a)));
    }

    /** Draws the picture code kept for the mid of the query string. */
    private static Reply picture(Request r) throws IOException {
        String code = StubServer.store().newPictureCode(r.query("mid"));
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        Random random = StubServer.store().random;
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 8 + i * 22, 30 - random.nextInt(6));
        }
        g.dispose();
        return Reply.png(image);
    }

    /** Checks the picture code of the request's mid, then sends an SMS code to user_name. */
    static Reply smsCode(Request r, boolean registered) {
        Store store = StubServer.store();
        String phone = r.form("user_name");
        if (!store.checkPicture(r.mid(), r.form("code"))) {
            return Reply.fail("图片验证码错误");
        }
        if (registered && store.account(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!registered && store.account(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        store.sendSms(phone);
        return Reply.ok("验证码已发送");
    }

    private static Reply reg(Request r) {
        Store store = StubServer.store();
        String phone = r.form("user_name");
        if (store.account(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!store.checkSms(phone, r.form("code"))) {
            return Reply.fail("短信验证码错误");
        }
        Account a = store.addAccount(phone, r.form("user_pass"));
        return Reply.ok("注册成功", a.info(store.login(a)));
    }

    private static Reply retrieve(Request r) {
        Store store = StubServer.store();
        Account a = store.account(r.form("user_name"));
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.checkSms(a.user_name, r.form("code"))) {
            return Reply.fail("短信验证码错误");
        }
        a.user_pass = r.form("user_pass");
        return Reply.ok("密码修改成功");
    }
}
