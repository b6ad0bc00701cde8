package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's /App/Set paths: the user's schools (study_*) and work units (job_*),
 * with the suggestions the education and work screens offer.
 */
final class SetPaths {

    private SetPaths() {
    }

    static void register() {
        StubServer.route("/App/Set/study_list", r -> Reply.ok("获取成功", r.user().studies));
        StubServer.route("/App/Set/study_info", r -> {
            Store.Study s = study(r.user(), r.form("id"));
            return s == null ? Reply.fail("学习经历不存在") : Reply.ok("获取成功", s);
        });
        StubServer.route("/App/Set/study_submit", SetPaths::studySubmit);
        StubServer.route("/App/Set/study_default", SetPaths::studyDefault);
        StubServer.route("/App/Set/job_list", r -> Reply.ok("获取成功", r.user().jobs));
        StubServer.route("/App/Set/job_info", r -> {
            Store.Job j = job(r.user(), r.form("id"));
            return j == null ? Reply.fail("工作信息不存在") : Reply.ok("获取成功", j);
        });
        StubServer.route("/App/Set/job_submit", SetPaths::jobSubmit);
        StubServer.route("/App/Set/job_default", SetPaths::jobDefault);
    }

    /** An empty id (or "0", as the work step sends) adds a school; the id of one of the user's edits it. */
    private static Reply studySubmit(Request r) {
        List<Store.Study> studies = r.user().studies;
        Store.Study s = isNew(r.form("id")) ? new Store.Study() : study(r.user(), r.form("id"));
        if (s == null) {
            return Reply.fail("学习经历不存在");
        }
        boolean college = "1".equals(r.form("type"));
        s.type = r.form("type");
        s.school_name = r.form("school_name");
        s.court_name = college ? r.form("court_name") : "";
        s.subject_name = college ? r.form("subject_name") : "";
        s.class_name = r.form("class_name");
        s.start_time = r.form("start_time");
        s.end_time = r.form("end_time");
        if (s.id == null) {
            s.id = String.valueOf(StubServer.store().nextId());
            studies.add(s);
            return Reply.ok("添加成功");
        }
        return Reply.ok("保存成功");
    }

    private static Reply jobSubmit(Request r) {
        List<Store.Job> jobs = r.user().jobs;
        Store.Job j = isNew(r.form("id")) ? new Store.Job() : job(r.user(), r.form("id"));
        if (j == null) {
            return Reply.fail("工作信息不存在");
        }
        j.company_name = r.form("company_name");
        j.section_name = r.form("section_name");
        j.position_name = r.form("position_name");
        j.logo_thumb = r.form("logo");
        j.zuoji = r.form("zuoji");
        j.email = r.form("email");
        j.address = r.form("address");
        j.content = r.form("content");
        if (j.id == null) {
            j.id = String.valueOf(StubServer.store().nextId());
            jobs.add(j);
            return Reply.ok("添加成功");
        }
        return Reply.ok("保存成功");
    }

    /**
     * The school, college, major and class of the chosen level that another user entered and put
     * this user in as a classmate (the latest such); an empty TipsBean when there is none.
     */
    private static Reply studyDefault(Request r) {
        Map<String, String> tips = new HashMap<>();
        for (Store.Contact c : StubServer.store().contacts.values()) {
            Store.Study s = c.group_type == 2 && knows(c, r.user()) ? study(StubServer.store().accounts.get(c.owner), c.group_id) : null;
            if (s != null && r.form("type").equals(s.type)) {
                tips.put("school_name", s.school_name);
                tips.put("court_name", s.court_name);
                tips.put("subject_name", s.subject_name);
                tips.put("class_name", s.class_name);
            }
        }
        return Reply.ok("获取成功", tips);
    }

    /** The company and department of another user who put this user in as a colleague (the latest). */
    private static Reply jobDefault(Request r) {
        Map<String, String> tips = new HashMap<>();
        for (Store.Contact c : StubServer.store().contacts.values()) {
            Store.Job j = c.group_type == 1 && knows(c, r.user()) ? job(StubServer.store().accounts.get(c.owner), c.group_id) : null;
            if (j != null) {
                tips.put("company_name", j.company_name);
                tips.put("section_name", j.section_name);
            }
        }
        return Reply.ok("获取成功", tips);
    }

    /** Whether the address-book entry c of another user is this user. */
    private static boolean knows(Store.Contact c, Account user) {
        return c.owner != user.user_id && (c.user_id == user.user_id || user.user_name.equals(c.phone));
    }

    private static boolean isNew(String id) {
        return id == null || id.isEmpty() || id.equals("0");
    }

    /** The user's work unit of the id, or null. */
    static Store.Job job(Account a, String id) {
        for (Store.Job j : a.jobs) {
            if (j.id.equals(id)) {
                return j;
            }
        }
        return null;
    }

    /** The user's school of the id, or null. */
    static Store.Study study(Account a, String id) {
        for (Store.Study s : a.studies) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }
}
