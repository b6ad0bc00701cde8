package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The business card and adding friends: a user's or contact's card, the IM user info, the group
 * chooser, adding a friend, counting calls and messages, the remark and the phone-book import.
 */
final class CardPaths {

    /** The names of the group types 1..5. */
    private static final String[] TYPES = {"", "同事", "同学", "亲属", "好友", "同乡"};

    private CardPaths() {
    }

    static void register() {
        StubServer.route("/App/Friend/get_user_info", CardPaths::userInfo);
        StubServer.route("/App/Friend/get_user_base", CardPaths::userBase);
        StubServer.route("/App/Friend/group_list", CardPaths::groupList);
        StubServer.route("/App/Friend/friend_add", CardPaths::friendAdd);
        StubServer.route("/App/Friend/mobile_call", CardPaths::lastContact);
        StubServer.route("/App/Friend/im_talk", CardPaths::lastContact);
        StubServer.route("/App/Friend/friend_edit_name", CardPaths::editName);
        StubServer.route("/App/Friend/book_import", CardPaths::bookImport);
    }

    /** One node of group_list's tree: a group type, a work unit or school, a department or class. */
    static class Group {
        String type, id, name;
        List<Group> list;

        Group(String type, String id, String name, List<Group> list) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.list = list;
        }
    }

    /** owner's address-book entry of the user userId, or null. */
    static Store.Contact contact(Account owner, int userId) {
        for (Store.Contact c : FriendPaths.contacts(owner)) {
            if (c.user_id == userId) {
                return c;
            }
        }
        return null;
    }

    private static int number(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The card by friend record id, else by user_id, else by user_name (phone). */
    private static Reply userInfo(Request r) {
        Store store = StubServer.store();
        Store.Contact entry = store.contacts.get(number(r.form("id")));
        Account a = entry != null ? store.accounts.get(entry.user_id)
                : r.form("user_id") != null ? store.accounts.get(number(r.form("user_id")))
                : store.account(r.form("user_name"));
        if (entry == null && a == null) {
            return Reply.fail("该用户不存在");
        }
        return Reply.ok("获取成功", card(r.user(), a, entry != null ? entry : contact(r.user(), a.user_id)));
    }

    /**
     * The card of a as viewer sees it, with viewer's entry of it (null for a stranger); a is null
     * for a phone-book entry of no registered user. Others see only the fields a shows.
     */
    private static JsonObject card(Account viewer, Account a, Store.Contact entry) {
        JsonObject o;
        if (a == null) {
            o = new JsonObject();
            o.addProperty("user_id", 0);
            o.add("mobile_list", Reply.GSON.toJsonTree(Collections.singletonList(new Account.Mobile(entry.phone))));
        } else {
            o = MemberPaths.card(a);
            o.remove("im_token");
            o.remove("push_alias");
            o.addProperty("nick", a.name);
            o.addProperty("share_qr_url", Qr.url(a.user_id));
            if (a != viewer && "0".equals(a.tel_is_open)) {
                o.add("mobile_list", new JsonArray());
            }
            if (a != viewer && "0".equals(a.zuoji_is_open)) {
                o.remove("zuoji");
            }
            if (a != viewer && "0".equals(a.email_is_open)) {
                o.remove("email");
            }
        }
        o.addProperty("is_friend", entry != null || a == viewer ? 1 : 0);
        if (entry != null) {
            o.addProperty("name", entry.name);
            o.addProperty("group_type", "" + entry.group_type);
            o.addProperty("group_id", entry.group_id);
            o.addProperty("group_name", groupName(viewer, entry));
        }
        return o;
    }

    /** The department or class of owner an entry is filed under, else its group type's name. */
    private static String groupName(Account owner, Store.Contact c) {
        Store.Job j = c.group_type == 1 ? SetPaths.job(owner, c.group_id) : null;
        Store.Study s = c.group_type == 2 ? SetPaths.study(owner, c.group_id) : null;
        return j != null ? j.company_name + " " + j.section_name
                : s != null ? s.school_name + " " + s.class_name : TYPES[c.group_type];
    }

    /** The IM kit's user info: the name in the asker's address book (else the user's), the avatar. */
    private static Reply userBase(Request r) {
        Account a = StubServer.store().accounts.get(number(r.form("user_id")));
        if (a == null) {
            return Reply.fail("该用户不存在");
        }
        Store.Contact c = contact(r.user(), a.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.user_id);
        m.put("name", c != null ? FriendPaths.name(c) : a.name);
        m.put("avatar", a.avatar);
        return Reply.ok("获取成功", m);
    }

    /** 同事: the user's work units with their departments; 同学: schools and classes; then the rest. */
    private static Reply groupList(Request r) {
        Map<String, Group> units = new LinkedHashMap<>();
        for (Store.Job j : r.user().jobs) {
            units.computeIfAbsent(j.company_name, k -> new Group(null, k, k, new ArrayList<>()))
                    .list.add(new Group(null, j.id, j.section_name, null));
        }
        Map<String, Group> schools = new LinkedHashMap<>();
        for (Store.Study s : r.user().studies) {
            schools.computeIfAbsent(s.school_name, k -> new Group(null, k, k, new ArrayList<>()))
                    .list.add(new Group(null, s.id, s.class_name, null));
        }
        List<Group> types = new ArrayList<>();
        types.add(new Group("1", null, TYPES[1], new ArrayList<>(units.values())));
        types.add(new Group("2", null, TYPES[2], new ArrayList<>(schools.values())));
        for (int t = 3; t < TYPES.length; t++) {
            types.add(new Group("" + t, null, TYPES[t], null));
        }
        return Reply.ok("获取成功", types);
    }

    /** Files user_id under the chosen group of the asker's contacts and sends it a friend request. */
    private static Reply friendAdd(Request r) {
        Store store = StubServer.store();
        Account a = store.accounts.get(number(r.form("user_id")));
        if (a == null) {
            return Reply.fail("该用户不存在");
        }
        Store.Contact c = contact(r.user(), a.user_id);
        file(c != null ? c : store.addContact(r.user().user_id, a.user_id, 0, a.user_name, ""), r);
        store.friendRequest(r.user(), a);
        return Reply.ok("添加成功，已发送好友申请");
    }

    /** Puts c into the group of the request's group_type and group_id (none: "0"). */
    static void file(Store.Contact c, Request r) {
        c.group_type = number(r.form("group_type"));
        String groupId = r.form("group_id");
        c.group_id = groupId == null || groupId.isEmpty() ? "0" : groupId;
    }

    /** Counts a call or message to user_id: the asker's entry of it becomes the latest contact. */
    private static Reply lastContact(Request r) {
        int userId = number(r.form("user_id"));
        Store.Contact c = userId == 0 ? null : contact(r.user(), userId);
        if (c != null) {
            c.last_contact = System.currentTimeMillis();
        }
        return Reply.ok("操作成功");
    }

    /** The remark (name) of the asker's entry of user_id; 0 names no entry. */
    private static Reply editName(Request r) {
        int userId = number(r.form("user_id"));
        Store.Contact c = userId == 0 ? null : contact(r.user(), userId);
        if (c == null) {
            return Reply.fail("该用户不在您的通讯录中");
        }
        c.name = r.form("name");
        return Reply.ok("修改成功");
    }

    /**
     * Stores the phone book (str: JSON list of name and phone) as the asker's friends; a number of a
     * registered user links to that user, a number already in the address book is left out.
     */
    private static Reply bookImport(Request r) {
        Store store = StubServer.store();
        List<Store.Contact> book = Reply.GSON.fromJson(r.form("str"),
                new TypeToken<List<Store.Contact>>() { }.getType());
        for (Store.Contact c : book) {
            c.phone = c.phone.replaceAll("[^0-9]", "");
            if (FriendPaths.contacts(r.user()).stream().noneMatch(k -> c.phone.equals(k.phone))) {
                Account a = store.account(c.phone);
                store.addContact(r.user().user_id, a == null ? 0 : a.user_id, 4, c.phone, c.name);
            }
        }
        return Reply.ok("导入成功");
    }
}
