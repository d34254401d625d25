// Stand-in for the app's server (not served anywhere): what the Routes* classes share (paging, views of records, likes, messages).
package server;

import static server.BackendServer.loginExpired;
import static server.BackendServer.map;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * What the Routes* classes of one area share: registering paths (those that need a logged-in user
 * answer {@link BackendServer#loginExpired()} without one), reading form fields into records, the
 * app's cursor paging, the views of a user that lists show beside a record, toggles (likes,
 * collections, follows) and the messages that the other users' actions leave.
 */
abstract class Routes {
    /** A route that needs the logged-in user. */
    interface UserRoute {
        Object answer(BackendServer.Request request, Store.User user) throws Exception;
    }

    final BackendServer server;
    final Store store;

    Routes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    abstract void register();

    void on(String path, BackendServer.Route route) {
        server.route(path, route);
    }

    void user(String path, UserRoute route) {
        server.route(path, request -> request.user() == null ? loginExpired() : route.answer(request, request.user()));
    }

    // ---- request fields ----

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static int num(Object value) {
        try {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as sent; "null" (what String.valueOf makes of a missing value) counts as absent. */
    static String text(BackendServer.Request request, String name) {
        String value = request.param(name);
        return value == null || value.equals("null") ? "" : value.trim();
    }

    /**
     * A list field: Retrofit repeats the key once per element, the app's other client sends the
     * list's toString ("[a, b]"), and some calls send one string joined by commas.
     */
    static List<String> list(BackendServer.Request request, String name) {
        List<String> values = new ArrayList<>();
        for (String value : request.params(name)) {
            value = value.trim();
            if (value.startsWith("[") && value.endsWith("]")) {
                value = value.substring(1, value.length() - 1);
            }
            for (String item : value.split(",")) {
                item = item.trim();
                if (!item.isEmpty() && !item.equals("null")) {
                    values.add(item);
                }
            }
        }
        return values;
    }

    /** A new record of the named fields, as sent ("" when absent). */
    static Map<String, Object> fields(BackendServer.Request request, String... names) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (String name : names) {
            record.put(name, text(request, name));
        }
        return record;
    }

    /** The named keys of a record or view, in that order (the keys that a bean declares). */
    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> to = new LinkedHashMap<>();
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }

    static boolean blank(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    /** A filter value that means "any": empty, or the pickers' "all" entries. */
    static boolean any(String value) {
        return blank(value) || value.equals("全国") || value.equals("全部") || value.equals("不限") || value.equals("0");
    }

    // ---- paging ----

    /**
     * One page of a list as the app pages: {@code current} 0 is the first page (the com.mivivo
     * lists ask for it with {@code type} 2 too); {@code type} 2 (load more) with {@code current} =
     * the {@code earliest} of the previous page is the next one.
     * {@code earliest} is the {@code seq} of the page's last record (the next page starts after it),
     * {@code latest} that of its first; both "0" on an empty page.
     */
    static Map<String, Object> cursor(List<Map<String, Object>> rows, BackendServer.Request request,
                                      Function<Map<String, Object>, Map<String, Object>> view) {
        long current;
        try {
            current = Long.parseLong(text(request, "current").isEmpty() ? "0" : text(request, "current"));
        } catch (NumberFormatException e) {
            current = 0;
        }
        int size = request.intParam("pageSize", 10);
        if (size <= 0) {
            size = 10;
        }
        int from = 0;
        if (current > 0 && request.intParam("type", 0) != 0) {
            // after the record the cursor names; if it is gone, after the older ones' start
            from = -1;
            int older = rows.size();
            for (int i = 0; i < rows.size() && from < 0; i++) {
                long seq = ((Number) rows.get(i).get("seq")).longValue();
                if (seq == current) {
                    from = i + 1;
                } else if (seq < current && older == rows.size()) {
                    older = i;
                }
            }
            from = from < 0 ? older : from;
        }
        List<Map<String, Object>> page = rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size));
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map<String, Object> row : page) {
            res.add(view.apply(row));
        }
        return map("earliest", page.isEmpty() ? "0" : str(page.get(page.size() - 1).get("seq")),
                "latest", page.isEmpty() ? "0" : str(page.get(0).get("seq")),
                "res", res);
    }

    /** Sorts rows by a number, largest first (ties stay newest first). */
    static List<Map<String, Object>> byMost(List<Map<String, Object>> rows, Function<Map<String, Object>, Integer> score) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, Comparator.comparing((Map<String, Object> row) -> score.apply(row)).reversed());
        return sorted;
    }

    static boolean today(Map<String, Object> row) {
        Calendar now = Calendar.getInstance();
        return str(row.get("createTime")).startsWith(String.format("%04d-%02d-%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    // ---- users ----

    /**
     * What lists and details show of a user (the author of a record): under both the plain names
     * and the user* names that some beans use.
     */
    Map<String, Object> author(Object userId) {
        Store.User user = store.user(userId);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("userId", user == null ? str(userId) : str(user.id()));
        view.put("avatar", user == null ? "" : fileUrl(str(user.get("avatar"))));
        view.put("nickName", user == null ? "已注销用户" : str(user.get("nickName")));
        view.put("userAvatar", view.get("avatar"));
        view.put("userNickName", view.get("nickName"));
        view.put("verifyType", user == null ? "" : str(user.get("identity")));
        view.put("standing", identityName(user == null ? "" : str(user.get("identity"))));
        view.put("personProvince", user == null ? "" : str(user.get("province")));
        view.put("personCity", user == null ? "" : str(user.get("city")));
        return view;
    }

    /** The app's names of its identity codes. */
    static String identityName(String code) {
        switch (code) {
            case "MC": return "模特";
            case "MAC": return "模特经纪人";
            case "DC": return "化妆师";
            case "PC": return "摄影师";
            case "POC": return "摄影机构";
            case "AEC": return "设计师";
            case "TIC": return "培训机构";
            case "PEC": return "摄影基地";
            case "MTC": return "商家";
            case "VDO": return "视频制作";
            default: return "普通用户";
        }
    }

    /** 1 when the request's user follows the given user. */
    int isFollow(BackendServer.Request request, Object userId) {
        return request.user() != null && store.count("follows", "userId", request.user().id(), "careId", userId) > 0 ? 1 : 0;
    }

    // ---- likes, collections, follows ----

    /** 1 when the request's user has liked (LIKE) or collected (COLLECT) the record. */
    int marked(BackendServer.Request request, String model, Object id, String likeType) {
        return request.user() != null && store.count("likes", "userId", request.user().id(), "model", model,
                "modelId", id, "likeType", likeType) > 0 ? 1 : 0;
    }

    int marks(String model, Object id, String likeType) {
        return store.count("likes", "model", model, "modelId", id, "likeType", likeType);
    }

    /** Adds the record of these fields, or removes it when it exists; true when added. */
    boolean toggle(String table, Object... keysAndValues) {
        Map<String, Object> existing = store.first(table, keysAndValues);
        if (existing != null) {
            store.table(table).remove(existing);
            return false;
        }
        store.insert(table, map(keysAndValues));
        return true;
    }

    // ---- messages ----

    /** A message from one user to another, as the messages screen lists it. */
    void notify(Object toUserId, Store.User from, String type, String title, String message) {
        if (from != null && String.valueOf(from.id()).equals(String.valueOf(toUserId))) {
            return;
        }
        store.insert("messages", map("userId", toUserId, "sendUserId", from == null ? 0 : from.id(),
                "type", type, "title", title, "message", message, "isRead", 0));
    }

    /** A system message to one user. */
    void system(Object toUserId, String title, String message) {
        store.insert("gmMessages", map("userId", toUserId, "title", title, "message", message, "isRead", 0));
    }

    // ---- reference data and files ----

    JsonElement reference(String name) {
        return server.reference(name);
    }

    /**
     * The URL of an image or video: reference images ("ref/...") and uploads are served under
     * files/; a URL that the app made of an uploaded key on another host is pointed here too.
     */
    String fileUrl(String key) {
        if (blank(key)) {
            return "";
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            String last = key.substring(key.lastIndexOf('/') + 1);
            return !key.startsWith(server.url()) && store.first("uploads", "key", last) != null ? fileUrl(last) : key;
        }
        return server.url() + "files/" + key;
    }

    List<String> urls(Object keys) {
        List<String> urls = new ArrayList<>();
        for (String key : strings(keys)) {
            urls.add(fileUrl(key));
        }
        return urls;
    }

    static List<String> strings(Object value) {
        if (value instanceof List) {
            List<String> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(str(item));
            }
            return list;
        }
        return blank(str(value)) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(str(value).split(",")));
    }

    /** The names of the styles with these ids, from reference.json. */
    List<String> styleNames(Object ids) {
        List<String> names = new ArrayList<>();
        for (String id : strings(ids)) {
            for (JsonElement style : reference("styles").getAsJsonArray()) {
                if (style.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    names.add(style.getAsJsonObject().get("content").getAsString());
                }
            }
        }
        return names;
    }

    static boolean sameCity(String a, String b) {
        return str(a).replaceAll("市$", "").equals(str(b).replaceAll("市$", ""));
    }

    // ---- views of the records, with every key that some bean reads; each path picks its keys ----

    private Map<String, Object> common(BackendServer.Request request, Map<String, Object> row, String model) {
        Object id = row.get("id");
        Map<String, Object> view = new LinkedHashMap<>(row);
        view.putAll(author(row.get("userId")));
        view.put("id", str(id));
        view.put("model", model);
        view.put("modelId", str(id));
        view.put("showImage", fileUrl(str(row.get("showImage"))));
        view.put("videoKey", fileUrl(str(row.get("videoKey"))));
        view.put("imageList", urls(row.get("imageList")));
        view.put("imageNum", strings(row.get("imageList")).size());
        view.put("infoImgList", urls(row.get("infoImgList")));
        int collects = marks(model, id, "COLLECT");
        view.put("collectionNum", collects);
        view.put("collectNum", collects);
        view.put("likeNum", marks(model, id, "LIKE"));
        view.put("commentNum", store.count("comments", "model", model, "modelId", id, "parentId", ""));
        view.put("isLike", marked(request, model, id, "LIKE"));
        view.put("isCollect", marked(request, model, id, "COLLECT"));
        view.put("isFollow", isFollow(request, row.get("userId")));
        // 0 article, 1 video, 2 images (topicStatus); 1 video, 2 images (imageOrVideo)
        int status = !blank(str(row.get("videoKey"))) ? 1 : strings(row.get("imageList")).isEmpty() ? 0 : 2;
        view.put("topicStatus", status);
        view.put("imageOrVideo", status == 1 ? 1 : 2);
        return view;
    }

    Map<String, Object> workView(BackendServer.Request request, Map<String, Object> work) {
        Map<String, Object> view = common(request, work, "PRODUCTION");
        Store.User user = store.user(work.get("userId"));
        view.put("styleIdList", strings(work.get("styles")));
        view.put("styleNameList", styleNames(work.get("styles")));
        view.put("mobile", user == null || num(user.get("isSecretMobile")) == 1 ? "" : user.mobile());
        view.put("experience", user == null ? "" : str(user.get("experience")));
        view.put("status", num(work.get("status")));
        return view;
    }

    Map<String, Object> topicView(BackendServer.Request request, Map<String, Object> topic) {
        return common(request, topic, "TOPIC");
    }

    /** The talk (of reference.json) that a TALK post belongs to, else "". */
    String talkOf(Map<String, Object> topic) {
        for (JsonElement talk : reference("talks").getAsJsonArray()) {
            if ("TALK".equals(topic.get("topicType")) && talk.getAsJsonObject().get("id").getAsString().equals(str(topic.get("talkId")))) {
                return str(topic.get("talkId"));
            }
        }
        return "";
    }

    /** A post as the home page and the search list it: its "TOPIC" item opens its talk, so modelId is the talk's id. */
    Map<String, Object> talkItem(BackendServer.Request request, Map<String, Object> topic) {
        Map<String, Object> view = topicView(request, topic);
        view.put("modelId", talkOf(topic));
        return view;
    }

    Map<String, Object> pindanView(BackendServer.Request request, Map<String, Object> pindan) {
        Map<String, Object> view = common(request, pindan, "PINDAN");
        view.put("joinNum", store.count("pindanJoins", "pinDanId", pindan.get("id")));
        return view;
    }

    /** The work, post or pindan that a model name ("PRODUCTION", "TOPIC", "PINDAN") and id name. */
    Map<String, Object> modelView(BackendServer.Request request, String model, Object id) {
        switch (model) {
            case "PRODUCTION": {
                Map<String, Object> row = store.find("works", id);
                return row == null ? null : workView(request, row);
            }
            case "TOPIC": {
                Map<String, Object> row = store.find("topics", id);
                return row == null ? null : topicView(request, row);
            }
            case "PINDAN": {
                Map<String, Object> row = store.find("pindans", id);
                return row == null ? null : pindanView(request, row);
            }
            default:
                return null;
        }
    }

    static String tableOf(String model) {
        return "PRODUCTION".equals(model) ? "works" : "TOPIC".equals(model) ? "topics" : "PINDAN".equals(model) ? "pindans" : "comments";
    }
}
