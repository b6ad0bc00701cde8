package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stub server's data, in memory. Handlers run one at a time holding this object's lock;
 * code outside the server (tests) goes through the synchronized methods.
 */
public class Store {

    /** Accounts by user id. */
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Access token to its account; one account may hold several. */
    public final Map<String, Account> tokens = new HashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The code of the last picture drawn for each mid. */
    public final Map<String, String> pictureCodes = new HashMap<>();

    /** Address-book entries (friend records) of every user, by record id. */
    public final Map<Integer, Contact> contacts = new LinkedHashMap<>();
    /** Messages (friend requests) of every user, by id. */
    public final Map<Integer, Message> messages = new LinkedHashMap<>();

    public final Random random = new Random();
    private int lastId;

    /** A work unit and department the user saved; its id is the department's group id. */
    public static class Job {
        public String id, company_name, section_name, position_name, logo_thumb, zuoji, email, address, content;
    }

    /** A school and class the user saved; its id is the class's group id. */
    public static class Study {
        public String id, type, school_name, court_name, subject_name, class_name, start_time, end_time;
    }

    /**
     * One entry of owner's address book. group_type: 1 colleague, 2 classmate, 3 relative, 4 friend,
     * 5 fellow townsman; group_id: the Job or Study id for 1 and 2. user_id is 0 for a phone-book
     * number of no registered user. last_contact: when owner last called or messaged it (0 never).
     */
    public static class Contact {
        public int id, owner, user_id, group_type;
        public String group_id = "0", name, phone;
        public long last_contact;
    }

    /** A message to user to from user from (a friend request); is_operate: 0 open, 1 accepted, 2 ignored. */
    public static class Message {
        public int id, to, from, is_read, is_operate;
        public String content, created;
    }

    /** Sends to a friend request from from, as friend_add does; it shows in to's messages tab. */
    public synchronized Message friendRequest(Account from, Account to) {
        Message m = new Message();
        m.id = nextId();
        m.from = from.user_id;
        m.to = to.user_id;
        m.content = from.nameOrPhone() + " 请求添加您为好友";
        m.created = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        messages.put(m.id, m);
        return m;
    }

    /** Puts the user userId (0: a number of no registered user) into owner's address book. */
    public synchronized Contact addContact(int owner, int userId, int groupType, String phone, String name) {
        Contact c = new Contact();
        c.id = nextId();
        c.owner = owner;
        c.user_id = userId;
        c.group_type = groupType;
        c.phone = phone;
        c.name = name;
        contacts.put(c.id, c);
        return c;
    }

    /** A new id for any record (jobs, studies, contacts, messages). */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** The account whose login phone is phone, or null. */
    public synchronized Account account(String phone) {
        for (Account a : accounts.values()) {
            if (a.user_name.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        return tokens.get(token);
    }

    public synchronized Account addAccount(String phone, String md5Pass) {
        Account a = new Account();
        a.user_id = accounts.size() + 1;
        a.user_name = phone;
        a.user_pass = md5Pass;
        a.push_alias = "user_" + a.user_id;
        accounts.put(a.user_id, a);
        return a;
    }

    /** Logs the account in: a new access token (returned) and a new IM token. */
    public synchronized String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        a.im_token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** The SMS gateway's stand-in: the code goes to the log, as if to the phone, and is kept. */
    public synchronized String sendSms(String phone) {
        String code = code("0123456789", 6);
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** True if code is the last one sent to phone; a matching code is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public synchronized String newPictureCode(String mid) {
        String code = code("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
        pictureCodes.put(mid, code);
        return code;
    }

    /** Compares, ignoring case, with the code of the last picture drawn for mid. */
    public synchronized boolean checkPicture(String mid, String code) {
        String expected = pictureCodes.get(mid);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    public String code(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
