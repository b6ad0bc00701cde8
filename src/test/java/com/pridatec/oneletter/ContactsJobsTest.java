/*
 * Robolectric tests drive the app's main screen, the contacts tab's six pages and the all-contacts
 * screen against a stub server whose store the tests fill and read directly. Each test makes
 * accounts with Host.account, adds groups and address-book records to the store, logs in through
 * Host.login, then taps views and checks visible texts, adapter data, started intents, dialogs and
 * toasts. Every delete or group change is checked twice, once on the page and once in the stub
 * store. The page and selectPage helpers find fragments that exist only after contactsTab has
 * shown the tab.
 */
package com.pridatec.oneletter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridatec.oneletter.activity.MainActivity;
import com.pridatec.oneletter.activity.friends.AddFriendsActivity;
import com.pridatec.oneletter.activity.set.AllContactsActivity;
import com.pridatec.oneletter.base.App;
import com.pridatec.oneletter.dialog.BusinessCardDialog;
import com.pridatec.oneletter.event.ContactsEvent;
import com.pridatec.oneletter.http.Constant;
import com.pridatec.oneletter.fragment.contacts.ClassmateFragment;
import com.pridatec.oneletter.fragment.contacts.ColleagueFragment;
import com.pridatec.oneletter.fragment.contacts.CountrymenFragment;
import com.pridatec.oneletter.fragment.contacts.FriendFragment;
import com.pridatec.oneletter.fragment.contacts.LatelyFragment;
import com.pridatec.oneletter.fragment.contacts.RelativesFragment;
import com.pridatec.oneletter.fragment.contacts.relatives.RelativesFamilyTreeFragment;
import com.pridatec.oneletter.view.EnhanceTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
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
 * The main screen, the contacts tab's six pages and all contacts (J7, J9-J12, J15), from the
 * launcher, against the stub server's friend paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /** J7: tab titles and icon states, the add-friend icon, IM connect, back twice. */
    @Test
    public void mainScreen() throws Exception {
        Account me = Host.account("13800030701", "123456", "主页");
        // Logging out first means the CONNECTED check below can pass only if this login connects
        // again.
        RongIM.getInstance().logout();
        MainActivity main = Host.login(me.user_name, "123456");
        Host.idle();
        assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals(me.im_token, App.getInstance().getUserInfoBean().getIm_token());

        TextView title = main.findViewById(R.id.tv_title);
        View right = main.findViewById(R.id.iv_right);
        int[] tabs = {R.id.iv_chat, R.id.iv_contacts, R.id.iv_dynamic, R.id.iv_set};
        String[] tags = {"chat", "contacts", "dynamic", "set"};
        // Visits each tab and then returns to chat. A disabled icon marks the selected tab, so the
        // tap is skipped then; at start chat is already selected.
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            if (main.findViewById(tabs[i]).isEnabled()) {
                Host.tap(main, tabs[i]);
            }
            for (int j = 0; j < 4; j++) {
                // The selected tab's icon is disabled and all others are enabled, and only the
                // fragment under the selected tag is visible.
                assertEquals(i != j, main.findViewById(tabs[j]).isEnabled());
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                assertEquals(i == j, f != null && f.isVisible());
            }
            // Only the set tab (index 3) shows "设置" and hides the right icon; the other three show
            // "一信" with the icon visible.
            assertEquals(i == 3 ? "设置" : "一信", title.getText().toString());
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, right.getVisibility());
        }
        // Made again from the state it saved, the screen reuses the tabs the system restored.
        Bundle state = new Bundle();
        // Saves the live screen's state into the bundle so a second activity can be built from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state);
        Host.idle();
        // Exactly one fragment tagged "chat" means the restored fragment was reused and no second
        // one was added.
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream().filter(f -> "chat".equals(f.getTag())).count());
        // Tears down the rebuilt screen so only the first activity takes the taps that follow.
        again.pause().stop().destroy();

        // The loop ended on chat, where the right icon is visible, so it can be tapped here.
        Host.tap(right);
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        assertEquals("再按一次退出一信", Host.toast());
        // After 1.6 s the next press only toasts again and does not finish, so the two presses
        // must come within a window shorter than that. The third press, right after, finishes the
        // screen.
        Thread.sleep(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J9: friend_list fills the six pages in order; a ContactsEvent reloads; search opens all contacts. */
    @Test
    public void contactsTab() throws Exception {
        Account me = Host.account("13800030901", "123456", "我");
        // contact(owner, user, type, groupId, lastContact): types 1 to 5 fill the colleague,
        // classmate, relatives, friend and townsmen pages, in the order of the titles checked
        // below.
        contact(me, user("13800030902", "同事甲"), 1, group(me, 1, "一信科技", "研发部"), 0);
        contact(me, user("13800030903", "同学乙"), 2, group(me, 2, "第一中学", "三班"), 0);
        // A nonzero last_contact also puts the record on the recent page. 好友丁 (9) comes before 亲属丙
        // (5), and records with 0 are absent there.
        contact(me, user("13800030904", "亲属丙"), 3, "0", 5);
        contact(me, user("13800030905", "好友丁"), 4, "0", 9);
        // With no user the record is a bare number, so the name is set on the returned store
        // record.
        contact(me, null, 5, "0", 0).name = "同乡戊";
        Activity main = contactsTab(me);
        assertEquals("最近\n同事\n同学\n亲属\n好友\n同乡\n", Host.texts(main.findViewById(R.id.tabs)));
        assertEquals("好友丁\n亲属丙\n" + "一信科技\n研发部\n添加\n删除\n同事甲\n" + "第一中学\n三班\n添加\n删除\n同学乙\n"
                + "列表\n族谱\n添加\n删除\n亲属丙\n" + "好友\n添加\n删除\n好友丁\n" + "同乡\n添加\n删除\n同乡戊\n",
                Host.texts(main.findViewById(R.id.viewpager)));

        // Added after the pages loaded, so it can show only if the posted event makes the friend
        // page fetch again.
        contact(me, user("13800030906", "好友己"), 4, "0", 0);
        EventBus.getDefault().post(new ContactsEvent());
        Host.waitFor(() -> Host.texts(page(main, FriendFragment.class).getView()).contains("好友己"));

        Host.tap(main, R.id.tv_search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(AllContactsActivity.class.getName(), search.getComponent().getClassName());
        // No "type" extra marks the plain browse mode, unlike the add_group and del_group modes
        // checked by assertGroupMode.
        assertNull(search.getStringExtra("type"));
    }

    /**
     * J10: the trees flatten to three expanded levels that rows fold; + and −; a member shows the
     * card; a long press on a member deletes it.
     */
    @Test
    public void colleagueAndClassmateTrees() throws Exception {
        Account me = Host.account("13800031001", "123456", "我");
        String dev = group(me, 1, "一信科技", "研发部");
        String sales = group(me, 1, "一信科技", "销售部");
        // This company has a department but no members; it still shows as levels 0 and 1.
        String empty = group(me, 1, "二信公司", "行政部");
        String cls = group(me, 2, "第一中学", "三班");
        Store.Contact a = contact(me, user("13800031002", "甲"), 1, dev, 0);
        Store.Contact b = contact(me, user("13800031003", "乙"), 1, dev, 0);
        contact(me, user("13800031004", "丙"), 1, sales, 0);
        Store.Contact d = contact(me, user("13800031005", "丁"), 2, cls, 0);
        Activity main = contactsTab(me);

        selectPage(main, 1);
        RecyclerView tree = page(main, ColleagueFragment.class).getView().findViewById(R.id.recy_content);
        // Each entry is the item type (0 top, 1 group, 2 member) followed by the name, as levels
        // builds it. All levels start expanded.
        String all = "0一信科技 1研发部 2甲 2乙 1销售部 2丙 0二信公司 1行政部 ";
        assertEquals(all, levels(tree));
        // Row 1 is 研发部; tapping it folds its two members.
        Host.tap(Host.row(tree, 1));
        assertEquals("0一信科技 1研发部 1销售部 2丙 0二信公司 1行政部 ", levels(tree));
        // The first tap unfolds 研发部 again, and the second folds the whole company at row 0.
        // Tapping row 0 once more brings back the full tree, so folding the top kept the inner
        // state.
        Host.tap(Host.row(tree, 1));
        Host.tap(Host.row(tree, 0));
        assertEquals("0一信科技 0二信公司 1行政部 ", levels(tree));
        Host.tap(Host.row(tree, 0));
        assertEquals(all, levels(tree));

        // Row 4 is 销售部 in the full tree, and row 7 is the empty 行政部.
        Host.tap(Host.row(tree, 4).findViewById(R.id.iv_add));
        assertGroupMode(main, "add_group", "1", sales);
        Host.tap(Host.row(tree, 7).findViewById(R.id.iv_del));
        assertGroupMode(main, "del_group", "1", empty);
        Host.tap(Host.row(tree, 2));
        assertCard(a);
        Host.dialog().dismiss();
        // Row 3 is 乙; cancelling the sheet must leave the tree unchanged.
        longPress(Host.row(tree, 3));
        Host.tap(Host.dialog().findViewById(R.id.tv_cancel));
        assertEquals(all, levels(tree));
        delete(tree, 3, b);
        assertEquals("0一信科技 1研发部 2甲 1销售部 2丙 0二信公司 1行政部 ", levels(tree));

        selectPage(main, 2);
        RecyclerView classes = page(main, ClassmateFragment.class).getView().findViewById(R.id.recy_content);
        // Row 0 is the school and row 1 its class; row 2 is 丁.
        Host.tap(Host.row(classes, 1).findViewById(R.id.iv_del));
        assertGroupMode(main, "del_group", "2", cls);
        delete(classes, 2, d);
    }

    /** J11: the list page (a long press deletes); the family-tree page from the server and its edit toggle; + and −. */
    @Test
    public void relatives() throws Exception {
        Account me = Host.account("13800031101", "123456", "我");
        Store.Contact father = contact(me, user("13800031102", "父亲"), 3, "0", 0);
        // A record with no user still lists under its set name.
        Store.Contact uncle = contact(me, null, 3, "0", 0);
        uncle.name = "舅舅";
        contact(me, user("13800031103", "朋友"), 4, "0", 0);
        Activity main = contactsTab(me);
        selectPage(main, 3);
        View relatives = page(main, RelativesFragment.class).getView();
        RecyclerView list = relatives.findViewById(R.id.recy_content);
        assertEquals("父亲\n舅舅\n", names(list));
        Host.tap(Host.row(list, 0));
        assertCard(father);
        // On this page + and − sit on the page itself, not on a group row, so no group id is sent;
        // the extra is null.
        Host.tap(relatives.findViewById(R.id.iv_add));
        assertGroupMode(main, "add_group", "3", null);
        Host.tap(relatives.findViewById(R.id.iv_del));
        assertGroupMode(main, "del_group", "3", null);
        delete(list, 1, uncle);

        // 舅舅 was deleted just above, so the family page fetched below should list only 父亲; 朋友 is
        // type 4 and is not a relative.
        Host.tap(relatives.findViewById(R.id.tv_family_tree));
        TextView edit = relatives.findViewById(R.id.tv_family_edit);
        WebView web = (WebView) page(main, RelativesFamilyTreeFragment.class).getView();
        String address = "/App/Webview/family?token=" + App.getInstance().getToken();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(address));
        String page = fetch(shadowOf(web).getLastLoadedUrl());
        // The view-mode page carries no form.
        assertTrue(page, page.contains("父亲") && !page.contains("舅舅") && !page.contains("朋友") && !page.contains("<form"));
        Host.tap(edit);
        assertEquals("完成", edit.getText().toString());
        // The edit toggle reloads the same address with "&edit=1". The edit page has a form whose
        // field names end in the record id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(address + "&edit=1"));
        page = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("<form") && page.contains("name_" + father.id));
        Host.tap(edit);
        assertEquals("编辑", edit.getText().toString());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(address));
        // An address built from Constant.WEB_FAMILY with the token "none" answers with the "登录已失效"
        // text.
        assertTrue(fetch(Constant.WEB_FAMILY + "none").contains("登录已失效"));
    }

    /** J12: on the recent, friends and townsmen lists a tap shows the card and a long press deletes; + and −. */
    @Test
    public void recentFriendsAndTownsmen() throws Exception {
        Account me = Host.account("13800031201", "123456", "我");
        // last_contact 20 against 10 puts 最近甲 first on the recent page. 同乡丙 has 0 and stays off
        // it.
        Store.Contact a = contact(me, user("13800031202", "最近甲"), 4, "0", 20);
        Store.Contact b = contact(me, null, 5, "0", 10);
        b.name = "老乡乙";
        Store.Contact c = contact(me, user("13800031203", "同乡丙"), 5, "0", 0);
        Activity main = contactsTab(me);
        RecyclerView recent = page(main, LatelyFragment.class).getView().findViewById(R.id.recy_content);
        assertEquals("最近甲\n老乡乙\n", names(recent));
        Host.tap(Host.row(recent, 1));
        assertCard(b);
        Host.dialog().dismiss();

        delete(recent, 1, b);
        assertEquals("最近甲\n", names(recent));

        selectPage(main, 4);
        View friends = page(main, FriendFragment.class).getView();
        Host.tap(Host.row(friends.findViewById(R.id.recy_content), 0));
        assertCard(a);
        Host.dialog().dismiss();
        Host.tap(friends.findViewById(R.id.iv_add));
        assertGroupMode(main, "add_group", "4", null);
        delete(friends.findViewById(R.id.recy_content), 0, a);
        selectPage(main, 5);
        View townsmen = page(main, CountrymenFragment.class).getView();
        Host.tap(townsmen.findViewById(R.id.iv_del));
        assertGroupMode(main, "del_group", "5", null);
        delete(townsmen.findViewById(R.id.recy_content), 1, c);
    }

    /** J15: letter sections A-Z then #, the letter bar scrolls, the name search, a tap shows the card. */
    @Test
    public void allContacts() throws Exception {
        Account me = Host.account("13800031501", "123456", "我");
        String[] names = {"张三", "bob", "阿明", "007", "陈晨", "白雪", "丁一", "李四", "王五", "Tom", "孙七", "马六"};
        List<Store.Contact> added = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Phones run 13800031510 to 13800031521. The type cycles 1, 2, 3, 4, 5, 1, … so every
            // page type holds some of the names.
            added.add(contact(me, user("138000315" + (10 + i), names[i]), 1 + i % 5, "0", 0));
        }
        // Only 张三 gets an avatar address; the search check below relies on the others having none.
        StubServer.store().accounts.get(added.get(0).user_id).avatar = Qr.url(added.get(0).user_id);
        Host.tap(contactsTab(me), R.id.tv_search);
        AllContactsActivity all = Host.next();
        RecyclerView sections = all.findViewById(R.id.recy_mark);
        Host.waitFor(() -> sections.getAdapter().getItemCount() > 0);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            order.append(Host.text(Host.row(sections, i), R.id.tv_mark)).append(':')
                    .append(names(Host.row(sections, i).findViewById(R.id.recy_content)).replace('\n', ' '));
        }
        // Chinese names file under the initial of their reading and Latin names under their first
        // letter. Names starting with a digit go under # last. Within B, bob comes before 白雪.
        assertEquals("A:阿明 B:bob 白雪 C:陈晨 D:丁一 L:李四 M:马六 S:孙七 T:Tom W:王五 Z:张三 #:007 ", order.toString());

        LinearLayoutManager manager = (LinearLayoutManager) sections.getLayoutManager();
        // Section L is the fifth (A, B, C, D, L), so the bar scrolls it to position 4.
        touch(all.findViewById(R.id.sideBar), "L");
        assertEquals(4, manager.findFirstVisibleItemPosition());
        touch(all.findViewById(R.id.sideBar), "A");
        assertEquals(0, manager.findFirstVisibleItemPosition());

        Host.type(all, R.id.et_search, "三");
        RecyclerView found = all.findViewById(R.id.recy_search);
        assertTrue(found.isShown() && !sections.isShown());
        assertEquals("张三\n", names(found));
        // The row then shows 李四, who has no avatar, and no longer 张三's.
        ImageView avatar = Host.row(found, 0).findViewById(R.id.iv_header);
        // Waits until 张三's avatar has loaded into the row, so the next query can show whether a
        // reused row clears it.
        Host.waitFor(() -> avatar.getDrawable() != null);
        Host.type(all, R.id.et_search, "四");
        assertNull(((ImageView) Host.row(found, 0).findViewById(R.id.iv_header)).getDrawable());
        Host.type(all, R.id.et_search, "");
        assertTrue(sections.isShown() && !found.isShown());
        // The first cell of section A is 阿明, the third name added.
        Host.tap(Host.row(Host.row(sections, 0).findViewById(R.id.recy_content), 0));
        assertCard(added.get(2));
    }

    /**
     * J15 group modes: filter_type keeps out who is in (add) or not in (del) the group; taps
     * toggle; the right button sends users by user_id and numbers by id, or toasts 请先选择.
     */
    @Test
    public void groupSelection() throws Exception {
        Account me = Host.account("13800031601", "123456", "我");
        String dev = group(me, 1, "一信科技", "研发部");
        Store.Contact in = contact(me, user("13800031602", "已在"), 1, dev, 0);
        Store.Contact other = contact(me, user("13800031603", "别部"), 1, group(me, 1, "一信科技", "销售部"), 0);
        Store.Contact friend = contact(me, user("13800031604", "好友"), 4, "0", 0);
        Store.Contact phone = contact(me, null, 5, "0", 0);
        phone.name = "号码";
        Activity main = contactsTab(me);
        selectPage(main, 1);
        RecyclerView tree = page(main, ColleagueFragment.class).getView().findViewById(R.id.recy_content);

        // Row 1 is 研发部. Add mode lists everyone not yet in it: 别部 from another department, the
        // friend and the bare number, but not 已在.
        Host.tap(Host.row(tree, 1).findViewById(R.id.iv_add));
        AllContactsActivity add = Host.next();
        RecyclerView sections = add.findViewById(R.id.recy_mark);
        Host.waitFor(() -> sections.getAdapter().getItemCount() > 0);
        assertEquals("B\n别部\nH\n好友\n号码\n", Host.texts(sections));
        Host.tap(add, R.id.tv_right);
        assertEquals("请先选择", Host.toast());
        // Choosing through the search list must carry over to the sections once the query is
        // cleared.
        Host.type(add, R.id.et_search, "号");
        Host.tap(Host.row(add.findViewById(R.id.recy_search), 0));
        Host.type(add, R.id.et_search, "");
        Host.tap(cell(sections, "别部"));
        // Two taps toggle 好友 on and then off again, so only 号码 and 别部 stay chosen.
        Host.tap(cell(sections, "好友"));
        Host.tap(cell(sections, "好友"));
        assertEquals(View.VISIBLE, cell(sections, "号码").findViewById(R.id.iv_choose).getVisibility());
        assertEquals(View.GONE, cell(sections, "好友").findViewById(R.id.iv_choose).getVisibility());
        Host.tap(add, R.id.tv_right);
        Host.waitFor(add::isFinishing);
        assertEquals("添加成功", Host.toast());
        // Both chosen records moved into 研发部, and 号码 went from type 5 to 1. The friend, tapped
        // twice, kept type 4.
        assertEquals(dev + "," + dev + ",1,4", other.group_id + "," + phone.group_id + "," + phone.group_type + "," + friend.group_type);
        // The tree refreshes by itself once the add screen closes.
        Host.waitFor(() -> levels(tree).equals("0一信科技 1研发部 2已在 2别部 2号码 1销售部 "));

        Host.tap(Host.row(tree, 1).findViewById(R.id.iv_del));
        AllContactsActivity del = Host.next();
        RecyclerView members = del.findViewById(R.id.recy_mark);
        Host.waitFor(() -> members.getAdapter().getItemCount() > 0);
        // Del mode lists only the department's members, now 别部, 号码 and 已在.
        assertEquals("B\n别部\nH\n号码\nY\n已在\n", Host.texts(members));
        Host.tap(cell(members, "已在"));
        Host.tap(del, R.id.tv_right);
        Host.tap(Host.dialog().findViewById(R.id.tv_yes));
        Host.waitFor(del::isFinishing);
        assertEquals("删除成功", Host.toast());
        // Removing from the group sets group_type to 0 but keeps the record in the store.
        assertEquals(0, in.group_type);
        assertTrue(StubServer.store().contacts.containsKey(in.id));
        Host.waitFor(() -> levels(tree).equals("0一信科技 1研发部 2别部 2号码 1销售部 "));
    }

    /** Logs in and opens the contacts tab with its pages filled. */
    private static Activity contactsTab(Account me) throws Exception {
        // Opens the contacts tab, waits for its loading dialog to close, then lets the second
        // fetch arrive before returning.
        Activity main = Host.login(me.user_name, "123456");
        Host.tap(main, R.id.iv_contacts);
        // Runs the main looper 300 ms ahead so the tab's delayed first fetch starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment contacts = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("contacts");
        // The tab asks twice (on create and on resume, both 200 ms later); both answers are let in.
        Dialog loading = ReflectionHelpers.getField(contacts, "loading");
        Host.waitFor(() -> contacts.isVisible() && !loading.isShowing());
        // Real time lets the second answer reach the main looper; idle then runs its callbacks, so
        // pages hold their final rows.
        Thread.sleep(400);
        Host.idle();
        return main;
    }

    private static Account user(String phone, String name) {
        // Every test account uses the same password, the one contactsTab logs in with.
        return Host.account(phone, "123456", name);
    }

    /** A department (type 1) or class (2) of owner's under a company or school; gives its group id. */
    private static String group(Account owner, int type, String top, String name) {
        // A Job and a Study are both filled under one new store id, but only the one matching type
        // joins the owner. Any type other than 1 goes to studies. The shared id is returned either
        // way.
        Store.Job j = new Store.Job();
        Store.Study c = new Store.Study();
        j.id = c.id = "" + StubServer.store().nextId();
        j.company_name = c.school_name = top;
        j.section_name = c.class_name = name;
        if (type == 1) {
            owner.jobs.add(j);
        } else {
            owner.studies.add(c);
        }
        return j.id;
    }

    /** An address-book entry of owner's; user null: a number of no registered user. */
    private static Store.Contact contact(Account owner, Account user, int type, String groupId, long lastContact) {
        // A record with no user passes user id 0. Its phone is "010" plus the record id, so each
        // bare number is distinct; a registered user's phone is the user_name. The record itself
        // is returned, so tests can set its name and later read fields the server changed (see
        // groupSelection).
        Store.Contact c = StubServer.store().addContact(owner.user_id, user == null ? 0 : user.user_id, type, null, null);
        c.phone = user == null ? "010" + c.id : user.user_name;
        c.group_id = groupId;
        c.last_contact = lastContact;
        return c;
    }

    /** The fragment of the type, among the activity's fragments and theirs. */
    private static <T extends Fragment> T page(Activity main, Class<T> type) {
        // Breadth-first search. Each fragment's children are appended as it is passed, and the
        // index loop reaches them later. The first instance found is returned; if none is found,
        // an AssertionError is thrown.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) main).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type);
    }

    /** Taps the title of page i. */
    private static void selectPage(Activity main, int i) {
        // Child 0 of the TabLayout is the strip holding one view per title, indexed like the
        // pages: 0 recent … 5 townsmen.
        ViewGroup strip = (ViewGroup) main.<EnhanceTabLayout>findViewById(R.id.tabs).getTabLayout().getChildAt(0);
        Host.tap(strip.getChildAt(i));
    }

    /** The tv_name texts of the rows, one a line. */
    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Visits every adapter position through Host.row, so the result covers all rows, not
            // only those on screen.
            sb.append(Host.text(Host.row(list, i), R.id.tv_name)).append('\n');
        }
        return sb.toString();
    }

    /** The cell of the named contact in the letter sections. */
    private static View cell(RecyclerView sections, String name) {
        // Scans each section's inner list; the first cell whose tv_name matches is returned,
        // otherwise an AssertionError is thrown.
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            RecyclerView cells = Host.row(sections, i).findViewById(R.id.recy_content);
            for (int j = 0; j < cells.getAdapter().getItemCount(); j++) {
                if (name.equals(Host.text(Host.row(cells, j), R.id.tv_name))) {
                    return Host.row(cells, j);
                }
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The tree rows as level and name. */
    private static String levels(RecyclerView tree) {
        StringBuilder sb = new StringBuilder();
        // Reads the adapter's data rather than views, so folded rows are absent. The name is
        // fetched by reflection because the entity types differ per level.
        for (Object o : ((BaseQuickAdapter<?, ?>) tree.getAdapter()).getData()) {
            sb.append(((MultiItemEntity) o).getItemType()).append((String) ReflectionHelpers.callInstanceMethod(o, "getName")).append(' ');
        }
        return sb.toString();
    }

    /** A long press on the row opens the delete sheet; 删除 takes the contact off the page and the server. */
    private static void delete(RecyclerView list, int row, Store.Contact c) throws Exception {
        // The count taken before the press is what the wait below compares against: one row fewer.
        int count = list.getAdapter().getItemCount();
        longPress(Host.row(list, row));
        Host.tap(Host.dialog().findViewById(R.id.tv_del));
        Host.waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        // The removal animates, then the list is laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(StubServer.store().contacts.containsKey(c.id));
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // Down and up land at (5, 5). Running the looper past the long-press timeout plus 100 ms
        // lets the pending long-press fire before the finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
    }

    private static void touch(View sideBar, String letter) {
        // Splits the bar into 27 equal bands and touches the middle of the letter's band. L has
        // index 11, so y = height × 11.5 / 27.
        float y = sideBar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        Host.idle();
    }

    private static void assertGroupMode(Activity main, String type, String groupType, String groupId) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AllContactsActivity.class.getName(), intent.getComponent().getClassName());
        // The three extras are joined into one string. A null group id becomes "null" on both
        // sides, e.g. "add_group3null".
        assertEquals(type + groupType + groupId, intent.getStringExtra("type") + intent.getStringExtra("group_type") + intent.getStringExtra("group_id"));
    }

    /** The card shows for the contact's user id and record id. */
    private static void assertCard(Store.Contact c) {
        Dialog dialog = Host.dialog();
        assertTrue(dialog instanceof BusinessCardDialog && dialog.isShowing());
        // The card holds the user id in "id" and the record id in "friendId"; a bare number has
        // user id 0.
        assertEquals(c.user_id + "/" + c.id, ReflectionHelpers.getField(dialog, "id") + "/" + ReflectionHelpers.getField(dialog, "friendId"));
    }

    /** The page at address, fetched as the WebView would. */
    private static String fetch(String address) throws Exception {
        // Reads the whole body as UTF-8; the stream closes when the block ends.
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
