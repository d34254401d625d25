// Stand-in for the app's server (not served anywhere): its in-memory state.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's state, in memory: users with their tokens and SMS codes, and one table a
 * kind of record (works, comments, pindans, bookings, topics, posts, messages, ...). Records are
 * maps keyed as the app's beans name their fields, so that they go out as they are stored.
 */
public class Store {

    /** A user: a record of the "users" table, with its token and the SMS code sent to it. */
    public static class User extends LinkedHashMap<String, Object> {
        public long id() {
            return ((Number) get("id")).longValue();
        }

        public String mobile() {
            return (String) get("mobile");
        }
    }

    private long nextId = 1000;
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> uuids = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private int codeCounter = 0;

    public synchronized long nextId() {
        return ++nextId;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> find(String table, Object id) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get("id")).equals(String.valueOf(id))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Adds a record in front of its table (newest first), with an id, a creation time as the app
     * shows it ("yyyy-MM-dd HH:mm:ss") and {@code seq}: a unique, growing number (milliseconds)
     * that the lists hand out as their paging cursor ({@code earliest}/{@code latest}).
     */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            row.put("id", nextId());
        }
        stamp(row);
        table(table).add(0, row);
        return row;
    }

    public synchronized boolean delete(String table, Object id) {
        return table(table).remove(find(table, id));
    }

    /** The records of a table whose fields equal the given values (pairs of key and value). */
    public synchronized List<Map<String, Object>> where(String table, Object... keysAndValues) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            boolean match = true;
            for (int i = 0; i + 1 < keysAndValues.length && match; i += 2) {
                match = String.valueOf(keysAndValues[i + 1]).equals(String.valueOf(row.get((String) keysAndValues[i])));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized Map<String, Object> first(String table, Object... keysAndValues) {
        List<Map<String, Object>> rows = where(table, keysAndValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized int count(String table, Object... keysAndValues) {
        return where(table, keysAndValues).size();
    }

    private long lastSeq;

    private void stamp(Map<String, Object> row) {
        lastSeq = Math.max(lastSeq + 1, System.currentTimeMillis());
        row.put("seq", lastSeq);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(lastSeq)));
    }

    /** Marks a user's certification as passed (isVerify 2): the review that no path here does. */
    public synchronized void approve(User user) {
        user.put("isVerify", 2);
        for (Map<String, Object> cert : where("certifications", "userId", user.id())) {
            cert.put("status", 2);
        }
    }

    // ---- users, SMS codes and tokens ----

    /** The uuid that api/sms/auth hands out for a mobile number, and api/sms/send expects back. */
    public synchronized String uuidFor(String mobile) {
        String uuid = UUID.randomUUID().toString();
        uuids.put(uuid, mobile);
        return uuid;
    }

    public synchronized boolean uuidMatches(String uuid, String mobile) {
        return mobile != null && mobile.equals(uuids.get(uuid));
    }

    /** Issues a new 6-digit code for the number (printed to the log, as a phone would show it). */
    public synchronized String issueCode(String mobile) {
        codeCounter++;
        String code = String.format("%06d", Math.abs((mobile + codeCounter + System.nanoTime()).hashCode()) % 1000000);
        smsCodes.put(mobile, code);
        BackendServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to the number. */
    public synchronized boolean checkCode(String mobile, String code) {
        String expected = smsCodes.get(mobile);
        if (expected != null && expected.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    /** The last code sent to a number, as the phone that got it would read it. */
    public synchronized String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized User userByMobile(String mobile) {
        for (Map<String, Object> row : table("users")) {
            if (mobile != null && mobile.equals(row.get("mobile"))) {
                return (User) row;
            }
        }
        return null;
    }

    public synchronized User userByField(String field, String value) {
        for (Map<String, Object> row : table("users")) {
            if (value != null && value.equals(String.valueOf(row.get(field)))) {
                return (User) row;
            }
        }
        return null;
    }

    public synchronized User user(Object id) {
        return (User) find("users", id);
    }

    public synchronized User newUser(String mobile, String nickName) {
        User user = new User();
        user.put("id", nextId());
        user.put("mobile", mobile);
        user.put("nickName", nickName);
        user.put("avatar", "");
        user.put("sex", 0);
        user.put("signature", "");
        user.put("province", "");
        user.put("city", "");
        user.put("address", "");
        user.put("workingTime", "");
        user.put("experience", "");
        user.put("myStyle", "");
        user.put("isSecretMobile", 0);
        user.put("isSecretAddress", 0);
        user.put("killType", "");
        // not verified, no identity yet, no paid membership
        user.put("isVerify", 0);
        user.put("identity", "");
        user.put("mrStatus", 0);
        user.put("crStatus", 0);
        user.put("mrEndTime", "");
        user.put("crEndTime", "");
        stamp(user);
        table("users").add(user);
        // the system's welcome, as the messages screen shows it
        Map<String, Object> welcome = new LinkedHashMap<>();
        welcome.put("userId", user.id());
        welcome.put("title", "欢迎加入");
        welcome.put("message", "欢迎你，" + nickName + "！完善资料并通过身份认证后即可发布作品、拼单和预约。");
        welcome.put("isRead", 0);
        insert("gmMessages", welcome);
        return user;
    }

    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    public synchronized User userByToken(String token) {
        return usersByToken.get(token);
    }

    /** Ends the user's sessions, as a server does when they expire: its tokens are known no more. */
    public synchronized void expireTokens(User user) {
        usersByToken.values().removeIf(u -> u.id() == user.id());
    }
}
