/*
 * Robolectric tests that walk a logged-in user through the education step and then the work step,
 * against the stub server, and check the toasts, dialogs and stored records that result. Each test
 * first puts accounts, and sometimes another account's study or job with a contact row pointing at
 * the user, into the stub store. Only after that does it log in through Host and open
 * EducationExperienceActivity. The helpers below drive the shared widgets: the bottom chooser, the
 * suggestion dialog, the date picker and the logo picker. qrText decodes the preview's QR code
 * with ZXing.
 */
package com.pridatec.oneletter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.oneletter.activity.login.EducationExperienceActivity;
import com.pridatec.oneletter.activity.login.WorkInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import stubserver.Account;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps after registering: education (J5) and work (J6), and the checks they rest on.
 * RegisterActivity, once registered, opens MainActivity and then EducationExperienceActivity; these
 * tests log in instead and open the education step by the same Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceJobsTest {

    @Test
    public void educationStepSavesWithSuggestionsThenOpensWorkStep() throws Exception {
        Account me = Host.account("13800020001", "123456", "李明");
        Account classmate = Host.account("13800020002", "123456", "王芳");
        Store.Study s = study(classmate, "1", "北京大学", "信息学院", "计算机", "三班");
        // The classmate's address book holds me in group type 2 with the study's id as group_id.
        // The suggestion dialogs that follow show exactly that study's four names; with no such
        // row the second test finds no suggestion at all.
        contact(classmate, me, 2, s.id);
        EducationExperienceActivity edu = educationStep(me);

        // Row 0 of the background chooser is the one that shows the college row. It is also what
        // is later saved as type "1".
        choose(edu, R.id.tv_educational_background, 0);
        assertTrue(edu.findViewById(R.id.ll_colleges_departments).isShown());
        // The suggestions come one after another, in the order of the fields.
        tips("北京大学");
        tips("信息学院");
        tips("计算机");
        tips("三班");
        // Each chooser asks again, and the suggestions start over at the school.
        choose(edu, R.id.tv_educational_background, 0);
        for (String tip : new String[]{"北京大学", "信息学院", "计算机", "三班"}) {
            tips(tip);
        }
        assertEquals("北京大学\n信息学院\n计算机\n三班", text(edu, R.id.et_school_name) + "\n" + text(edu, R.id.et_colleges_departments)
                + "\n" + text(edu, R.id.et_major) + "\n" + text(edu, R.id.et_classroom));
        Host.tap(edu, R.id.tv_start_time);
        // Months count from 0, so (2012, 8, 1) becomes 2012-09-01 and (2016, 6, 30) becomes
        // 2016-07-30, as the stored record asserts.
        pickDate(2012, 8, 1);
        Host.tap(edu, R.id.tv_end_time);
        pickDate(2016, 6, 30);
        Host.tap(edu, R.id.bt_next);
        // The save answers on io threads, so the test polls until the screen finishes instead of
        // checking right after the tap.
        Host.waitFor(edu::isFinishing);

        assertEquals("添加成功", Host.toast());
        Store.Study saved = me.studies.get(0);
        assertEquals("1 北京大学 信息学院 计算机 三班 2012-09-01 2016-07-30", saved.type + " " + saved.school_name + " " + saved.court_name
                + " " + saved.subject_name + " " + saved.class_name + " " + saved.start_time + " " + saved.end_time);
        assertTrue(Host.next() instanceof WorkInformationActivity);
    }

    @Test
    public void educationStepChecksFieldsInScreenOrder() throws Exception {
        Account me = Host.account("13800020011", "123456", "赵强");
        EducationExperienceActivity edu = educationStep(me);

        // Each tap on next stops at the first missing field, so fields are filled one by one to
        // reach each later message.
        Host.tap(edu, R.id.bt_next);
        assertEquals("请选择教育学历", Host.toast());
        Host.tap(edu, R.id.tv_grade);
        assertEquals("请先选择学历", Host.toast());
        // 高中: no college or major, the grades of high school.
        choose(edu, R.id.tv_educational_background, 1);
        assertFalse(edu.findViewById(R.id.ll_colleges_departments).isShown());
        assertFalse(edu.findViewById(R.id.ll_major).isShown());
        // Host.texts ends every row with a newline, hence the trailing one. Row 2 is the third
        // grade, which the field then shows.
        assertEquals("高一\n高二\n高三\n", choose(edu, R.id.tv_grade, 2));
        assertEquals("高三", text(edu, R.id.tv_grade));

        Host.tap(edu, R.id.bt_next);
        assertEquals("请输入学校名称", Host.toast());
        Host.type(edu, R.id.et_school_name, "第一中学");
        Host.tap(edu, R.id.bt_next);
        assertEquals("请选择开始时间", Host.toast());
        Host.tap(edu, R.id.tv_end_time);
        assertEquals("请先选择开始时间", Host.toast());
        Host.tap(edu, R.id.tv_start_time);
        pickDate(2010, 8, 1);
        Host.tap(edu, R.id.bt_next);
        assertEquals("请选择结束时间", Host.toast());
        // The end can be no earlier than the day after the start; a new start clears it.
        Host.tap(edu, R.id.tv_end_time);
        // Picking 2010-08-01, a day before the 2010-09-01 start, is pulled up to 2010-09-02, the
        // earliest end allowed.
        pickDate(2010, 7, 1);
        assertEquals("2010-09-02", text(edu, R.id.tv_end_time));
        Host.tap(edu, R.id.tv_start_time);
        pickDate(2011, 8, 1);
        // Moving the start to 2011-09-01 leaves the end empty, so it must be picked again.
        assertEquals("", text(edu, R.id.tv_end_time));
        Host.tap(edu, R.id.tv_end_time);
        pickDate(2014, 6, 1);

        // 大学 asks for college and major too.
        choose(edu, R.id.tv_educational_background, 0);
        Host.tap(edu, R.id.bt_next);
        assertEquals("请输入学院/院系", Host.toast());
        Host.type(edu, R.id.et_colleges_departments, "理学院");
        Host.tap(edu, R.id.bt_next);
        assertEquals("请输入专业", Host.toast());
        Host.type(edu, R.id.et_major, "数学");
        Host.tap(edu, R.id.bt_next);
        assertEquals("请输入班级", Host.toast());

        // 跳过 opens the work step and saves nothing.
        Host.tap(edu, R.id.tv_right);
        assertTrue(edu.isFinishing());
        assertTrue(Host.next() instanceof WorkInformationActivity);
        assertTrue(me.studies.isEmpty());
        // No contact row was seeded for this user, so no suggestion dialog may have appeared.
        noSuggestion();
    }

    @Test
    public void workStepUploadsLogoSavesJobAndNameThenCloses() throws Exception {
        // The empty name is filled in by the work form; the test ends expecting name 周杰 and sex 2.
        Account me = Host.account("13800020021", "123456", "");
        // The preview must show this added mobile, not the login number.
        me.mobile_list.add(new Account.Mobile("13800020029"));
        Account colleague = Host.account("13800020022", "123456", "孙伟");
        Store.Job j = new Store.Job();
        j.id = String.valueOf(StubServer.store().nextId());
        j.company_name = "星河科技有限公司";
        j.section_name = "研发部";
        colleague.jobs.add(j);
        // Group type 1 with the job's id is the work counterpart of the study link above; it
        // yields the company and department suggestions.
        contact(colleague, me, 1, j.id);
        // The education step is skipped only to reach the work step the way the app opens it.
        Host.tap(educationStep(me), R.id.tv_right);
        WorkInformationActivity work = Host.next();

        // Asked whether the user works there, then in which department.
        tips("星河科技有限公司");
        tips("研发部");
        // After both suggestions are accepted, no dialog remains open before the logo is picked.
        assertFalse(Host.dialog().isShowing());
        byte[] png = pickLogo(work);
        // Company and department are left out here; the saved job shows they come from the
        // accepted suggestions.
        fill(work, "周杰", "工程师", "010-88886666", "zhoujie@example.com", "北京市海淀区", "做软件");
        Host.tap(work, R.id.rb_female);

        Host.tap(work, R.id.tv_preview);
        Dialog preview = Host.dialog();
        assertEquals("13800020029", ((TextView) preview.findViewById(R.id.tv_phone)).getText().toString());
        ImageView qr = preview.findViewById(R.id.iv_rq_code);
        // The QR image appears later than the dialog, so the test waits for a bitmap drawable.
        Host.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // Only the end of the decoded text is pinned: it must carry the user id after an equals
        // sign.
        assertTrue(qrText(((BitmapDrawable) qr.getDrawable()).getBitmap()).endsWith("=" + me.user_id));
        preview.dismiss();

        Host.tap(work, R.id.bt_next);
        Host.waitFor(work::isFinishing);
        Store.Job saved = me.jobs.get(0);
        assertEquals("星河科技有限公司 研发部 工程师 010-88886666 zhoujie@example.com", saved.company_name + " " + saved.section_name
                + " " + saved.position_name + " " + saved.zuoji + " " + saved.email);
        // The assertion message is the address itself, so a failure shows what was stored.
        assertTrue(saved.logo_thumb, saved.logo_thumb.startsWith("https://onechat.oss-cn-beijing.aliyuncs.com/company/"));
        // The bytes read back from the stored address must equal the picked PNG, proving the
        // upload carried the picture unchanged.
        try (InputStream in = new URL(saved.logo_thumb).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        assertEquals("周杰 2", me.name + " " + me.sex);
    }

    @Test
    public void workStepChecksFieldsAndFailedUpload() throws Exception {
        Account me = Host.account("13800020031", "123456", "");
        Host.tap(educationStep(me), R.id.tv_right);
        WorkInformationActivity work = Host.next();
        // Messages in the order the form checks them; the two format messages come right after
        // their empty-field messages.
        String[] toasts = {"请输入真实姓名", "请选择工作单位logo", "请输入工作单位全称", "请输入部门", "请输入职位", "请输入座机号码",
                "座机格式不正确", "请输入邮箱", "邮箱格式不正确", "请输入地址", "请输入公司简介"};
        // steps[i] cures the cause of toasts[i]. For example, i=5 asks for a landline and types
        // "12345", then i=6 reports the bad format and types a valid number.
        Runnable[] steps = {
            () -> Host.type(work, R.id.et_real_name, "吴刚"),
            () -> pickLogo(work),
            () -> Host.type(work, R.id.et_full_name_of_work_unit, "明月公司"),
            () -> Host.type(work, R.id.et_department, "市场部"),
            () -> Host.type(work, R.id.et_position, "经理"),
            () -> Host.type(work, R.id.et_landline_number, "12345"),
            () -> Host.type(work, R.id.et_landline_number, "0755-2345678"),
            () -> Host.type(work, R.id.et_mailbox, "wugang@example"),
            () -> Host.type(work, R.id.et_mailbox, "wugang@example.com"),
            () -> Host.type(work, R.id.et_address, "深圳"),
        };
        for (int i = 0; i < toasts.length; i++) {
            Host.tap(work, R.id.bt_next);
            assertEquals(toasts[i], Host.toast());
            // There is one step fewer than messages; the last, the profile, is typed after the
            // loop.
            if (i < steps.length) {
                steps[i].run();
            }
        }
        Host.type(work, R.id.et_full_company_profile, "广告");
        // The picked picture is gone from the cache before the upload.
        for (File f : work.getCacheDir().listFiles((d, n) -> n.startsWith("pic_"))) {
            assertTrue(f.delete());
        }
        Host.tap(work, R.id.bt_next);
        // The failure toast arrives from another thread, so the test polls for it. The screen must
        // stay open and no job be stored.
        Host.waitFor(() -> "图片上传失败".equals(Host.toast()));
        assertFalse(work.isFinishing());
        assertTrue(me.jobs.isEmpty());
        // Deleting the logo asks for one again.
        Host.tap(work, R.id.iv_del);
        Host.tap(work, R.id.bt_next);
        assertEquals("请选择工作单位logo", Host.toast());
        noSuggestion();
    }

    /** Logs in and opens the education step as RegisterActivity does. */
    private static EducationExperienceActivity educationStep(Account me) throws Exception {
        // Every account in these tests uses the password "123456", so it is not taken from the
        // account.
        Activity main = Host.login(me.user_name, "123456");
        return Host.open(new Intent(main, EducationExperienceActivity.class));
    }

    private static Store.Study study(Account owner, String type, String school, String court, String subject, String cls) {
        Store.Study s = new Store.Study();
        // Ids come from the store's counter, so studies, jobs and accounts never share one.
        s.id = String.valueOf(StubServer.store().nextId());
        s.type = type;
        s.school_name = school;
        s.court_name = court;
        s.subject_name = subject;
        s.class_name = cls;
        owner.studies.add(s);
        return s;
    }

    /** Puts who into owner's address book in the group of the given type and id. */
    private static void contact(Account owner, Account who, int groupType, String groupId) {
        // addContact returns the new contact row; its group_id is set afterwards to tie it to the
        // study or job.
        StubServer.store().addContact(owner.user_id, who.user_id, groupType, who.user_name, null).group_id = groupId;
    }

    /** Opens the bottom chooser of the view id, taps row and confirms; gives the rows it showed. */
    static String choose(Activity a, int id, int row) {
        Host.tap(a, id);
        Dialog d = Host.dialog();
        RecyclerView list = d.findViewById(R.id.recy_content);
        // The rows are read before any tap, so the returned text lists every row the chooser
        // offered, one per line.
        String rows = Host.texts(list);
        Host.tap(Host.row(list, row));
        // The choice takes effect only after the confirm button is tapped.
        Host.tap(d.findViewById(R.id.tv_confirm));
        return rows;
    }

    /** Waits for the suggestion dialog showing content and accepts it. */
    private static void tips(String content) throws Exception {
        // The latest non-loading dialog must both have the suggestion text view and be showing. A
        // closed earlier suggestion, or another dialog, would not pass.
        Host.waitFor(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.tv_content2) != null
                && Host.dialog().isShowing());
        Dialog d = Host.dialog();
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_content2)).getText().toString());
        Host.tap(d.findViewById(R.id.tv_yes));
    }

    /** Nobody put this user in a class or work unit: none of the dialogs shown was a suggestion. */
    private static void noSuggestion() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The tv_content2 view marks a suggestion dialog; none may be found among all dialogs
            // shown in the test.
            assertNull(d.findViewById(R.id.tv_content2));
        }
    }

    /** Turns the shown date picker to the day (month from 0) and confirms. */
    static void pickDate(int year, int month, int day) {
        View root = Host.dialog().getWindow().getDecorView();
        find(root, DatePicker.class, null).updateDate(year, month, day);
        // The picker's confirm button is found by its text 确定 anywhere under the dialog's window.
        Host.tap(find(root, Button.class, "确定"));
    }

    /**
     * Grants the camera and storage, taps the logo (choosing the gallery when asked) and picks a
     * small PNG; gives its bytes.
     */
    static byte[] pickLogo(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed at quality 100 gives a small, valid PNG whose bytes the upload
        // test compares.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();
        // The nano-time suffix gives each call its own URI with its own one-shot stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        // The work form's logo view is iv_logo; any other activity is assumed to use iv_header.
        Host.tap(a, a instanceof WorkInformationActivity ? R.id.iv_logo : R.id.iv_header);
        // When a selector dialog is open, the gallery entry is chosen; otherwise the tap itself
        // started the picker.
        if (Host.dialog() instanceof SelectorDialog && Host.dialog().isShowing()) {
            Host.tap(find(Host.dialog().getWindow().getDecorView(), TextView.class, "从相册选择"));
        }
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the picked URI as an OK result, then idling, lets the activity read the
        // registered stream.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Host.idle();
        return png;
    }

    /** Types the work form's fields after the name. */
    private static void fill(Activity a, String name, String position, String landline, String email, String address, String profile) {
        Host.type(a, R.id.et_real_name, name);
        Host.type(a, R.id.et_position, position);
        Host.type(a, R.id.et_landline_number, landline);
        Host.type(a, R.id.et_mailbox, email);
        Host.type(a, R.id.et_address, address);
        Host.type(a, R.id.et_full_company_profile, profile);
    }

    /**
     * Reading through the decor view also finds views outside the content layout.
     */
    static String text(Activity a, int id) {
        return Host.text(a.getWindow().getDecorView(), id);
    }

    private static String qrText(Bitmap bitmap) throws Exception {
        // Pixels are read row by row as ARGB ints, the form RGBLuminanceSource expects. The decode
        // throws if no QR code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** The first view of the type (with the text, if given) under root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The search is depth-first and returns the first match in child order. A non-null text
        // needs a TextView type such as Button, since root is then cast to TextView; with no match
        // it returns null.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
