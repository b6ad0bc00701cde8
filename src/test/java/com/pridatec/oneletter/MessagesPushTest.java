package com.pridatec.oneletter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oneletter.activity.dynamic.DynamicDetailsActivity;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.adapter.DynamicDataAdapter;
import com.pridatec.oneletter.event.ContactsEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import stubserver.Account;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab (J17): the paged list of friend requests, accepting or ignoring one, the
 * details screen; and push (J24): the alias set at login and removed at logout, a received
 * notification showing its message in the tab, and a tapped one opening its message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesPushTest {

    /** Counts the ContactsEvents that make the contacts tab reload. */
    public static class Contacts {
        int reloads;

        @Subscribe
        public void onEvent(ContactsEvent event) {
            reloads++;
        }
    }

    private final Contacts contacts = new Contacts();

    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(contacts)) {
            EventBus.getDefault().unregister(contacts);
        }
    }

    @Test
    public void acceptAndIgnoreInTheList() throws Exception {
        Account me = Host.account("13800050011", "123456", "王五");
        Account zhang = Host.account("13800050012", "123456", "张三");
        Account li = Host.account("13800050013", "123456", "李四");
        Store.Message fromZhang = StubServer.store().friendRequest(zhang, me);
        Store.Message fromLi = StubServer.store().friendRequest(li, me);
        Activity main = messagesTab("13800050011", 2);
        EventBus.getDefault().register(contacts);

        // Newest first, each with its sender, text, time, unread marker and the two buttons.
        String first = Host.texts(row(main, 0));
        assertTrue(first, first.startsWith("李四\n" + fromLi.created + "\n李四 请求添加您为好友\n忽略\n接受"));
        assertTrue(Host.texts(row(main, 1)).startsWith("张三"));
        assertTrue(row(main, 1).findViewById(R.id.iv_msg).isShown());

        Host.tap(row(main, 1).findViewById(R.id.tv_accept));
        Host.waitFor(() -> "已添加为好友".equals(Host.toast()) && !row(main, 1).findViewById(R.id.ll_choose).isShown());
        assertFalse(row(main, 1).findViewById(R.id.tv_neglected).isShown());
        assertEquals(1, fromZhang.is_operate);
        assertEquals(1, contacts.reloads);
        assertEquals("[" + zhang.user_id + "]", friends(me));

        Host.tap(row(main, 0).findViewById(R.id.tv_ignore));
        Host.waitFor(() -> row(main, 0).findViewById(R.id.tv_neglected).isShown());
        assertEquals("已忽略", Host.toast());
        assertFalse(row(main, 0).findViewById(R.id.ll_choose).isShown());
        assertEquals(2, fromLi.is_operate);
        assertEquals("[" + zhang.user_id + "]", friends(me));
    }

    @Test
    public void detailsMarkReadAndAccept() throws Exception {
        Account me = Host.account("13800050021", "123456", "赵六");
        Account zhang = Host.account("13800050022", "123456", "张三");
        Store.Message request = StubServer.store().friendRequest(zhang, me);
        Activity main = messagesTab("13800050021", 1);
        EventBus.getDefault().register(contacts);

        Host.tap(row(main, 0));
        DynamicDetailsActivity details = Host.next();
        TextView title = details.findViewById(R.id.tv_title);
        Host.waitFor(() -> title.getText().length() > 0);
        assertEquals("张三", title.getText().toString());
        assertTrue(Host.texts(details.findViewById(R.id.ll_spouse)).contains("张三 请求添加您为好友"));
        assertEquals(1, request.is_read);

        Host.tap(details, R.id.tv_confim);
        Host.waitFor(() -> !details.findViewById(R.id.ll_operation).isShown());
        assertEquals("已添加为好友", Host.toast());
        assertEquals(1, contacts.reloads);
        assertEquals("[" + zhang.user_id + "]", friends(me));

        // Back on the list (the main screen paused and resumed) the row shows it read and handled.
        details.finish();
        Host.resume(main);
        Host.waitFor(() -> !row(main, 0).findViewById(R.id.ll_choose).isShown());
        assertFalse(row(main, 0).findViewById(R.id.iv_msg).isShown());
    }

    @Test
    public void pagingLoadsOnAndEndsOnAShortPage() throws Exception {
        Account me = Host.account("13800050031", "123456", "孙七");
        Account zhang = Host.account("13800050032", "123456", "张三");
        for (int i = 1; i <= 21; i++) {
            StubServer.store().friendRequest(zhang, me).content = "请求" + i;
        }
        Activity main = messagesTab("13800050031", 20);
        RecyclerView recycler = main.findViewById(R.id.recy_content);
        DynamicDataAdapter adapter = (DynamicDataAdapter) recycler.getAdapter();
        // Opening asks for page 1 alone: newest first, and no more rows until the list is scrolled.
        settle();
        assertEquals(20, adapter.getItemCount());
        assertEquals("请求21", adapter.getData().get(0).content);

        // A full first page: scrolling to its end loads page 2, whose one row is appended.
        recycler.scrollToPosition(19);
        Host.waitFor(() -> adapter.getItemCount() == 21);
        assertEquals("请求1", adapter.getData().get(20).content);

        // Page 2 was short, so the end stays the end even when more messages arrive.
        for (int i = 22; i <= 41; i++) {
            StubServer.store().friendRequest(zhang, me).content = "请求" + i;
        }
        recycler.scrollToPosition(20);
        settle();
        assertEquals(21, adapter.getItemCount());

        // Pulling down at the top reloads page 1 in place of the list.
        recycler.scrollToPosition(0);
        Host.idle();
        pull(main.findViewById(R.id.swipe_refresh));
        Host.waitFor(() -> "请求41".equals(adapter.getData().get(0).content));
        assertEquals(20, adapter.getItemCount());
        assertEquals("请求22", adapter.getData().get(19).content);
    }

    @Test
    public void pushAliasAndTappedNotification() throws Exception {
        Account me = Host.account("13800050041", "123456", "周八");
        Account zhang = Host.account("13800050042", "123456", "张三");
        Store.Message request = StubServer.store().friendRequest(zhang, me);
        Activity main = messagesTab("13800050041", 1);
        assertEquals(me.push_alias, JPushInterface.getAlias());

        // A request that arrives with a notification shows in the open messages tab.
        Store.Message arrived = StubServer.store().friendRequest(Host.account("13800050043", "123456", "李四"), me);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"action\":\"message\",\"id\":\"" + arrived.id + "\"}");
        Host.waitFor(() -> Host.texts(row(main, 0)).startsWith("李四"));

        // A notification of another kind opens nothing; a "message" one opens that message.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"action\":\"other\",\"id\":\"" + request.id + "\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"action\":\"message\",\"id\":\"" + request.id + "\"}");
        DynamicDetailsActivity details = Host.next();
        Host.waitFor(() -> "张三".contentEquals(((TextView) details.findViewById(R.id.tv_title)).getText()));
        assertTrue(details.findViewById(R.id.ll_operation).isShown());

        Host.tap(main, R.id.iv_set);
        Host.tap(main, R.id.tv_logout);
        Host.tap(Host.dialog().findViewById(R.id.tv_yes));
        assertNull(JPushInterface.getAlias());
        assertTrue(Host.next() instanceof LoginActivity);
    }

    /** Logs in, opens the messages tab and waits for its first rows. */
    private static Activity messagesTab(String phone, int rows) throws Exception {
        Activity main = Host.login(phone, "123456");
        Host.tap(main, R.id.iv_dynamic);
        RecyclerView recycler = main.findViewById(R.id.recy_content);
        Host.waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        return main;
    }

    private static View row(Activity main, int position) {
        return Host.row(main.findViewById(R.id.recy_content), position);
    }

    /** The user ids of owner's friends (group_type 4) in the store. */
    private static String friends(Account owner) {
        StringBuilder ids = new StringBuilder();
        for (Store.Contact c : StubServer.store().contacts.values()) {
            if (c.owner == owner.user_id && c.group_type == 4) {
                ids.append(ids.length() > 0 ? "," : "").append(c.user_id);
            }
        }
        return "[" + ids + "]";
    }

    /** Lets any request still on its way be answered. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            Host.idle();
        }
    }

    /**
     * A finger dragging the list down by half the screen. The spinner then animates into place and
     * tells the layout's listener when its animation ends, which Robolectric does not deliver, so
     * the end is delivered here as the drawn frame would.
     */
    private static void pull(View swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 650; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        assertTrue(((SwipeRefreshLayout) swipe).isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(((ViewGroup) swipe).getChildAt(1));
        Host.idle();
    }

    /** A broadcast of the push service, such as a notification received or tapped. */
    private static void push(String action, String extra) {
        Intent intent = new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Host.idle();
    }
}
