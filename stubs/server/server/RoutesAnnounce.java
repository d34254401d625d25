// Stand-in for the app's server (not served anywhere): announcements and the applications to them.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: announcements (tonggao; topics of topicType NOTICES made through app/create/topic
 * by verified users) and the applications to them, on the paths of TQUrlConfig; lists as the
 * com.mivivo beans' parsers read them (data.pageResult.res, data.result.res, data.list, data.result).
 */
class RoutesAnnounce extends Routes {

    RoutesAnnounce(BackendServer server) {
        super(server);
    }

    /** Whole days from today to the announcement's closing day; negative once it has closed. */
    static int stopDay(Map<String, Object> topic) {
        Date end = RoutesPindan.day(str(topic.get("endTime")));
        if (end == null) {
            return -1;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.floorDiv(end.getTime() - today.getTimeInMillis(), 24L * 3600 * 1000);
    }

    /** The announcements still open for applications, of a source (NOTICES, ANNOUNCE or "" for both). */
    static List<Map<String, Object>> open(Store store, String source) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> topic : store.table("topics")) {
            if (RoutesTopic.isAnnouncement(topic) && stopDay(topic) >= 0 && (any(source) || source.equals(topic.get("topicType")))) {
                rows.add(topic);
            }
        }
        return rows;
    }

    /** An announcement as the lists show it (TongGaoBean). */
    static Map<String, Object> item(Store store, Map<String, Object> topic) {
        return map("id", str(topic.get("id")), "userId", str(topic.get("userId")), "title", str(topic.get("title")),
                "announceType", str(topic.get("announceType")), "announcePrice", str(topic.get("announcePrice")),
                "city", str(topic.get("city")), "stopDay", Math.max(0, stopDay(topic)),
                "announceNum", store.count("announceApplies", "topicId", topic.get("id")),
                "isTop", "ANNOUNCE".equals(topic.get("topicType")) ? 1 : 0);
    }

    Map<String, Object> announcement(String id) {
        Map<String, Object> topic = store.find("topics", id);
        return topic != null && RoutesTopic.isAnnouncement(topic) ? topic : null;
    }

    @Override
    void register() {
        on("app/unlimited/announce/list", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> topic : open(store, text(request, "topicType"))) {
                if ((any(text(request, "city")) || sameCity(text(request, "city"), str(topic.get("city"))))
                        && (any(text(request, "announceRole")) || text(request, "announceRole").equals(topic.get("announceRole")))
                        && (any(text(request, "announceType")) || text(request, "announceType").equals(topic.get("announceType")))) {
                    rows.add(topic);
                }
            }
            // official ones first
            rows = byMost(rows, topic -> "ANNOUNCE".equals(topic.get("topicType")) ? 1 : 0);
            return ok(map("pageResult", cursor(rows, request, topic -> item(store, topic))));
        });

        on("app/unlimited/announce/details", request -> {
            Map<String, Object> topic = announcement(text(request, "topicId"));
            if (topic == null) {
                return fail(1, "通告不存在或已删除");
            }
            Map<String, Object> result = new LinkedHashMap<>(pick(topic, "topicType", "title", "content", "announceRole",
                    "announceType", "announcePrice", "endTime", "announceTime", "province", "city", "area", "announceName",
                    "announceMobile"));
            Map<String, Object> author = author(topic.get("userId"));
            List<Object> applicants = new ArrayList<>();
            for (Map<String, Object> apply : store.where("announceApplies", "topicId", topic.get("id"))) {
                applicants.add(map("avatar", author(apply.get("userId")).get("avatar")));
            }
            result.put("id", str(topic.get("id")));
            result.put("userId", str(topic.get("userId")));
            result.put("startTime", topic.get("createTime"));
            result.put("avatar", author.get("avatar"));
            result.put("nickName", author.get("nickName"));
            result.put("userProvince", author.get("personProvince"));
            result.put("userCity", author.get("personCity"));
            result.put("announceNum", applicants.size());
            result.put("imageList", urls(topic.get("imageList")));
            result.put("applyList", applicants);
            return ok(map("result", result));
        });

        user("app/announceApply/join", (request, user) -> {
            Map<String, Object> topic = announcement(text(request, "topicId"));
            if (topic == null) {
                return fail(1, "通告不存在或已删除");
            }
            if (str(topic.get("userId")).equals(str(user.id()))) {
                return fail(1, "不能报名自己发布的通告");
            }
            if (stopDay(topic) < 0) {
                return fail(1, "报名已截止");
            }
            if (store.count("announceApplies", "topicId", topic.get("id"), "userId", user.id()) > 0) {
                return fail(1, "您已报名该通告");
            }
            Map<String, Object> apply = fields(request, "userName", "province", "city", "area", "userMobile");
            if (str(apply.get("userName")).isEmpty() || str(apply.get("userMobile")).isEmpty()) {
                return fail(1, "请填写姓名和电话");
            }
            apply.put("imageList", list(request, "imageList"));
            apply.put("topicId", topic.get("id"));
            apply.put("userId", user.id());
            apply.put("ownerId", topic.get("userId"));
            apply.put("isRead", 0);
            store.insert("announceApplies", apply);
            notify(topic.get("userId"), user, "ANNOUNCE", "新的通告报名",
                    apply.get("userName") + " 报名了你的通告《" + str(topic.get("title")) + "》");
            return fail(0, "报名成功");
        });

        user("app/user/myAnnounce", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> topic : store.where("topics", "userId", user.id())) {
                if (RoutesTopic.isAnnouncement(topic)) {
                    rows.add(topic);
                }
            }
            return ok(map("result", cursor(rows, request, topic -> map("id", str(topic.get("id")), "title", str(topic.get("title")),
                    "announceTime", str(topic.get("announceTime")),
                    "announceNum", store.count("announceApplies", "topicId", topic.get("id")),
                    "noReadNum", store.count("announceApplies", "topicId", topic.get("id"), "isRead", 0)))));
        });

        // the announcements the user applied to, latest application first
        user("app/announce/joinList", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> apply : store.where("announceApplies", "userId", user.id())) {
                if (announcement(str(apply.get("topicId"))) != null) {
                    rows.add(apply);
                }
            }
            return ok(map("result", cursor(rows, request, apply -> {
                Map<String, Object> topic = announcement(str(apply.get("topicId")));
                return map("id", str(topic.get("id")), "title", str(topic.get("title")), "announceTime", str(topic.get("announceTime")),
                        "announceNum", store.count("announceApplies", "topicId", topic.get("id")));
            })));
        });

        // who applied to one of the user's announcements
        user("app/user/myAnnounceUser", (request, user) -> {
            Map<String, Object> topic = announcement(text(request, "topicId"));
            if (topic == null || !str(topic.get("userId")).equals(str(user.id()))) {
                return fail(1, "通告不存在或已删除");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> apply : store.where("announceApplies", "topicId", topic.get("id"))) {
                list.add(map("userId", str(apply.get("userId")), "avatar", author(apply.get("userId")).get("avatar"),
                        "userName", apply.get("userName"), "area", str(apply.get("province")) + str(apply.get("city")) + str(apply.get("area")),
                        "createTime", apply.get("createTime"), "isRead", num(apply.get("isRead"))));
            }
            return ok(map("list", list));
        });

        // one application: the announcement's owner reads it (marked read), or the applicant sees their own
        user("app/announce/details", (request, user) -> {
            Map<String, Object> topic = announcement(text(request, "topicId"));
            String applicant = blank(text(request, "joinUserId")) ? str(user.id()) : text(request, "joinUserId");
            Map<String, Object> apply = topic == null ? null : store.first("announceApplies", "topicId", topic.get("id"), "userId", applicant);
            boolean owner = topic != null && str(topic.get("userId")).equals(str(user.id()));
            if (apply == null || (!owner && !applicant.equals(str(user.id())))) {
                return fail(1, "报名信息不存在");
            }
            if (owner) {
                apply.put("isRead", 1);
            }
            Map<String, Object> result = pick(apply, "userName", "userMobile", "province", "city");
            result.put("imageList", urls(apply.get("imageList")));
            return ok(map("result", result));
        });

        // the cities of the open announcements, with how many each has
        user("app/announce/queryCity", (request, user) -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> topic : open(store, "")) {
                if (!blank(str(topic.get("city")))) {
                    counts.merge(str(topic.get("city")), 1, Integer::sum);
                }
            }
            List<Object> cities = new ArrayList<>();
            for (Map.Entry<String, Integer> city : counts.entrySet()) {
                cities.add(map("countCitys", city.getValue(), "city", city.getKey()));
            }
            return ok(map("result", cities));
        });

        user("app/announce/num", (request, user) -> ok(store.count("announceApplies", "ownerId", user.id(), "isRead", 0)));
    }
}
