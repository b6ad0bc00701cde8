package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages tab's paths (the backend's /App/Message/*): the user's friend requests a page at a
 * time, one request's details, and accepting or ignoring one.
 */
final class MessagePaths {

    /** is_operate as the app reads it, by Store.Message.is_operate: "1" open (accept/ignore shown), "3" accepted, "2" ignored. */
    private static final String[] OPERATE = {"1", "3", "2"};

    private MessagePaths() {
    }

    static void register() {
        StubServer.route("/App/Message/index", MessagePaths::index);
        StubServer.route("/App/Message/detail", MessagePaths::detail);
        StubServer.route("/App/Message/operate", MessagePaths::operate);
    }

    /** Page page (from 1) of size of the user's messages, newest first. */
    private static Reply index(Request r) {
        Store store = StubServer.store();
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : store.messages.values()) {
            if (m.to == r.user().user_id) {
                mine.add(0, m);
            }
        }
        int size = Integer.parseInt(r.form("size"));
        int from = Math.min((Integer.parseInt(r.form("page")) - 1) * size, mine.size());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Store.Message m : mine.subList(from, Math.min(from + size, mine.size()))) {
            page.add(bean(store, m));
        }
        return Reply.ok("获取成功", page);
    }

    /** One message of the user; reading it marks it read. */
    private static Reply detail(Request r) {
        Store store = StubServer.store();
        Store.Message m = mine(store, r);
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        m.is_read = 1;
        return Reply.ok("获取成功", bean(store, m));
    }

    /** type 1 accepts the request, adding its sender, unless already there, to the user's friends (group_type 4); type 2 ignores it. */
    private static Reply operate(Request r) {
        Store store = StubServer.store();
        Store.Message m = mine(store, r);
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        if (m.is_operate != 0) {
            return Reply.fail("该请求已处理");
        }
        if ("2".equals(r.form("type"))) {
            m.is_operate = 2;
            return Reply.ok("已忽略");
        }
        if (!"1".equals(r.form("type"))) {
            return Reply.fail("操作类型错误");
        }
        m.is_operate = 1;
        Account sender = store.accounts.get(m.from);
        if (CardPaths.contact(r.user(), m.from) == null) {
            store.addContact(m.to, m.from, 4, sender.user_name, sender.nameOrPhone());
        }
        return Reply.ok("已添加为好友");
    }

    /** The message of the form's id if it was sent to the user, or null. */
    private static Store.Message mine(Store store, Request r) {
        Store.Message m = store.messages.get(Integer.parseInt(r.form("id")));
        return m == null || m.to != r.user().user_id ? null : m;
    }

    /** The DynamicBean JSON of a message. */
    private static Map<String, Object> bean(Store store, Store.Message m) {
        Account sender = store.accounts.get(m.from);
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("avatar", sender.avatar);
        from.put("name", sender.nameOrPhone());
        from.put("id", String.valueOf(sender.user_id));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", String.valueOf(m.id));
        o.put("created", m.created);
        o.put("content", m.content);
        o.put("is_operate", OPERATE[m.is_operate]);
        o.put("is_read", String.valueOf(m.is_read));
        o.put("from_user", from);
        return o;
    }
}
