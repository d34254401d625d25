// Stand-in for the app's server (not served anywhere): pindans (group shoots).
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in: pindans (group shoots): publishing, the list with its city, project and date
 * filters, details, joining, collecting, one's own and joined pindans, who joined, and the counts.
 */
class RoutesPindan extends Routes {

    RoutesPindan(BackendServer server) {
        super(server);
    }

    /** The day of a date text that starts "yyyy-MM-dd" (or "yyyy年MM月dd日"), else null. */
    static Date day(String text) {
        String digits = str(text).replaceAll("[年月./]", "-").replace("日", "");
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(digits.length() > 10 ? digits.substring(0, 10) : digits);
        } catch (Exception e) {
            return null;
        }
    }

    /** dateQuery "" (any), ONE_WEEK / TWO_WEEK (shooting within 7 / 14 days from today), EXACT (on moment). */
    static boolean onDate(Map<String, Object> pindan, String query, String moment) {
        if (any(query)) {
            return true;
        }
        Date when = day(str(pindan.get("moment")));
        if (when == null) {
            return false;
        }
        if (query.equals("EXACT")) {
            return when.equals(day(moment));
        }
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, query.equals("TWO_WEEK") ? 14 : 7);
        return !when.before(from.getTime()) && when.before(to.getTime());
    }

    int unread(Object ownerId) {
        return store.count("pindanJoins", "ownerId", ownerId, "isRead", 0);
    }

    @Override
    void register() {
        user("app/create/pinDan", (request, user) -> {
            if (num(user.get("isVerify")) != 2) {
                return fail(1, num(user.get("isVerify")) == 1 ? "认证正在审核中，审核通过后才能发布拼单" : "请先完成身份认证");
            }
            if ("TIC".equals(user.get("identity")) || "PEC".equals(user.get("identity"))) {
                return fail(1, "培训机构、摄影基地认证不能发布拼单");
            }
            Map<String, Object> pindan = fields(request, "title", "content", "province", "city", "price", "videoKey",
                    "pinType", "serveTags", "moment", "showImage");
            if (str(pindan.get("title")).isEmpty()) {
                return fail(1, "请输入拼单标题");
            }
            pindan.put("imageList", list(request, "imageList"));
            pindan.put("infoImgList", list(request, "infoImgList"));
            if (blank(str(pindan.get("showImage"))) && !list(request, "imageList").isEmpty()) {
                pindan.put("showImage", list(request, "imageList").get(0));
            }
            pindan.put("userId", user.id());
            pindan.put("views", 0);
            store.insert("pindans", pindan);
            return fail(0, "发布成功");
        });

        on("app/unlimited/pinDan/list", request -> {
            // a date field: what is sent must be a date
            if (!blank(text(request, "moment")) && day(text(request, "moment")) == null) {
                return fail(1, "日期格式不正确");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> pindan : store.table("pindans")) {
                if ((any(text(request, "city")) || sameCity(text(request, "city"), str(pindan.get("city"))))
                        && (any(text(request, "pinDanType")) || text(request, "pinDanType").equals(pindan.get("pinType")))
                        && onDate(pindan, text(request, "dateQuery"), text(request, "moment"))) {
                    rows.add(pindan);
                }
            }
            return ok(map("pageResult", cursor(rows, request, pindan -> pick(pindanView(request, pindan), "id", "avatar",
                    "showImage", "moment", "nickName", "title", "price"))));
        });

        on("app/unlimited/pinDan/details", request -> {
            Map<String, Object> pindan = store.find("pindans", text(request, "pinDanId"));
            if (pindan == null) {
                return fail(1, "拼单不存在或已删除");
            }
            pindan.put("views", num(pindan.get("views")) + 1);
            // imageList: the covers (the banner shows the first imageNum) followed by the detail images
            Map<String, Object> view = pindanView(request, pindan);
            ((List<String>) view.get("imageList")).addAll(urls(pindan.get("infoImgList")));
            return ok(map("pinDan", pick(view, "userId", "title", "content", "price", "province",
                    "city", "personProvince", "personCity", "verifyType", "avatar", "nickName", "moment", "createTime",
                    "serveTags", "topicStatus", "videoKey", "showImage", "imageNum", "imageList", "collectNum", "isCollect")));
        });

        user("app/pinDan/join", (request, user) -> {
            Map<String, Object> pindan = store.find("pindans", text(request, "pinDanId"));
            if (pindan == null) {
                return fail(1, "拼单不存在或已删除");
            }
            if (str(pindan.get("userId")).equals(str(user.id()))) {
                return fail(1, "不能参加自己发布的拼单");
            }
            if (store.count("pindanJoins", "pinDanId", pindan.get("id"), "userId", user.id()) > 0) {
                return fail(1, "您已参加过该拼单");
            }
            store.insert("pindanJoins", map("pinDanId", pindan.get("id"), "userId", user.id(), "ownerId", pindan.get("userId"),
                    "content", text(request, "content"), "isRead", 0));
            notify(pindan.get("userId"), user, "PINDAN", "新的拼单参与者",
                    str(user.get("nickName")) + " 参加了你的拼单《" + str(pindan.get("title")) + "》");
            return fail(0, "参加成功");
        });

        user("app/pinDan/collection", (request, user) -> {
            Map<String, Object> pindan = store.find("pindans", text(request, "pinDanId"));
            if (pindan == null) {
                return fail(1, "拼单不存在或已删除");
            }
            return toggle("likes", "userId", user.id(), "model", "PINDAN", "modelId", pindan.get("id"), "likeType", "COLLECT",
                    "ownerId", pindan.get("userId")) ? fail(0, "收藏成功") : fail(0, "取消收藏成功");
        });

        // the pindans the user joined, latest joining first
        user("app/user/pinDan/joinList", (request, user) -> {
            List<Map<String, Object>> joins = new ArrayList<>();
            for (Map<String, Object> join : store.where("pindanJoins", "userId", user.id())) {
                if (store.find("pindans", join.get("pinDanId")) != null) {
                    joins.add(join);
                }
            }
            return ok(map("result", cursor(joins, request, join -> pick(pindanView(request, store.find("pindans",
                    join.get("pinDanId"))), "id", "title", "joinNum", "showImage", "createTime", "avatar", "nickName", "verifyType"))));
        });

        user("app/user/myPinDan", (request, user) -> ok(map("result", cursor(store.where("pindans", "userId", user.id()),
                request, pindan -> {
                    Map<String, Object> view = pindanView(request, pindan);
                    view.put("isRead", store.count("pindanJoins", "pinDanId", pindan.get("id"), "isRead", 0) > 0 ? 0 : 1);
                    return pick(view, "id", "title", "joinNum", "imageNum", "imageList", "createTime", "avatar", "nickName",
                            "verifyType", "isRead");
                }))));

        // who joined one of the user's pindans
        user("app/user/myPinDanUser", (request, user) -> {
            Map<String, Object> pindan = store.find("pindans", text(request, "id"));
            if (pindan == null || !str(pindan.get("userId")).equals(str(user.id()))) {
                return fail(1, "拼单不存在或已删除");
            }
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> join : store.where("pindanJoins", "pinDanId", pindan.get("id"))) {
                Map<String, Object> author = author(join.get("userId"));
                result.add(map("id", str(join.get("id")), "type", author.get("verifyType"), "avatar", author.get("avatar"),
                        "nickName", author.get("nickName"), "createTime", join.get("createTime")));
            }
            return ok(map("result", result));
        });

        // one joining, seen by the pindan's owner (marks it read)
        user("app/pinDan/details", (request, user) -> {
            Map<String, Object> join = store.find("pindanJoins", text(request, "joinId"));
            if (join == null || !str(join.get("ownerId")).equals(str(user.id()))) {
                return fail(1, "参与记录不存在");
            }
            join.put("isRead", 1);
            Map<String, Object> author = author(join.get("userId"));
            return ok(map("pinDanJoin", map("joinUserAvatar", author.get("avatar"), "joinUserNickName", author.get("nickName"),
                    "content", join.get("content"), "createTime", join.get("createTime"))));
        });

        // the cities that have pindans (the bean reads a top-level list)
        user("app/pinDan/search/pindanPersition", (request, user) -> {
            Map<String, Object> answer = fail(0, "成功");
            answer.put("list", RoutesWorks.cities(store.table("pindans")));
            return answer;
        });

        user("app/user/my/PinDanNum", (request, user) -> ok(unread(user.id())));
    }
}
