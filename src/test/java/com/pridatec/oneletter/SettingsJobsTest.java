/*
 * Robolectric tests for the settings tab and the screens it opens: the business card and its
 * show/hide flags, clearing the cache, logging out, the profile with its avatar upload and field
 * edits, the common phone list, moving the login to a new phone, and changing the password. Each
 * test makes an Account through Host, logs in, and uses settings to open the tab and get the view
 * of the fragment tagged set; after each action it checks both the screen and the Account fields
 * the request changed. MediaProvider is registered under the media store authority only for the
 * camera test, so the app's call for an output address gets an answer and the test learns which
 * file to write.
 */
package com.pridatec.oneletter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oneletter.activity.MainActivity;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.activity.set.PhoneActivity;
import com.pridatec.oneletter.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import stubserver.Account;
import stubserver.Store;
import stubserver.StubServer;

import static com.pridatec.oneletter.ExperienceJobsTest.find;
import static com.pridatec.oneletter.ExperienceJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab and the screens it opens (J18 to J21): the card and its show/hide flags,
 * clearing the cache, logging out, the profile, the phone numbers and the password.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** J18: the tab shows name and first phone; the card's toggles save all three flags. */
    @Test
    public void settingsTabShowsTheCardAndSavesItsFlags() throws Exception {
        // Two extra numbers go into mobile_list; the tab shows the first of them, not the login
        // number.
        Account a = Host.account("13800060001", "secret1", "周立");
        a.mobile_list.add(new Account.Mobile("13800060101"));
        a.mobile_list.add(new Account.Mobile("13800060102"));
        Store.Job job = new Store.Job();
        job.company_name = "远航科技";
        job.section_name = "研发部";
        job.position_name = "工程师";
        job.zuoji = "010-12345678";
        job.email = "zhouli@yuanhang.cn";
        job.address = "北京市海淀区";
        a.jobs.add(job);
        View set = settings(Host.login("13800060001", "secret1"));
        Host.waitFor(() -> Host.text(set, R.id.tv_nickName).equals("周立"));
        assertEquals("手机号：13800060101", Host.text(set, R.id.tv_phone));

        Host.tap(set.findViewById(R.id.ll_business_card));
        Dialog card = Host.dialog();
        String texts = Host.texts(card.getWindow().getDecorView());
        // The card puts department and position on one line and the company on the next.
        assertTrue(texts, texts.contains("研发部 工程师\n远航科技"));
        assertTrue(texts, texts.contains("010-12345678") && texts.contains("zhouli@yuanhang.cn"));
        RecyclerView grid = card.findViewById(R.id.recy_phone);
        // Lets queued work run so the grid's adapter is filled before it is counted.
        Host.idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        // Each toggle turns one flag from 1 to 0 and saves all three, so the other two must still
        // read 1.
        Host.tap(card.findViewById(R.id.ll_landline_display));
        Host.waitFor(() -> a.zuoji_is_open.equals("0"));
        assertEquals("1", a.tel_is_open);
        assertEquals("1", a.email_is_open);
        // A hidden landline is masked with asterisks on the card.
        assertEquals("***********", Host.text(card.getWindow().getDecorView(), R.id.tv_landline));
        Host.tap(card.findViewById(R.id.ll_phone_display));
        Host.waitFor(() -> a.tel_is_open.equals("0"));
        assertEquals("0", a.zuoji_is_open);
        // Hiding the phones hides the number grid, while the landline flag set earlier stays 0.
        assertFalse(grid.isShown());
    }

    /** J18: clearing the cache empties the folders; logging out ends the session. */
    @Test
    public void clearCacheAndLogOut() throws Exception {
        Host.account("13800060002", "secret1", "钱程");
        FragmentActivity main = Host.login("13800060002", "secret1");
        // The token is read before logout clears the session, so the server can later be checked
        // to have dropped it.
        String token = App.getInstance().getToken();
        View set = settings(main);
        // A folder named after the package under external storage plus a file in the cache dir;
        // clearing must delete both.
        File folder = new File(Environment.getExternalStorageDirectory(), main.getPackageName());
        assertTrue(new File(folder, "pic").mkdirs());
        File cached = new File(main.getCacheDir(), "old.jpg");
        assertTrue(cached.createNewFile());

        Host.tap(set.findViewById(R.id.ll_clear_cache));
        Host.tap(Host.dialog().findViewById(R.id.tv_yes));
        assertEquals("清除完毕", Host.toast());
        assertFalse(folder.exists());
        assertFalse(cached.exists());

        // Logout is checked locally first; the server's removal of the token comes later, hence
        // the final waitFor instead of an assert.
        Host.tap(set.findViewById(R.id.tv_logout));
        Host.tap(Host.dialog().findViewById(R.id.tv_yes));
        assertTrue(main.isFinishing());
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);
        assertNull(App.getInstance().getUserInfoBean());
        assertEquals("", App.getInstance().getPushAlias());
        Host.waitFor(() -> StubServer.store().byToken(token) == null);
    }

    /** J19: the profile shows; the sex chooser and a changed name are saved and shown on return. */
    @Test
    public void essentialInformation() throws Exception {
        Account a = Host.account("13800060003", "secret1", "孙悦");
        // wx, qq and email are set so each can be found in the profile's texts.
        a.wx = "sunyue_wx";
        a.qq = "1234567";
        a.email = "sunyue@example.cn";
        View set = settings(Host.login("13800060003", "secret1"));
        Host.tap(set.findViewById(R.id.ll_essential_information));
        Activity info = Host.next();
        Host.waitFor(() -> text(info, R.id.et_real_name).equals("孙悦"));
        String texts = Host.texts(info.getWindow().getDecorView());
        // Sex was never set, yet the profile shows the first label, along with the login number.
        assertTrue(texts, texts.contains("男") && texts.contains("13800060003") && texts.contains("sunyue_wx")
                && texts.contains("1234567") && texts.contains("sunyue@example.cn"));

        // The second option of the sex chooser is stored as 2.
        Host.tap(info, R.id.rl_sex);
        Host.tap(find(Host.dialog().getWindow().getDecorView(), TextView.class, "女"));
        Host.waitFor(() -> text(info, R.id.et_sex).equals("女"));
        assertEquals("2", a.sex);

        Host.tap(info, R.id.rl_real_name);
        Activity change = Host.next();
        assertEquals("孙悦", text(change, R.id.et_content));
        Host.type(change, R.id.et_content, "孙悦然");
        Host.tap(change, R.id.tv_right);
        Host.waitFor(change::isFinishing);
        assertEquals("孙悦然", a.name);
        // Resuming the profile reloads it, which is what brings the changed name back.
        Host.resume(info);
        Host.waitFor(() -> text(info, R.id.et_real_name).equals("孙悦然"));

        Host.tap(info, R.id.rl_add_phone);
        Activity phones = Host.next();
        assertTrue(phones instanceof PhoneActivity);
        // The add-phone row opens PhoneActivity, the same screen the settings tab opens, showing
        // the login number.
        assertEquals("您的手机号：13800060003", text(phones, R.id.tv_phone));
    }

    /** J19: a picture from the camera, then one from the gallery, is uploaded and becomes the avatar. */
    @Test
    public void avatarFromCameraAndGallery() throws Exception {
        Account a = Host.account("13800060004", "secret1", "李想");
        View set = settings(Host.login("13800060004", "secret1"));
        Host.tap(set.findViewById(R.id.ll_essential_information));
        Activity info = Host.next();
        // A 60 by 40 PNG; the avatar finally shown is 40 wide, the shorter side.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        // Registered before the tap so the camera path can get a content address from the media
        // store.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Host.tap(info, R.id.iv_header);
        Host.tap(find(Host.dialog().getWindow().getDecorView(), TextView.class, "拍照"));
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes the PNG into the file the app named in its call, as a camera would, then returns
        // RESULT_OK with no data intent, so the app must read its own file.
        Files.write(MediaProvider.scanned.toPath(), png.toByteArray());
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The upload only counts once the account's avatar holds an address in the bucket's user
        // folder.
        Host.waitFor(() -> a.avatar.startsWith("https://onechat.oss-cn-beijing.aliyuncs.com/user/"));
        String first = a.avatar;

        Host.tap(info, R.id.iv_header);
        Host.tap(find(Host.dialog().getWindow().getDecorView(), TextView.class, "从相册选择"));
        IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery answers with a content address, and the shadow resolver serves the same PNG
        // bytes for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Waits for a new upload address, then for the header to show the 40-wide picture.
        Host.waitFor(() -> !a.avatar.equals(first));
        ImageView header = info.findViewById(R.id.iv_header);
        Host.waitFor(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 40);
    }

    /** J19: InformationChangeActivity's checks: empty, e-mail format, name at most 12, QQ at least 6. */
    @Test
    public void informationChangeChecks() throws Exception {
        Account a = Host.account("13800060005", "secret1", "王芳");
        View set = settings(Host.login("13800060005", "secret1"));
        Host.tap(set.findViewById(R.id.ll_essential_information));
        Activity info = Host.next();
        Host.waitFor(() -> text(info, R.id.et_real_name).equals("王芳"));

        Host.tap(info, R.id.rl_email);
        Activity email = Host.next();
        // Saving an empty field gives the prompt to enter content before any format check.
        Host.tap(email, R.id.tv_right);
        assertEquals("请输入要修改的内容", Host.toast());
        Host.type(email, R.id.et_content, "wangfang@example");
        Host.tap(email, R.id.tv_right);
        assertEquals("邮箱格式不正确", Host.toast());
        Host.type(email, R.id.et_content, "wangfang@example.cn");
        Host.tap(email, R.id.tv_right);
        Host.waitFor(email::isFinishing);
        assertEquals("wangfang@example.cn", a.email);

        Host.tap(info, R.id.rl_real_name);
        Activity name = Host.next();
        // Thirteen characters, one over the limit of 12.
        Host.type(name, R.id.et_content, "王芳王芳王芳王芳王芳王芳王");
        Host.tap(name, R.id.tv_right);
        assertEquals("真实姓名不能大于12位", Host.toast());

        Host.tap(info, R.id.rl_qq);
        Activity qq = Host.next();
        // Five digits, one under the minimum of six.
        Host.type(qq, R.id.et_content, "12345");
        Host.tap(qq, R.id.tv_right);
        assertEquals("QQ号不能少于6位", Host.toast());
        // Both refused edits leave the account as it was; qq was never set, so it stays empty.
        assertEquals("王芳", a.name);
        assertEquals("", a.qq);
    }

    /** J20: the common numbers load; clearing the first, adding a row and saving replaces them. */
    @Test
    public void commonPhones() throws Exception {
        Account a = Host.account("13800060006", "secret1", "赵敏");
        a.mobile_list.add(new Account.Mobile("13800060601"));
        a.mobile_list.add(new Account.Mobile("13800060602"));
        View set = settings(Host.login("13800060006", "secret1"));
        Host.waitFor(() -> Host.text(set, R.id.tv_nickName).equals("赵敏"));
        Host.tap(set.findViewById(R.id.ll_change_phone));
        Activity phones = Host.next();
        assertEquals("您的手机号：13800060006", text(phones, R.id.tv_phone));
        Host.tap(phones, R.id.bt_add);
        Activity add = Host.next();
        // The add screen loads the stored numbers, the first into et_phone and the second read
        // through text(add, 1).
        Host.waitFor(() -> text(add, R.id.et_phone).equals("13800060601"));
        assertEquals("13800060602", text(add, 1));

        // Deleting the first row, then adding one and typing into it, leaves the second and the
        // new number; saving replaces the whole list with those two, in order.
        Host.tap(add, R.id.iv_del);
        Host.tap(add, R.id.tv_add);
        Host.type(add, 2, "13800060603");
        Host.tap(add, R.id.tv_right);
        Host.waitFor(add::isFinishing);
        assertEquals("添加成功", Host.toast());
        assertEquals(2, a.mobile_list.size());
        assertEquals("13800060602", a.mobile_list.get(0).mobile);
        assertEquals("13800060603", a.mobile_list.get(1).mobile);
    }

    /** J20: AddPhoneActivity refuses an empty, a malformed or a repeated number when adding and saving. */
    @Test
    public void addPhoneChecks() throws Exception {
        Account a = Host.account("13800060007", "secret1", "吴刚");
        View set = settings(Host.login("13800060007", "secret1"));
        Host.waitFor(() -> Host.text(set, R.id.tv_nickName).equals("吴刚"));
        Host.tap(set.findViewById(R.id.ll_change_phone));
        Host.tap(Host.next(), R.id.bt_add);
        Activity add = Host.next();
        // tv_add checks et_phone before adding a row: empty, ten digits, and the login number
        // itself are each refused.
        Host.tap(add, R.id.tv_add);
        assertEquals("请输入手机号", Host.toast());
        Host.type(add, R.id.et_phone, "1380006070");
        Host.tap(add, R.id.tv_add);
        assertEquals("请输入正确手机号", Host.toast());
        Host.type(add, R.id.et_phone, "13800060007");
        Host.tap(add, R.id.tv_add);
        assertEquals("手机号不能重复", Host.toast());
        // Save runs the same format check on et_phone.
        Host.type(add, R.id.et_phone, "1380006070");
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入正确手机号", Host.toast());

        Host.type(add, R.id.et_phone, "13800060701");
        Host.tap(add, R.id.tv_add);
        // A bad number in the added row is caught on save as well.
        Host.type(add, 1, "12345");
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入正确手机号", Host.toast());
        // The added row now equals et_phone, so save refuses it as a repeat.
        Host.type(add, 1, "13800060701");
        Host.tap(add, R.id.tv_right);
        assertEquals("手机号不能重复", Host.toast());
        // Nothing was saved, so the account still has no common numbers.
        assertTrue(a.mobile_list.isEmpty());
    }

    /** J20: picture code, SMS code, then the account moves to the new phone, which logs in. */
    @Test
    public void changeLoginPhone() throws Exception {
        Account a = Host.account("13800060008", "secret1", "郑凯");
        View set = settings(Host.login("13800060008", "secret1"));
        Host.waitFor(() -> Host.text(set, R.id.tv_nickName).equals("郑凯"));
        Host.tap(set.findViewById(R.id.ll_change_phone));
        Host.tap(Host.next(), R.id.bt_change);
        Activity change = Host.next();
        // The new phone is typed first because the picture-code step sends the SMS to it.
        Host.type(change, R.id.et_new_phone, "13800060808");
        AccountJobsTest.answer(AccountJobsTest.pictureDialog(change), AccountJobsTest.pictureCode(), "验证码已发送");

        Host.type(change, R.id.et_phone, "13800060008");
        Host.type(change, R.id.et_code, "12345");
        Host.type(change, R.id.et_pwd, "secret2");
        Host.tap(change, R.id.bt_save);
        // A wrong SMS code is refused by the server; the right one is then read from the store's
        // last SMS to the new number.
        Host.waitFor(() -> "短信验证码错误".equals(Host.toast()));
        Host.type(change, R.id.et_code, StubServer.store().lastSms("13800060808"));
        Host.tap(change, R.id.bt_save);
        Host.waitFor(change::isFinishing);
        // The account moved to the new number, and the password typed on this screen now logs it
        // in.
        assertEquals("13800060808", a.user_name);
        assertTrue(Host.login("13800060808", "secret2") instanceof MainActivity);
    }

    /** J21: the new password is stored; afterwards the old one is refused and the new one logs in. */
    @Test
    public void changePassword() throws Exception {
        Host.account("13800060009", "secret1", "冯雪");
        View set = settings(Host.login("13800060009", "secret1"));
        Activity change = changePasswordScreen(set);
        Host.type(change, R.id.et_pwd, "secret1");
        Host.type(change, R.id.et_new_pwd, "secret9");
        Host.type(change, R.id.et_confirm_new_pwd, "secret9");
        Host.tap(change, R.id.bt_save);
        Host.waitFor(change::isFinishing);

        // Launching again reaches the login screen, where the old password now gets the
        // wrong-password toast.
        Activity login = Host.launch();
        Host.type(login, R.id.et_phone, "13800060009");
        Host.type(login, R.id.et_pwd, "secret1");
        Host.tap(login, R.id.bt_login);
        Host.waitFor(() -> "密码错误".equals(Host.toast()));
        assertTrue(Host.login("13800060009", "secret9") instanceof MainActivity);
    }

    /** J21: ChangePasswordActivity's checks, then the server's refusal of a wrong old password. */
    @Test
    public void changePasswordChecks() throws Exception {
        Account a = Host.account("13800060010", "secret1", "陈晨");
        // Kept to prove the stored password is unchanged after the server's refusal.
        String stored = a.user_pass;
        View set = settings(Host.login("13800060010", "secret1"));
        Activity change = changePasswordScreen(set);
        Host.tap(change, R.id.bt_save);
        assertEquals("请输入原密码", Host.toast());
        // The old password is only checked for being filled here; whether it is right is decided
        // by the server at the end.
        Host.type(change, R.id.et_pwd, "secret0");
        Host.tap(change, R.id.bt_save);
        assertEquals("请输入新密码", Host.toast());
        // Five characters, one under the minimum of six.
        Host.type(change, R.id.et_new_pwd, "abc12");
        Host.tap(change, R.id.bt_save);
        assertEquals("密码最少为6位", Host.toast());
        Host.type(change, R.id.et_new_pwd, "abc123");
        Host.tap(change, R.id.bt_save);
        assertEquals("请输入确认新密码", Host.toast());
        Host.type(change, R.id.et_confirm_new_pwd, "abc124");
        Host.tap(change, R.id.bt_save);
        assertEquals("两次密码不一致", Host.toast());
        Host.type(change, R.id.et_confirm_new_pwd, "abc123");
        Host.tap(change, R.id.bt_save);
        // The server refuses the wrong old password and the screen stays open.
        Host.waitFor(() -> "原密码错误".equals(Host.toast()));
        assertFalse(change.isFinishing());
        assertEquals(stored, a.user_pass);
    }

    /**
     * Opens the change-password screen from the settings view and returns it.
     */
    private static Activity changePasswordScreen(View set) throws Exception {
        Host.tap(set.findViewById(R.id.ll_change_password));
        return Host.next();
    }

    /**
     * The device's media store, as far as the camera needs it: Android gives the camera a content
     * address for the app's output file (scan_file), and the camera writes the picture there.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Set by call and read by the camera test to know which file to write; static because
         * Robolectric creates the provider, so the test has no instance to ask.
         */
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // arg carries the output file's path; the reply gives a fixed content address under
            // EXTRA_STREAM.
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The other operations return null or 0; the camera test relies only on call.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the settings tab and gives the settings fragment's view. */
    private static View settings(Activity main) {
        Host.tap(main, R.id.iv_set);
        // The fragment is found by its tag, set, and its view is where the tab's rows and texts
        // live.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("set").getView();
    }
}
