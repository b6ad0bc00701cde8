/*
 * Robolectric tests that drive the learning-experience and work-information screens reached from
 * the settings tab, checking both what the screens show and the records the Account holds after
 * each save. The list-and-edit tests add an entry, go back to the list, reopen the entry and
 * change it; the check tests tap save over and over and match the toast after each missing or bad
 * field. fromSettings logs in and opens a list, fill types the work form, rows reads the list's
 * RecyclerView, and choose, pickDate, pickLogo and text come from ExperienceJobsTest.
 */
package com.pridatec.oneletter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.oneletter.activity.set.LearningExperienceActivity;
import com.pridatec.oneletter.activity.set.WorkInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Account;
import stubserver.Store;

import static com.pridatec.oneletter.ExperienceJobsTest.choose;
import static com.pridatec.oneletter.ExperienceJobsTest.pickDate;
import static com.pridatec.oneletter.ExperienceJobsTest.pickLogo;
import static com.pridatec.oneletter.ExperienceJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings tab's learning experience (J22) and work information (J23) screens, and the checks
 * their details screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsExperienceTest {

    @Test
    public void learningExperienceListAddAndEdit() throws Exception {
        Account me = Host.account("13800020041", "123456", "钱多");
        Activity list = fromSettings(me, R.id.ll_learning_experience, LearningExperienceActivity.class);
        // A fresh account has no entries, so the list starts empty.
        assertEquals(0, rows(list).getAdapter().getItemCount());

        Host.tap(list, R.id.tv_right);
        Activity add = Host.next();
        assertEquals("添加学习经历", text(add, R.id.tv_title));
        // Option 2 hides the major field and makes the grade chooser offer three grades; the text
        // choose returns lists them, each followed by a newline.
        choose(add, R.id.rl_educational_background, 2);
        assertFalse(add.findViewById(R.id.rl_major).isShown());
        assertEquals("初一\n初二\n初三\n", choose(add, R.id.rl_grade, 1));
        Host.type(add, R.id.et_school_name, "实验中学");
        Host.tap(add, R.id.rl_start_time);
        // The month passed to pickDate is zero-based: 2005, 8, 1 is shown later as 2005-09-01, and
        // 2008, 6, 1 as 2008-07-01.
        pickDate(2005, 8, 1);
        Host.tap(add, R.id.rl_end_time);
        pickDate(2008, 6, 1);
        Host.type(add, R.id.et_classroom, "二班");
        Host.tap(add, R.id.tv_right);
        Host.waitFor(add::isFinishing);
        assertEquals("添加成功", Host.toast());

        // Back on the list, which reloads; its row opens the entry.
        Host.resume(list);
        // The reload is asynchronous, so the test waits until the single new row appears.
        Host.waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        Host.tap(Host.row(rows(list), 0));
        Activity edit = Host.next();
        // The edit screen titles itself with the school name once the entry has loaded, so this
        // waits for the load.
        Host.waitFor(() -> "实验中学".equals(text(edit, R.id.tv_title)));
        // The saved option 2, both dates and the class all come back on reload; the month shift
        // holds: 8 and 6 picked become 09 and 07.
        assertEquals("初中 2005-09-01 2008-07-01 二班", text(edit, R.id.tv_educational_background) + " " + text(edit, R.id.tv_start_time)
                + " " + text(edit, R.id.tv_end_time) + " " + text(edit, R.id.et_classroom));
        assertEquals("初一\n初二\n初三\n", choose(edit, R.id.rl_grade, 2));
        // Option 0 also needs department and major, which are filled next and show up in the
        // stored record below.
        choose(edit, R.id.rl_educational_background, 0);
        Host.type(edit, R.id.et_school_name, "清华大学");
        Host.type(edit, R.id.et_colleges_departments, "建筑学院");
        Host.type(edit, R.id.et_major, "建筑学");
        Host.tap(edit, R.id.tv_right);
        Host.waitFor(edit::isFinishing);
        assertEquals("保存成功", Host.toast());

        // The edit replaces the one stored study instead of adding a second, and option 0 is
        // stored as type 1.
        assertEquals(1, me.studies.size());
        Store.Study s = me.studies.get(0);
        assertEquals("1 清华大学 建筑学院 建筑学 二班", s.type + " " + s.school_name + " " + s.court_name + " " + s.subject_name + " " + s.class_name);
    }

    @Test
    public void learningExperienceChecksFieldsInScreenOrder() throws Exception {
        Account me = Host.account("13800020051", "123456", "孔亮");
        Activity list = fromSettings(me, R.id.ll_learning_experience, LearningExperienceActivity.class);
        Host.tap(list, R.id.tv_right);
        Activity add = Host.next();
        // Each save tap is refused with the toast for the first field still missing, so the fields
        // are checked in the order they sit on screen.
        Host.tap(add, R.id.tv_right);
        assertEquals("请选择学历", Host.toast());
        // Grade depends on education and end time on start time; tapping them too early only gives
        // a toast.
        Host.tap(add, R.id.rl_grade);
        assertEquals("请先选择学历", Host.toast());
        choose(add, R.id.rl_educational_background, 0);
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入学校名称", Host.toast());
        Host.type(add, R.id.et_school_name, "复旦大学");
        Host.tap(add, R.id.tv_right);
        assertEquals("请选择开始时间", Host.toast());
        Host.tap(add, R.id.rl_end_time);
        assertEquals("请先选择开始时间", Host.toast());
        Host.tap(add, R.id.rl_start_time);
        pickDate(2001, 8, 1);
        Host.tap(add, R.id.tv_right);
        assertEquals("请选择结束时间", Host.toast());
        Host.tap(add, R.id.rl_end_time);
        // An end before the start is not kept: with a start of 2001-09-01, picking 2001-01-01
        // shows 2001-09-02, the day after the start.
        pickDate(2001, 0, 1);
        assertEquals("2001-09-02", text(add, R.id.tv_end_time));
        Host.tap(add, R.id.rl_start_time);
        // Moving the start past the chosen end clears the end field, so it must be picked again.
        pickDate(2002, 8, 1);
        assertEquals("", text(add, R.id.tv_end_time));
        Host.tap(add, R.id.rl_end_time);
        pickDate(2006, 6, 1);
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入学院/院系", Host.toast());
        Host.type(add, R.id.et_colleges_departments, "数学学院");
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入专业", Host.toast());
        Host.type(add, R.id.et_major, "统计");
        Host.tap(add, R.id.tv_right);
        assertEquals("请输入班级", Host.toast());
        // Every save was refused on the screen, so the account still has no studies.
        assertTrue(me.studies.isEmpty());
    }

    @Test
    public void workInformationListAddWithLogoAndEdit() throws Exception {
        Account me = Host.account("13800020061", "123456", "郑和");
        Activity list = fromSettings(me, R.id.ll_work_information, WorkInformationActivity.class);
        Host.tap(list, R.id.tv_right);
        Activity add = Host.next();
        assertEquals("添加工作信息", text(add, R.id.tv_title));
        // The logo is checked first, so it is picked before the text fields are filled.
        pickLogo(add);
        fill(add, "远洋航运", "船队", "船长", "021-66668888", "zhenghe@example.com", "上海", "航运");
        Host.tap(add, R.id.tv_right);
        // Loading stays up through the upload and the save, so save can't be tapped twice.
        Host.waitFor(() -> {
            // Asserted on every poll, so one moment before the screen finishes without the loading
            // dialog showing fails the test.
            assertTrue(add.isFinishing() || ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
            return add.isFinishing();
        });
        assertEquals("添加成功", Host.toast());

        Host.resume(list);
        Host.waitFor(() -> rows(list).getAdapter().getItemCount() == 1);
        Host.tap(Host.row(rows(list), 0));
        Activity edit = Host.next();
        // The edit screen titles itself with the company name once the entry has loaded.
        Host.waitFor(() -> "远洋航运".equals(text(edit, R.id.tv_title)));
        // The logo comes back from the bucket: the picked 8x8 picture, cut square.
        ImageView logo = edit.findViewById(R.id.iv_header);
        // Width 8 marks the picked picture, so this waits until the loaded logo has replaced
        // whatever was shown before.
        Host.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 8);
        // The stored logo address is kept to show that editing only the department leaves it
        // unchanged.
        String logoUrl = me.jobs.get(0).logo_thumb;
        Host.type(edit, R.id.et_department, "总船队");
        Host.tap(edit, R.id.tv_right);
        Host.waitFor(edit::isFinishing);
        assertEquals("保存成功", Host.toast());

        assertEquals(1, me.jobs.size());
        Store.Job j = me.jobs.get(0);
        assertEquals("远洋航运 总船队 船长 021-66668888 " + logoUrl, j.company_name + " " + j.section_name + " " + j.position_name + " " + j.zuoji + " " + j.logo_thumb);
        // The uploaded logo lives in the bucket's company folder, which the prefix checks.
        assertTrue(logoUrl.startsWith("https://onechat.oss-cn-beijing.aliyuncs.com/company/"));
    }

    @Test
    public void workInformationChecksFieldsInScreenOrder() throws Exception {
        Account me = Host.account("13800020071", "123456", "冯七");
        Activity list = fromSettings(me, R.id.ll_work_information, WorkInformationActivity.class);
        Host.tap(list, R.id.tv_right);
        Activity add = Host.next();
        // Toasts pair with steps: save is tapped, toast i is read, then step i fixes that field so
        // the next tap reaches the next check. Examples: an 11-character department fails the
        // limit of 10 and 10 characters pass; thirteen digits fail the landline format and seven
        // pass; two at signs fail the e-mail format.
        String[] toasts = {"请选择工作单位logo", "请输入工作单位全称", "请输入部门", "部门长度不能大于10", "请输入职位", "职位长度不能大于10",
                "请输入座机号码", "座机格式不正确", "请输入邮箱", "邮箱格式不正确", "请输入地址", "请输入公司简介"};
        Runnable[] steps = {
            () -> pickLogo(add),
            () -> Host.type(add, R.id.et_full_name_of_work_unit, "白云公司"),
            () -> Host.type(add, R.id.et_department, "一二三四五六七八九十一"),
            () -> Host.type(add, R.id.et_department, "一二三四五六七八九十"),
            () -> Host.type(add, R.id.et_position, "一二三四五六七八九十一"),
            () -> Host.type(add, R.id.et_position, "主管"),
            () -> Host.type(add, R.id.et_landline_number, "0101234567890"),
            () -> Host.type(add, R.id.et_landline_number, "6543210"),
            () -> Host.type(add, R.id.et_mailbox, "feng@qi@example.com"),
            () -> Host.type(add, R.id.et_mailbox, "feng.qi@example.com"),
            () -> Host.type(add, R.id.et_address, "广州"),
        };
        for (int i = 0; i < toasts.length; i++) {
            Host.tap(add, R.id.tv_right);
            assertEquals(toasts[i], Host.toast());
            // The last toast, for the empty profile, has no step after it, which is why toasts is
            // one longer than steps.
            if (i < steps.length) {
                steps[i].run();
            }
        }
        // No save got past the screen's checks, so no job was stored.
        assertTrue(me.jobs.isEmpty());
    }

    /** Logs in, opens the settings tab and taps its row; gives the screen it opens. */
    private static Activity fromSettings(Account me, int row, Class<?> type) throws Exception {
        // Every account in these tests is made with the password 123456, so it is fixed here.
        Activity main = Host.login(me.user_name, "123456");
        Host.tap(main, R.id.iv_set);
        Host.tap(main, row);
        Activity list = Host.next();
        assertEquals(type, list.getClass());
        // Waits for the adapter so callers can read the item count straight away.
        Host.waitFor(() -> rows(list).getAdapter() != null);
        return list;
    }

    /**
     * Types the seven text fields of the work form in screen order; the logo is picked separately
     * with pickLogo.
     */
    private static void fill(Activity a, String company, String department, String position, String landline, String email,
                             String address, String profile) {
        Host.type(a, R.id.et_full_name_of_work_unit, company);
        Host.type(a, R.id.et_department, department);
        Host.type(a, R.id.et_position, position);
        Host.type(a, R.id.et_landline_number, landline);
        Host.type(a, R.id.et_mailbox, email);
        Host.type(a, R.id.et_address, address);
        Host.type(a, R.id.et_company_profile, profile);
    }

    /**
     * Both list screens hold their rows in the view recy_content.
     */
    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recy_content);
    }
}
