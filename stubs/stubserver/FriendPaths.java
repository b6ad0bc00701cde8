package stubserver;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's address-book paths: the six contact pages (friend_list), all
 * contacts by letter (friend_all), a contact's group change or deletion (friend_edit), adding
 * contacts to and removing them from a group, and the family-tree web page. A contact taken out
 * of its group keeps group_type 0: it stays in all contacts but on no page.
 */
final class FriendPaths {

    private FriendPaths() {
    }

    static void register() {
        StubServer.route("/App/Friend/friend_list", FriendPaths::friendList);
        StubServer.route("/App/Friend/friend_all", FriendPaths::friendAll);
        StubServer.route("/App/Friend/friend_edit", FriendPaths::friendEdit);
        StubServer.route("/App/Friend/group_add_friend", r -> group(r, true));
        StubServer.route("/App/Friend/group_del_friend", r -> group(r, false));
        StubServer.open("/App/Webview/family", FriendPaths::family);
    }

    /** The owner's contacts, in the order they were added. */
    static List<Store.Contact> contacts(Account owner) {
        List<Store.Contact> list = new ArrayList<>();
        for (Store.Contact c : StubServer.store().contacts.values()) {
            if (c.owner == owner.user_id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The remark, else the user's name, else the phone. */
    static String name(Store.Contact c) {
        Account a = StubServer.store().accounts.get(c.user_id);
        if (c.name != null && !c.name.isEmpty()) {
            return c.name;
        }
        return a != null && !a.name.isEmpty() ? a.name : c.phone;
    }

    /** A page member (GroupBean.MemberBean, colleague.MemberBean): ids as text. */
    private static Map<String, Object> member(Store.Contact c) {
        Account a = StubServer.store().accounts.get(c.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("user_id", String.valueOf(c.user_id));
        m.put("name", name(c));
        m.put("avatar", a != null ? a.avatar : "");
        return m;
    }

    private static List<Map<String, Object>> members(Account owner, int groupType, String groupId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Contact c : contacts(owner)) {
            if (c.group_type == groupType && (groupId == null || groupId.equals(c.group_id))) {
                list.add(member(c));
            }
        }
        return list;
    }

    /** A tree page (GroupBean): the top-level names, each with its groups (id, name) and their members. */
    private static List<Map<String, Object>> tree(Account owner, int groupType, List<String[]> groups) {
        Map<String, Map<String, Object>> tops = new LinkedHashMap<>();
        for (String[] g : groups) {
            Map<String, Object> top = tops.computeIfAbsent(g[1], name -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("type", String.valueOf(groupType));
                t.put("name", name);
                t.put("list", new ArrayList<Map<String, Object>>());
                return t;
            });
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", g[0]);
            group.put("name", g[2]);
            group.put("list", members(owner, groupType, g[0]));
            ((List<Map<String, Object>>) top.get("list")).add(group);
        }
        return new ArrayList<>(tops.values());
    }

    private static Map<String, Object> page(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    /** The six pages in the app's order: recent, colleagues, classmates, relatives, friends, townsmen. */
    private static Reply friendList(Request r) {
        Account me = r.user();
        List<Store.Contact> recent = new ArrayList<>();
        for (Store.Contact c : contacts(me)) {
            if (c.last_contact > 0) {
                recent.add(c);
            }
        }
        recent.sort(Comparator.comparingLong((Store.Contact c) -> c.last_contact).reversed());
        List<Map<String, Object>> lately = new ArrayList<>();
        for (Store.Contact c : recent) {
            lately.add(member(c));
        }
        List<String[]> departments = new ArrayList<>();
        for (Store.Job j : me.jobs) {
            departments.add(new String[]{j.id, j.company_name, j.section_name});
        }
        List<String[]> classes = new ArrayList<>();
        for (Store.Study s : me.studies) {
            classes.add(new String[]{s.id, s.school_name, s.class_name});
        }
        List<Map<String, Object>> pages = new ArrayList<>();
        pages.add(page(lately));
        pages.add(page(tree(me, 1, departments)));
        pages.add(page(tree(me, 2, classes)));
        pages.add(page(members(me, 3, null)));
        pages.add(page(members(me, 4, null)));
        pages.add(page(members(me, 5, null)));
        return Reply.ok("获取成功", pages);
    }

    /** The upper-case first letter of the name's pinyin, "#" when not A to Z. */
    private static String letter(String name) {
        String[] pinyin = name.isEmpty() ? null : PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        String s = (pinyin != null && pinyin.length > 0 ? pinyin[0] : name + "#").substring(0, 1).toUpperCase();
        return s.matches("[A-Z]") ? s : "#";
    }

    /** True if c is in the group of group_type and, when given, group_id. */
    private static boolean inGroup(Store.Contact c, String groupType, String groupId) {
        return String.valueOf(c.group_type).equals(groupType) && (groupId == null || groupId.equals(c.group_id));
    }

    /**
     * All the owner's contacts in letter sections A to Z then #, each in the order they were
     * added. filter_type 1 keeps out those already in the group of group_type/group_id, 2 keeps
     * only those in it, 0 keeps all.
     */
    private static Reply friendAll(Request r) {
        Account me = r.user();
        String filter = r.form("filter_type");
        List<Store.Contact> list = new ArrayList<>();
        for (Store.Contact c : contacts(me)) {
            boolean in = inGroup(c, r.form("group_type"), r.form("group_id"));
            if (!("1".equals(filter) && in) && !("2".equals(filter) && !in)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Store.Contact c) -> letter(name(c)).replace("#", "~")));
        Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        for (Store.Contact c : list) {
            String letter = letter(name(c));
            Map<String, Object> bean = member(c);
            bean.put("phone", c.phone);
            bean.put("is_friend", isFriendOf(c, me) ? "1" : "0");
            bean.put("firstLetter", letter);
            Map<String, Object> section = sections.computeIfAbsent(letter, l -> {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("name", l);
                s.put("list", new ArrayList<Map<String, Object>>());
                return s;
            });
            ((List<Map<String, Object>>) section.get("list")).add(bean);
        }
        return Reply.ok("获取成功", new ArrayList<>(sections.values()));
    }

    /** True if the contact's user has me in their address book too. */
    private static boolean isFriendOf(Store.Contact c, Account me) {
        return c.user_id != 0 && CardPaths.contact(StubServer.store().accounts.get(c.user_id), me.user_id) != null;
    }

    /** The owner's contacts named by the comma lists id (record ids) and user_id. */
    private static List<Store.Contact> named(Account me, String ids, String userIds) {
        List<String> idList = split(ids);
        List<String> userList = split(userIds);
        List<Store.Contact> list = new ArrayList<>();
        for (Store.Contact c : contacts(me)) {
            if (idList.contains(String.valueOf(c.id)) || (c.user_id != 0 && userList.contains(String.valueOf(c.user_id)))) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null && !s.isEmpty()) {
            for (String part : s.split(",")) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * One contact, by id when given, else by user_id: is_del=1 deletes it, else group_type and
     * group_id (none: "0") move it.
     */
    private static Reply friendEdit(Request r) {
        String id = r.form("id");
        List<Store.Contact> found = id != null && !id.isEmpty() ? named(r.user(), id, null) : named(r.user(), null, r.form("user_id"));
        if (found.isEmpty()) {
            return Reply.fail("联系人不存在");
        }
        Store.Contact c = found.get(0);
        if ("1".equals(r.form("is_del"))) {
            StubServer.store().contacts.remove(c.id);
            return Reply.ok("删除成功");
        }
        if (r.form("group_type") != null) {
            CardPaths.file(c, r);
        }
        return Reply.ok("修改成功");
    }

    /**
     * Puts the contacts named by id and user_id into the group of group_type/group_id, or takes
     * them out of it (is_del=1 deletes them).
     */
    private static Reply group(Request r, boolean add) {
        List<Store.Contact> found = named(r.user(), r.form("id"), r.form("user_id"));
        if (found.isEmpty()) {
            return Reply.fail("请先选择联系人");
        }
        for (Store.Contact c : found) {
            if ("1".equals(r.form("is_del"))) {
                StubServer.store().contacts.remove(c.id);
            } else if (add) {
                CardPaths.file(c, r);
            } else {
                c.group_type = 0;
                c.group_id = "0";
            }
        }
        return Reply.ok(add ? "添加成功" : "删除成功");
    }

    /**
     * The family-tree page of the token's user: the relatives; with edit=1 a form of their names,
     * which posts back here and saves them.
     */
    private static Reply family(Request r) {
        Account me = StubServer.store().byToken(r.query("token"));
        if (me == null) {
            return Reply.html(html("家谱", "<p>登录已失效，请重新登录</p>"));
        }
        List<Store.Contact> relatives = new ArrayList<>();
        for (Store.Contact c : contacts(me)) {
            if (c.group_type == 3) {
                relatives.add(c);
            }
        }
        boolean edit = "1".equals(r.query("edit"));
        for (Store.Contact c : relatives) {
            String name = r.form("name_" + c.id);
            if (edit && name != null && !name.isEmpty()) {
                c.name = name;
            }
        }
        StringBuilder body = new StringBuilder("<h3>" + escape(me.name) + "的家谱</h3>");
        if (edit) {
            body.append("<form method=\"post\" action=\"/App/Webview/family?token=").append(r.query("token")).append("&amp;edit=1\">");
            for (Store.Contact c : relatives) {
                body.append("<p><input name=\"name_").append(c.id).append("\" value=\"").append(escape(name(c))).append("\"></p>");
            }
            body.append("<button type=\"submit\">保存</button></form>");
        } else {
            body.append(relatives.isEmpty() ? "<p>还没有亲属</p>" : "<ul>");
            for (Store.Contact c : relatives) {
                body.append("<li>").append(escape(name(c))).append("</li>");
            }
            body.append(relatives.isEmpty() ? "" : "</ul>");
        }
        return Reply.html(html("家谱", body.toString()));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
