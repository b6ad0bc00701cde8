/*
 * Exercises the business-card dialog and what it leads to through real taps against the stub
 * server: the chat list, editing a contact, adding friends by search, QR scan and phone-book
 * import, and the crash report. Each test seeds accounts, jobs, studies and address-book entries
 * straight into the store and logs in. It then asserts on the flattened text of whole windows and
 * on store fields the app should change. Started intents are taken from Robolectric and opened or
 * answered by hand, and the phone book is a cursor set on the shadow content resolver.
 */
package com.pridatec.oneletter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.activity.BugAboutActivity;
import com.pridatec.oneletter.activity.friends.MailListActivity;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.bean.GroupOneBean;
import com.pridatec.oneletter.bean.GroupThreeBean;
import com.pridatec.oneletter.bean.GroupTwoBean;
import com.pridatec.oneletter.bean.UserInfoBean;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.view.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.Account;
import stubserver.Qr;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business card, chat, editing a contact, adding friends and the error report (J8, J13, J14,
 * J16, J26), from the launcher as a user goes, against the stub server's card paths. The device's
 * phone book, gallery and dialler are played through Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * J13: a stranger's card by phone; adding into a group chosen from the user's units and schools
     * (one choice at a time, none toasts); then the friend's card and its actions.
     */
    @Test
    public void businessCard() throws Exception {
        // Two jobs in one company and one study give the group chooser units and a school to
        // expand.
        Account me = user("13800040101", "名片甲");
        job(me, "一信科技", "研发部");
        Store.Job sales = job(me, "一信科技", "销售部");
        Store.Study study = new Store.Study();
        study.id = "" + StubServer.store().nextId();
        study.school_name = "第一中学";
        study.class_name = "三班";
        me.studies.add(study);
        Account b = user("13800040102", "名片乙");
        // Two mobiles make the card list both numbers and make the call action ask which one to
        // dial.
        b.mobile_list.addAll(Arrays.asList(new Account.Mobile("13800040102"), new Account.Mobile("13800040103")));
        Store.Job job = job(b, "一信科技", "研发部");
        job.position_name = "工程师";
        job.zuoji = "010-12345678";
        job.email = "b@example.com";
        job.address = "北京";
        Activity search = search(Host.login(me.user_name, "123456"), b.user_name);
        Dialog card = card();
        // A stranger's card shows the name, the mobiles and 添加好友, but no job fields.
        assertEquals("名片乙\n13800040102\n13800040103\n添加好友\n消息\n电话\n座机\n分享名片\n", texts(card));

        Host.tap(card.findViewById(R.id.bt_add));
        // The chooser opens after a server reply, so its arrival is waited for.
        Host.waitFor(() -> shown(MyDialog.class) != null);
        Dialog chooser = shown(MyDialog.class);
        RecyclerView groups = chooser.findViewById(R.id.recy_content);
        assertEquals("同事 同学 亲属 好友 同乡 ", names(groups));
        // Confirming with nothing chosen toasts and adds nothing.
        Host.tap(chooser.findViewById(R.id.tv_confirm));
        assertEquals("请选择", Host.toast());
        // Taps expand rows in place, so the order of taps matters: each expansion shifts the
        // indexes of the rows below it.
        Host.tap(Host.row(groups, 1));
        Host.tap(Host.row(groups, 2));
        Host.tap(Host.row(groups, 0));
        Host.tap(Host.row(groups, 1));
        assertEquals("同事 一信科技 研发部 销售部 同学 第一中学 三班 亲属 好友 同乡 ", names(groups));
        // In the expanded list, row 6 is 三班, row 8 is 好友 and row 3 is 销售部; only one choice stands
        // at a time, so the last tap, 销售部, is sent, giving group type 1 and the sales job's id.
        Host.tap(Host.row(groups, 6));
        Host.tap(Host.row(groups, 8));
        Host.tap(Host.row(groups, 3));
        Host.tap(chooser.findViewById(R.id.tv_confirm));
        Host.waitFor(() -> "添加成功，已发送好友申请".equals(Host.toast()));
        Store.Contact entry = entry(me, b);
        assertEquals(1, entry.group_type);
        assertEquals(sales.id, entry.group_id);
        // Adding also sends exactly one friend-request message from the user to the other.
        assertEquals(1, StubServer.store().messages.values().stream().filter(m -> m.from == me.user_id && m.to == b.user_id).count());

        card.dismiss();
        Host.tap(search, R.id.tv_add);
        // Searching again reopens the card, which for a friend now carries the job, landline,
        // email and address.
        card = card();
        assertEquals("名片乙\n研发部 工程师\n一信科技\n13800040102\n13800040103\n010-12345678\nb@example.com\n北京\n消息\n电话\n座机\n分享名片\n", texts(card));
        // All three actions are lit for a friend with an open landline.
        assertEquals("+++", actions(card));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_rq_code).getVisibility());
        // With two mobiles, the call action opens a chooser, and row 1 dials the second number.
        Host.tap(card.findViewById(R.id.ll_call_phone));
        RecyclerView numbers = shown(MyDialog.class).findViewById(R.id.recy_content);
        Host.tap(Host.row(numbers, 1));
        assertEquals("tel:13800040103", started().getDataString());
        // Calling records a last-contact time on the address-book entry through a request the test
        // waits for.
        Host.waitFor(() -> entry.last_contact > 0);
        Host.tap(card.findViewById(R.id.ll_call_landline));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        // This reset lets the next wait prove that the message action also records a contact time.
        entry.last_contact = 0;
        Host.tap(card.findViewById(R.id.ll_message));
        Activity chat = Host.next();
        assertEquals("名片乙", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        Host.waitFor(() -> entry.last_contact > 0);
        Host.tap(card.findViewById(R.id.ll_share_card));
        Intent share = started();
        assertEquals(AllContactsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("share_card", share.getStringExtra("type"));
        // The share intent carries a QR URL whose query ends with the URL-encoded user_id=
        // followed by the id, %3D being "=".
        assertTrue(share.getStringExtra("qrCodeUrl").endsWith("user_id%3D" + b.user_id));
        Host.tap(card.findViewById(R.id.iv_more));
        // The more icon closes the card and opens the friend's details with the user's bean.
        assertFalse(card.isShowing());
        assertEquals(b.user_id, ((UserInfoBean) started().getSerializableExtra("bean")).getUser_id());
    }

    /**
     * J13's rules: what a friend (fields hidden), a stranger and a phone-book entry show, lit (+) or
     * grey (-); the phone-book entry's remark (J14) is refused, as it names no user.
     */
    @Test
    public void cardViews() throws Exception {
        Account me = user("13800040201", "看名片");
        Account hidden = user("13800040202", "隐藏者");
        hidden.mobile_list.add(new Account.Mobile("13800040202"));
        Store.Job job = job(hidden, "隐藏公司", "部");
        job.position_name = "职员";
        job.zuoji = "010-1";
        job.email = "h@example.com";
        // These "0" flags hide the mobile, landline and email that were just set.
        hidden.tel_is_open = "0";
        hidden.zuoji_is_open = "0";
        hidden.email_is_open = "0";
        // The user holds the hidden account as a contact in group 4, so it is shown as a friend.
        contact(me, hidden, 4);
        Account open = user("13800040203", "陌生人");
        open.mobile_list.add(new Account.Mobile("13800040203"));
        job(open, "公开公司", "部").zuoji = "010-2";
        // Phone-book entries are stored with user id 0, that is, numbers linked to no account.
        Store.Contact other = StubServer.store().addContact(me.user_id, 0, 4, "13800040298", "李姐家政");
        Store.Contact neighbour = StubServer.store().addContact(me.user_id, 0, 4, "13800040299", "邻居");
        Activity main = Host.login(me.user_name, "123456");

        // The dialog is built directly with a user id and shown, skipping the search flow.
        Dialog card = card(new BusinessCardDialog(main, "" + hidden.user_id));
        assertEquals("隐藏者\n部 职员\n隐藏公司\n[null]\n消息\n电话\n座机\n分享名片\n", texts(card));
        // For a friend, message and share stay lit, while the hidden landline greys its action.
        assertEquals("+-+", actions(card));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_more).getVisibility());
        card = card(new BusinessCardDialog(main, "" + open.user_id));
        assertEquals("陌生人\n13800040203\n添加好友\n消息\n电话\n座机\n分享名片\n", texts(card));
        // A stranger gets all three actions grey, and the call text grey too.
        assertEquals("---", actions(card));
        assertEquals(main.getColor(R.color.gray_999999), ((TextView) card.findViewById(R.id.tv_call)).getCurrentTextColor());
        // The three-argument form opens a phone-book entry by its id with user id "0"; its call
        // text uses the darker colour while the other actions stay grey.
        card = card(new BusinessCardDialog(main, "0", "" + neighbour.id));
        assertEquals("邻居\n13800040299\n消息\n电话\n座机\n分享名片\n", texts(card));
        assertEquals("---", actions(card));
        assertEquals(main.getColor(R.color.gray_333333), ((TextView) card.findViewById(R.id.tv_call)).getCurrentTextColor());

        Host.tap(card.findViewById(R.id.iv_more));
        Activity edit = Host.open(started());
        Host.tap(edit, R.id.rl_remark);
        Activity note = Host.open(started());
        Host.type(note, R.id.et_content, "王师傅修车");
        Host.tap(note, R.id.tv_right);
        // The remark is refused because the entry names no user, and neither entry's name changes.
        Host.waitFor(() -> "该用户不在您的通讯录中".equals(Host.toast()));
        assertEquals("邻居 李姐家政", neighbour.name + " " + other.name);
    }

    /** J8: the chat tab's conversations, the chat screen with its card, and a card shared as a picture. */
    @Test
    public void chat() throws Exception {
        Account me = user("13800040401", "聊天甲");
        Account c = user("13800040402", "陈丙");
        Account e = user("13800040403", "赵戊");
        // Entries are added in both directions, so each side has the other as a contact.
        for (Account friend : new Account[]{c, e}) {
            contact(me, friend, 4);
            contact(friend, me, 4);
        }
        Activity main = Host.login(me.user_name, "123456");
        // The IM's part: a chat with e is held, under no name yet.
        RongIM.getInstance().startPrivateChat(main, "" + e.user_id, "");
        // Consumes the chat screen's start intent, as only the conversation list is checked here.
        started();
        // Waits until the list shows the held chat under the other user's name.
        Host.waitFor(() -> texts(main).startsWith("一信\n赵戊\n[null]\n"));

        // The conversation list sits two layers inside its container, and child 0 of the inner
        // list is the first row.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.fl_conversation_list)).getChildAt(0)).getChildAt(0);
        Host.tap(list.getChildAt(0));
        Activity chat = Host.next();
        assertEquals("赵戊\n", texts(chat));
        Host.tap(chat, R.id.iv_right);
        Dialog card = card();
        Host.tap(card.findViewById(R.id.ll_share_card));
        Activity share = Host.next();
        // The sections load asynchronously; the first cell of section 0 is the other friend, who
        // receives the card.
        Host.waitFor(() -> ((RecyclerView) share.findViewById(R.id.recy_mark)).getAdapter().getItemCount() == 2);
        RecyclerView cells = Host.row(share.findViewById(R.id.recy_mark), 0).findViewById(R.id.recy_content);
        Host.tap(Host.row(cells, 0));
        Host.waitFor(share::isFinishing);
        assertEquals("陈丙\n[图片]\n", texts(Host.next()));
        Message sent = RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "" + c.user_id).getLatestMessage();
        // The card is sent as an image file on disk, which must not be empty.
        assertTrue(new File(sent.getContent().getLocalUri().getPath()).length() > 0);
        assertTrue(entry(me, c).last_contact > 0);
        // Idling lets the chat list refresh, so the newest chat moves to the top.
        Host.idle();
        assertTrue(texts(main), texts(main).startsWith("一信\n陈丙\n[图片]\n赵戊\n[null]\n"));
    }

    /** J14: the remark, moving to 亲属, and deleting with the chat removed. */
    @Test
    public void editContact() throws Exception {
        Account me = user("13800040501", "编辑甲");
        Account b = user("13800040502", "编辑乙");
        Store.Contact entry = contact(me, b, 4);
        search(Host.login(me.user_name, "123456"), b.user_name);
        Dialog card = card();
        Host.tap(card.findViewById(R.id.ll_message));
        // Consumes the chat start, so the next started intent is the details screen.
        started();
        Host.tap(card.findViewById(R.id.iv_more));
        Intent more = started();
        Activity edit = Host.open(more);
        assertEquals("更多\n昵称\n编辑乙\n备注\n[null]\n分组\n好友\n删除好友\n", texts(edit));

        Host.tap(edit, R.id.rl_remark);
        Intent noteIntent = started();
        Activity note = Host.open(noteIntent);
        Host.type(note, R.id.et_content, "老同学");
        Host.tap(note, R.id.tv_right);
        Host.waitFor(note::isFinishing);
        // The note screen's result is handed to the edit screen by hand with receiveResult.
        shadowOf(edit).receiveResult(noteIntent, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        assertEquals("老同学", ((TextView) edit.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("老同学", entry.name);
        // The remark also renames the user in the IM client's user info.
        assertEquals("老同学", RongIM.getInstance().getUserInfo("" + b.user_id).getName());

        Host.tap(edit, R.id.rl_grouping);
        Host.waitFor(() -> shown(MyDialog.class) != null);
        // Row 2 of the collapsed chooser is 亲属, stored as group type 3.
        Host.tap(Host.row(shown(MyDialog.class).findViewById(R.id.recy_content), 2));
        Host.tap(shown(MyDialog.class).findViewById(R.id.tv_confirm));
        Host.waitFor(edit::isFinishing);
        assertEquals(3, entry.group_type);

        // Saving the group finished the first details screen, so the same intent is opened again.
        edit = Host.open(more);
        assertTrue(RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "" + b.user_id) != null);
        Host.tap(edit, R.id.bt_del);
        // Deleting goes through a confirm dialog, and both the store entry and the IM conversation
        // are removed.
        Host.tap(shown(MyDialog.class).findViewById(R.id.tv_del));
        Host.waitFor(edit::isFinishing);
        assertEquals("删除成功", Host.toast());
        assertNull(entry(me, b));
        assertNull(RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "" + b.user_id));
    }

    /** J16: search by phone (unknown numbers toast), and the scanner reading a card's QR picture. */
    @Test
    public void addFriendsBySearchAndScan() throws Exception {
        Account me = user("13800040601", "加好友");
        Account b = user("13800040602", "被加者");
        Activity main = Host.login(me.user_name, "123456");
        Host.tap(main, R.id.iv_right);
        Activity add = Host.next();
        Host.tap(add, R.id.ll_search);
        Activity search = Host.next();
        Host.type(search, R.id.et_content, "13800040699");
        Host.tap(search, R.id.tv_add);
        // The server refuses an unknown number, so its toast is waited for.
        Host.waitFor(() -> "该用户不存在".equals(Host.toast()));
        Host.type(search, R.id.et_content, b.user_name);
        Host.tap(search, R.id.tv_add);
        assertEquals("被加者\n[null]\n添加好友\n消息\n电话\n座机\n分享名片\n", texts(card()));
        // card() is called again only to find and dismiss the dialog just checked.
        card().dismiss();

        Host.tap(add, R.id.ll_scan);
        // Without the camera permission, the scan tap first asks for it; after granting, a second
        // tap starts the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.tap(add, R.id.ll_scan);
        Intent scan = started();
        Activity scanner = Host.open(scan);
        // The scanner asks for a picture at once; the reply is played by serving a QR PNG of the
        // user's text at a content URI and returning that URI.
        Intent pick = started();
        Uri picture = Uri.parse("content://media/external/images/media/40602");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(Qr.png(Qr.text(b.user_id))));
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scanner.isFinishing());
        // The scanner's result is passed back to the add screen, which then opens the scanned
        // user's card.
        shadowOf(add).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("被加者\n[null]\n添加好友\n消息\n电话\n座机\n分享名片\n", texts(card()));
    }

    /** J16: the phone book sorted by pinyin with section letters, the name search, the import; none toasts. */
    @Test
    public void phoneBookImport() throws Exception {
        Account me = user("13800040701", "导入者");
        Account b = user("13800040702", "李四");
        // The arguments alternate names and numbers; one number has dashes, and one name starts
        // with digits.
        phoneBook(null, "张三", "13800040703", "李四", "138-0004-0702", "Alice", "13800040704", "王五", "13800040705", "110报警", "110");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity book = mailList(Host.login(me.user_name, "123456"));
        RecyclerView list = book.findViewById(R.id.recy_content);
        // Waits for the five contacts to load, then idles the looper so the list settles before
        // its text is read.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 5);
        Host.idle();
        // 110报警 starts with "1", which has no pinyin and is not A–Z, so getFirstLetter gives "#"
        // and it sorts last; 李 has the pinyin li3, so it goes under L.
        assertEquals("A\nAlice\nL\n李四\nW\n王五\nZ\n张三\n#\n110报警\n", Host.texts(list));
        Host.type(book, R.id.et_search, "李");
        // Typing in the search box hides the full list and fills the separate search list;
        // clearing the box brings the full list back.
        assertEquals(View.GONE, list.getVisibility());
        Host.idle();
        assertEquals("李四\n", Host.texts(book.findViewById(R.id.recy_search)));
        Host.type(book, R.id.et_search, "");
        assertEquals(View.VISIBLE, list.getVisibility());

        Host.tap(book, R.id.tv_right);
        Host.waitFor(book::isFinishing);
        assertEquals("导入成功", Host.toast());
        String stored = StubServer.store().contacts.values().stream().filter(c -> c.owner == me.user_id)
                .map(c -> c.name + " " + c.phone + " " + (c.user_id == b.user_id ? "b" : c.user_id)).collect(Collectors.joining(","));
        // Entries are stored in the sorted order with dashes removed; the number belonging to an
        // account is linked to it, and the others get user id 0.
        assertEquals("Alice 13800040704 0,李四 13800040702 b,王五 13800040705 0,张三 13800040703 0,110报警 110 0", stored);

        // Installs an empty cursor and opens a new list screen directly by intent.
        phoneBook(null);
        Activity empty = Host.open(new Intent(RuntimeEnvironment.getApplication(), MailListActivity.class));
        Host.tap(empty, R.id.tv_right);
        assertEquals("无联系人信息", Host.toast());
    }

    /** J26: a failure while reading the phone book opens the report screen with its stack trace. */
    @Test
    public void phoneBookFailureReported() throws Exception {
        Account me = user("13800040801", "出错者");
        // moveToNext throws, so the exception comes out of the loop in getAllContacts.
        phoneBook("Permission Denial: reading contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        mailList(Host.login(me.user_name, "123456"));
        Host.waitFor(() -> Host.lastStarted(BugAboutActivity.class));
        Activity report = Host.next();
        assertTrue(report instanceof BugAboutActivity);
        String trace = texts(report);
        assertTrue(trace, trace.startsWith("java.lang.SecurityException: Permission Denial: reading contacts"));
        // The shown trace must name getAllContacts, where the cursor is read.
        assertTrue(trace, trace.contains("at com.pridatec.oneletter.utils.ContactUtils.getAllContacts"));
    }

    /** Puts the names and numbers (alternating) in the device's phone book, or makes reading it fail. */
    private static void phoneBook(String failure, String... namesAndNumbers) {
        // The MatrixCursor holds the rows, and the wrapper below forwards only moveToNext and
        // getString, the calls getAllContacts makes.
        MatrixCursor rows = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
        // Expects an even count of arguments, with a number after each name.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            rows.addRow(new String[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToNext() {
                if (failure != null) {
                    // Thrown on the first move, before any row is read.
                    throw new SecurityException(failure);
                }
                return rows.moveToNext();
            }

            @Override
            public String getString(int column) {
                return rows.getString(column);
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Every user seeded here has the password 123456, which the tests pass to Host.login.
     */
    private static Account user(String phone, String name) {
        return Host.account(phone, "123456", name);
    }

    private static Store.Job job(Account owner, String company, String department) {
        Store.Job j = new Store.Job();
        j.id = String.valueOf(StubServer.store().nextId());
        j.company_name = company;
        j.section_name = department;
        // The job is attached to the account object directly, with no request involved.
        owner.jobs.add(j);
        return j;
    }

    /** An entry of owner's address book in group type. */
    private static Store.Contact contact(Account owner, Account user, int type) {
        // Passes the user's user_name as the entry's phone and no name, following the argument
        // order of the phone-book calls.
        return StubServer.store().addContact(owner.user_id, user.user_id, type, user.user_name, null);
    }

    private static Store.Contact entry(Account owner, Account user) {
        // Null when the owner has no entry for that user, as after a delete.
        return StubServer.store().contacts.values().stream()
                .filter(c -> c.owner == owner.user_id && c.user_id == user.user_id).findFirst().orElse(null);
    }

    /** From the main screen: add friends, search, look phone up; gives the search screen. */
    private static Activity search(Activity main, String phone) throws Exception {
        Host.tap(main, R.id.iv_right);
        Host.tap(Host.next(), R.id.ll_search);
        Activity search = Host.next();
        Host.type(search, R.id.et_content, phone);
        Host.tap(search, R.id.tv_add);
        return search;
    }

    /** From the main screen: add friends, then the phone-book row. */
    private static Activity mailList(Activity main) throws Exception {
        Host.tap(main, R.id.iv_right);
        Host.tap(Host.next(), R.id.ll_mail_list);
        return Host.next();
    }

    private static Dialog card(BusinessCardDialog card) throws Exception {
        // Shows a dialog built by the caller, then waits on it as card() does.
        card.show();
        return card();
    }

    /** The card on screen once filled (it asks 200 ms after opening, so the clock moves on). */
    private static Dialog card() throws Exception {
        Host.waitFor(() -> {
            // At 50 ms a poll, four polls cover the card's 200 ms delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Dialog card = shown(BusinessCardDialog.class);
            // ll_content turns visible only after the card has been filled.
            return card != null && card.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE;
        });
        return shown(BusinessCardDialog.class);
    }

    /** The latest dialog of the type that is showing, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Several dialogs may be shown during a test, so the reduce keeps the last one of the type
        // that is still showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .map(type::cast).reduce((first, last) -> last).orElse(null);
    }

    /** The message, landline and share actions: + lit (icon and clickable), - grey. */
    private static String actions(Dialog card) {
        int[][] rows = {{R.id.ll_message, R.id.iv_send, R.drawable.fabuxiaoxi},
                {R.id.ll_call_landline, R.id.iv_zuoji, R.drawable.bodazuoji},
                {R.id.ll_share_card, R.id.iv_share, R.drawable.fenxiangmingpian}};
        StringBuilder sb = new StringBuilder();
        for (int[] r : rows) {
            boolean enabled = card.findViewById(r[0]).isEnabled();
            // Constant states are compared because two loads of one drawable are separate objects
            // that share one state.
            boolean icon = ((ImageView) card.findViewById(r[1])).getDrawable().getConstantState()
                    == card.getContext().getDrawable(r[2]).getConstantState();
            // An action counts as lit only if it is both clickable and shows the lit icon; a
            // mismatch between the two gives "?", which fails the caller's comparison.
            sb.append(enabled != icon ? "?" : enabled ? "+" : "-");
        }
        return sb.toString();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The card's texts below its title (名片). */
    private static String texts(Dialog dialog) {
        // Drops the dialog's title so that the comparisons start at the name.
        return Host.texts(dialog.getWindow().getDecorView()).replaceFirst("^名片\n", "");
    }

    private static String texts(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    /** The names of the group chooser's rows, as its adapter holds them. */
    private static String names(RecyclerView groups) {
        StringBuilder sb = new StringBuilder();
        // The chooser's data mixes three bean levels, and any item that is neither of the first
        // two is cast to GroupThreeBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData()) {
            sb.append(o instanceof GroupOneBean ? ((GroupOneBean) o).getName()
                    : o instanceof GroupTwoBean ? ((GroupTwoBean) o).getName() : ((GroupThreeBean) o).getName()).append(' ');
        }
        return sb.toString();
    }
}
