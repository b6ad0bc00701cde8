/*
 * Drives the login, register, password-reset and forced-logout screens end to end under
 * Robolectric, against a stub server whose store the tests both seed and inspect. Each test seeds
 * accounts, launches the login screen, and types and taps into views. Because server replies
 * arrive asynchronously, each test then waits on a toast, a finishing activity or a store field.
 * The helpers pictureDialog, pictureCode and answer carry the picture-code step: open the dialog,
 * read the code the server drew for this device's IMEI, and submit it.
 */
package com.pridatec.oneletter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.oneletter.activity.MainActivity;
import com.pridatec.oneletter.activity.login.EducationExperienceActivity;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.http.RtRxOkHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Account;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the login screen: log in (J2), register (J3), forgot password (J4) and
 * forced logout (J25), with the form checks and the server's refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** J2, after the checks that toast without a request and the server's refusal. */
    @Test
    public void login() throws Exception {
        // The account is seeded before launch, and this object is later compared by identity with
        // the one the store finds by the issued token.
        Account account = Host.account("13800010001", "secret1", "王一");
        Activity login = Host.launch();
        // With both fields empty, the phone check fires first; the toast is read at once because
        // no request is made.
        Host.tap(login, R.id.bt_login);
        assertEquals("请输入手机号码", Host.toast());
        Host.type(login, R.id.et_phone, "13800010001");
        Host.tap(login, R.id.bt_login);
        assertEquals("请输入密码", Host.toast());
        // Neither local check showed any dialog, which shows both were decided without calling the
        // server.
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());

        Host.type(login, R.id.et_pwd, "secret2");
        Host.tap(login, R.id.bt_login);
        // The server refuses a wrong password, so the toast comes back asynchronously and must be
        // waited for; the screen stays open and no user is kept.
        Host.waitFor(() -> "密码错误".equals(Host.toast()));
        assertFalse(login.isFinishing());
        assertNull(App.getInstance().getUserInfoBean());

        Host.type(login, R.id.et_pwd, "secret1");
        Host.tap(login, R.id.bt_login);
        // Success finishes the login screen, and only then are the toast, the next activity and
        // the session state checked.
        Host.waitFor(login::isFinishing);
        assertEquals("登录成功", Host.toast());
        assertTrue(Host.next() instanceof MainActivity);
        // The token kept by App must map back to the very account object seeded above.
        assertSame(account, StubServer.store().byToken(App.getInstance().getToken()));
        // Login also sets the push alias to the account's alias and connects the IM client.
        assertEquals(account.push_alias, JPushInterface.getAlias());
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }

    /** J3: picture code, SMS code with its countdown, the agreement page, register; Main and the education step open. */
    @Test
    public void register() throws Exception {
        String phone = "13800010002";
        Activity login = Host.launch();
        Host.tap(login, R.id.tv_register);
        Activity reg = Host.next();
        Host.type(reg, R.id.et_phone, phone);
        answer(pictureDialog(reg), pictureCode(), "验证码已发送");
        TextView getCode = reg.findViewById(R.id.tv_get_code);
        // Sending the SMS starts a 60-second countdown on the button, which stays disabled
        // meanwhile.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Advancing the main looper's clock by one second moves the countdown from 60s to 59s
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());

        // The SMS code is read back from the store, which records the last code sent to each
        // phone.
        Host.type(reg, R.id.et_code, StubServer.store().lastSms(phone));
        Host.type(reg, R.id.et_new_password, "abc123");
        Host.type(reg, R.id.et_confirm_password, "abc123");
        // Tapping the row, not the checkbox itself, must tick the box.
        Host.tap(reg, R.id.ll_user_instructions);
        assertTrue(((CheckBox) reg.findViewById(R.id.cb_user_instructions)).isChecked());

        Host.tap(reg, R.id.tv_user_instructions);
        Activity page = Host.next();
        assertEquals("用户须知", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The agreement page's URL is fetched with a plain OkHttp client, so the page must really
        // be served at that address for the contains check to pass.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("https://api.example/App/Webview/reg", url);
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("一信用户须知"));

        Host.tap(reg, R.id.bt_next);
        Host.waitFor(reg::isFinishing);
        assertEquals("注册成功", Host.toast());
        assertTrue(login.isFinishing());
        assertTrue(Host.lastStarted(EducationExperienceActivity.class)); // on top of Main
        // getNextStartedActivity consumes the most recent start, the education step, so the
        // following check sees Main, started before it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Host.lastStarted(MainActivity.class));
        Account account = StubServer.store().account(phone);
        // The store keeps the MD5 hash of the password, as computed by Utils, not the plain text.
        assertEquals(Utils.getMd5("abc123"), account.user_pass);
        assertEquals(account.user_id, App.getInstance().getUserInfoBean().getUser_id());
        assertEquals(account.push_alias, JPushInterface.getAlias());
    }

    /** The register form's checks in their order, the picture dialog, wrong picture and SMS codes. */
    @Test
    public void registerChecks() throws Exception {
        String phone = "13800010003";
        Activity login = Host.launch();
        Host.tap(login, R.id.tv_register);
        Activity reg = Host.next();
        // The form's checks run in a fixed order, and each step fills just enough to pass one
        // check and trip the next.
        next(reg, "请输入手机号码");
        // Ten digits, one fewer than the other numbers here, trips the format check rather than
        // the empty check.
        Host.type(reg, R.id.et_phone, "1380001000");
        next(reg, "请输入正确手机号码");
        Host.type(reg, R.id.et_phone, phone);
        next(reg, "请输入短信验证码");
        Host.type(reg, R.id.et_code, "123456");
        // Five characters trips the six-character minimum.
        Host.type(reg, R.id.et_new_password, "abc12");
        next(reg, "密码最少为6位");
        Host.type(reg, R.id.et_new_password, "abc123");
        Host.type(reg, R.id.et_confirm_password, "abc124");
        next(reg, "两次密码不一致");
        Host.type(reg, R.id.et_confirm_password, "abc123");
        next(reg, "请仔细阅读并同意用户须知");
        // All six toasts came before any request, so no loading dialog was ever shown.
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());

        Dialog dialog = pictureDialog(reg);
        // Pressing OK with the field empty is refused locally and leaves the dialog open.
        Host.tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("请输入图片验证码", Host.toast());
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.iv_code);
        Drawable first = image.getDrawable();
        // Tapping the picture loads a new one, and comparing drawable identity detects the reload.
        Host.tap(image);
        Host.waitFor(() -> image.getDrawable() != first);

        answer(dialog, "1111", "图片验证码错误"); // no picture code has a 1
        // A wrong picture code closes the dialog, sends no SMS and starts no countdown, so the
        // button keeps its label.
        assertFalse(dialog.isShowing());
        assertNull(StubServer.store().lastSms(phone));
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.tv_get_code)).getText().toString());

        // A fresh dialog is opened for the second try because the failed one closed.
        answer(pictureDialog(reg), pictureCode(), "验证码已发送");
        String sms = StubServer.store().lastSms(phone);
        // Only the sixth digit changes, to 1 if it was 0 and to 0 otherwise, so the code is wrong
        // by exactly one character; for example, 482910 becomes 482911.
        Host.type(reg, R.id.et_code, sms.substring(0, 5) + (sms.charAt(5) == '0' ? '1' : '0'));
        // The agreement box is ticked so that the server's SMS check is the only one left to fail.
        Host.tap(reg, R.id.ll_user_instructions);
        Host.tap(reg, R.id.bt_next);
        Host.waitFor(() -> "短信验证码错误".equals(Host.toast()));
        assertFalse(reg.isFinishing());
        // A refused registration creates no account in the store.
        assertNull(StubServer.store().account(phone));
    }

    /** J4: picture code, SMS code, new password; then the new password logs in and the old one does not. */
    @Test
    public void forgotPassword() throws Exception {
        String phone = "13800010004";
        // The reset screen is opened from login, which stays underneath and is reused afterwards
        // to try both passwords.
        Account account = Host.account(phone, "oldpass", "李四");
        Activity login = Host.launch();
        Host.tap(login, R.id.tv_forget_pwd);
        Activity forget = Host.next();
        Host.type(forget, R.id.et_phone, phone);
        answer(pictureDialog(forget), pictureCode(), "验证码已发送");
        assertEquals("60s", ((TextView) forget.findViewById(R.id.tv_get_code)).getText().toString());
        Host.type(forget, R.id.et_code, StubServer.store().lastSms(phone));
        Host.type(forget, R.id.et_new_password, "newpass");
        Host.type(forget, R.id.et_confirm_password, "newpass");
        Host.tap(forget, R.id.bt_confirm);
        Host.waitFor(forget::isFinishing);
        assertEquals("密码修改成功", Host.toast());
        // The seeded account object itself now holds the new hash, so the store updates that
        // object in place.
        assertEquals(Utils.getMd5("newpass"), account.user_pass);

        // The login screen is reused without relaunching; the old password must be refused before
        // the new one is accepted.
        Host.type(login, R.id.et_phone, phone);
        Host.type(login, R.id.et_pwd, "oldpass");
        Host.tap(login, R.id.bt_login);
        Host.waitFor(() -> "密码错误".equals(Host.toast()));
        Host.type(login, R.id.et_pwd, "newpass");
        Host.tap(login, R.id.bt_login);
        Host.waitFor(login::isFinishing);
        assertTrue(Host.next() instanceof MainActivity);
    }

    /** J25: a reply with code 203 and being kicked off by another device each log out to the login screen. */
    @Test
    public void forcedLogout() throws Exception {
        Host.account("13800010005", "secret1", "赵五");
        Activity main = Host.login("13800010005", "secret1");
        // The server drops the token (as when it expires): the next request is answered with 203.
        StubServer.store().logout(App.getInstance().getToken());
        // Any authenticated request will do, so getMyCard is sent with an empty callback, as only
        // the 203 handling is under test.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getMyCard(), (info, ok, tag) -> { }, 1);
        // The 203 reply logs out asynchronously, so the test waits until the login screen has been
        // started.
        Host.waitFor(() -> Host.lastStarted(LoginActivity.class));
        assertTrue(main.isFinishing());
        assertTrue(Host.next() instanceof LoginActivity);
        // Logging out clears both the stored user and the push alias.
        assertNull(App.getInstance().getUserInfoBean());
        assertNull(JPushInterface.getAlias());

        main = Host.login("13800010005", "secret1");
        // The status change is raised by hand to play the kick-off; the toast, the logout and the
        // return to login are asserted at once, with no wait.
        RongIM.getInstance().onConnectionStatusChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        assertEquals("您账号在其他设备登录，您已被踢下线", Host.toast());
        assertTrue(main.isFinishing());
        assertTrue(Host.next() instanceof LoginActivity);
        assertNull(App.getInstance().getUserInfoBean());
        assertNull(JPushInterface.getAlias());
    }

    /** Taps 下一步 and expects the form's toast. */
    private static void next(Activity reg, String toast) {
        Host.tap(reg, R.id.bt_next);
        // The toast is read without waiting because each of these checks is made before any
        // request.
        assertEquals(toast, Host.toast());
    }

    /** Taps 获取验证码 and gives the picture code dialog once its picture is shown. */
    static Dialog pictureDialog(Activity screen) throws Exception {
        // The dialog showing before the tap is remembered, so assertNotSame proves that the tap
        // opened a new one.
        Dialog before = Host.dialog();
        Host.tap(screen, R.id.tv_get_code);
        Dialog dialog = Host.dialog();
        assertNotSame(before, dialog);
        ImageView image = dialog.findViewById(R.id.iv_code);
        // The picture arrives asynchronously, so the dialog is returned only once its image is
        // set, when pictureCode can find the code the server drew.
        Host.waitFor(() -> image.getDrawable() != null);
        return dialog;
    }

    /** The code of the picture the server drew last for this device. */
    static String pictureCode() {
        // Reads under the store's monitor, since the server side fills pictureCodes while the test
        // thread reads it; entries are keyed by the app's IMEI.
        synchronized (StubServer.store()) {
            return StubServer.store().pictureCodes.get(App.getInstance().getImei());
        }
    }

    /** Types the code into the dialog, taps OK and waits for the server's answer in a toast. */
    static void answer(Dialog dialog, String code, String toast) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_content)).setText(code);
        Host.tap(dialog.findViewById(R.id.tv_ok));
        // The test waits for this exact text, so a success or a refusal toast tells which reply
        // the server gave.
        Host.waitFor(() -> toast.equals(Host.toast()));
    }
}
