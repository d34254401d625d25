// Stand-in for the app's server (not served anywhere): works, collections, places and training institutions.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: works (create, search list with its filters, details, likes and collections,
 * comments, the video feed, one's own works, deleting), collections, the cities that have works,
 * and the places and training institutions (verified PEC/TIC users, their covers and cities).
 */
class RoutesWorks extends Routes {

    RoutesWorks(BackendServer server) {
        super(server);
    }

    /** The certification the user submitted last (height, isForeign, the place's name...). */
    Map<String, Object> cert(Object userId) {
        Map<String, Object> cert = store.first("certifications", "userId", userId);
        return cert == null ? map() : cert;
    }

    /** Whether a work passes the list's filters. */
    boolean matches(Map<String, Object> work, BackendServer.Request request) {
        String category = text(request, "category");
        if ("FIND_VIDEO".equals(category) ? blank(str(work.get("videoKey"))) : !any(category) && !category.equals(work.get("category"))) {
            return false;
        }
        String city = text(request, "city");
        if (!any(city) && !sameCity(city, str(work.get("city")))) {
            return false;
        }
        List<String> styles = list(request, "styles");
        if (!styles.isEmpty() && Collections.disjoint(styles, strings(work.get("styles")))) {
            return false;
        }
        List<String> environments = list(request, "environments");
        if (!environments.isEmpty() && !environments.contains(str(work.get("environment")))) {
            return false;
        }
        Store.User author = store.user(work.get("userId"));
        Map<String, Object> cert = cert(work.get("userId"));
        // modelSex as the find screen sends it (absent: any): 0 boy, 1 girl, as a model's
        // certification keeps it; without one, from the profile (1 boy, 2 girl)
        String sex = text(request, "modelSex");
        int profileSex = author == null ? 0 : num(author.get("sex"));
        String modelSex = cert.containsKey("sex") ? str(cert.get("sex")) : profileSex == 1 ? "0" : profileSex == 2 ? "1" : "";
        if (!blank(sex) && !sex.equals(modelSex)) {
            return false;
        }
        // isForeign (absent: any): 1 mixed-race only, 0 not mixed-race
        String foreign = text(request, "isForeign");
        if (!blank(foreign) && num(cert.get("isForeign")) != num(foreign)) {
            return false;
        }
        int height = num(cert.get("height"));
        return (blank(text(request, "minHeight")) || height >= request.intParam("minHeight", 0))
                && (blank(text(request, "maxHeight")) || height <= request.intParam("maxHeight", Integer.MAX_VALUE));
    }

    /** Verified users of a place or training identity (PEC, TIC), newest first. */
    List<Map<String, Object>> places(String identity, String placeType, String city) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.where("users", "identity", identity, "isVerify", 2)) {
            if ((any(placeType) || placeType.equals(user.get("killType"))) && (any(city) || sameCity(city, str(user.get("city"))))) {
                rows.add(user);
            }
        }
        rows.sort((a, b) -> Long.compare(((Number) b.get("seq")).longValue(), ((Number) a.get("seq")).longValue()));
        return rows;
    }

    static List<String> cities(List<Map<String, Object>> rows) {
        List<String> cities = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (!blank(str(row.get("city"))) && !cities.contains(str(row.get("city")))) {
                cities.add(str(row.get("city")));
            }
        }
        return cities;
    }

    List<Object> comments(BackendServer.Request request, Object id) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> comment : store.where("comments", "modelId", id, "parentId", "")) {
            Map<String, Object> author = author(comment.get("userId"));
            list.add(map("avatar", author.get("avatar"), "nickName", author.get("nickName"),
                    "content", comment.get("content"), "createTime", comment.get("createTime")));
        }
        return list;
    }

    @Override
    void register() {
        user("app/create/product", (request, user) -> {
            if (num(user.get("isVerify")) != 2) {
                return fail(1, num(user.get("isVerify")) == 1 ? "认证正在审核中，审核通过后才能发布作品" : "请先完成身份认证");
            }
            if ("MTC".equals(user.get("identity"))) {
                return fail(1, "商家认证不能发布作品");
            }
            Map<String, Object> work = fields(request, "title", "content", "environment", "province", "city", "price",
                    "promise", "videoKey", "showImage", "productionTime");
            if (str(work.get("title")).isEmpty()) {
                return fail(1, "请输入作品标题");
            }
            work.put("styles", list(request, "styles"));
            work.put("imageList", list(request, "imageList"));
            work.put("infoImgList", list(request, "infoImgList"));
            if (blank(str(work.get("videoKey"))) && list(request, "imageList").isEmpty()) {
                return fail(1, "请上传作品图片或视频");
            }
            if (blank(str(work.get("showImage"))) && !list(request, "imageList").isEmpty()) {
                work.put("showImage", list(request, "imageList").get(0));
            }
            work.put("userId", user.id());
            work.put("category", str(user.get("identity")));
            work.put("status", blank(str(work.get("videoKey"))) ? 2 : 1);
            work.put("views", 0);
            store.insert("works", work);
            return fail(0, "发布成功");
        });

        // sortType "" (overall), VIEWS, LIKES, TIMES (newest)
        on("app/unlimited/product/list", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> work : store.table("works")) {
                if (matches(work, request)) {
                    rows.add(work);
                }
            }
            String sort = text(request, "sortType");
            if (sort.equals("VIEWS")) {
                rows = byMost(rows, work -> num(work.get("views")));
            } else if (sort.equals("LIKES")) {
                rows = byMost(rows, work -> marks("PRODUCTION", work.get("id"), "LIKE"));
            } else if (!sort.equals("TIMES")) {
                rows = byMost(rows, work -> num(work.get("views")) + 3 * marks("PRODUCTION", work.get("id"), "LIKE")
                        + 5 * marks("PRODUCTION", work.get("id"), "COLLECT"));
            }
            return ok(map("pageResult", cursor(rows, request, work -> pick(workView(request, work), "id", "avatar",
                    "nickName", "city", "price", "showImage", "videoKey", "content", "environment", "styleNameList"))));
        });

        on("app/unlimited/product/details", request -> {
            Map<String, Object> work = store.find("works", text(request, "productId"));
            if (work == null) {
                return fail(1, "作品不存在或已删除");
            }
            work.put("views", num(work.get("views")) + 1);
            Map<String, Object> production = pick(workView(request, work), "userId", "nickName", "avatar", "mobile",
                    "category", "province", "city", "personProvince", "personCity", "title", "content", "price", "promise",
                    "experience", "environment", "productionTime", "createTime", "status", "videoKey", "showImage",
                    "imageNum", "imageList", "infoImgList", "styleIdList", "styleNameList", "collectionNum", "likeNum",
                    "isLike", "isCollect", "isFollow");
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> other : byMost(store.table("works"), w -> marks("PRODUCTION", w.get("id"), "COLLECT"))) {
                if (other != work && hot.size() < 4) {
                    hot.add(pick(workView(request, other), "id", "showImage", "nickName", "city"));
                }
            }
            production.put("hotList", hot);
            return ok(map("production", production));
        });

        // likeType LIKE or COLLECT; a second tap takes it back ("取消" in the message)
        user("app/production/likeAndCollect", (request, user) -> {
            Map<String, Object> work = store.find("works", text(request, "productId"));
            String type = text(request, "likeType");
            if (work == null) {
                return fail(1, "作品不存在或已删除");
            }
            if (!type.equals("LIKE") && !type.equals("COLLECT")) {
                return fail(1, "操作类型错误");
            }
            String what = type.equals("LIKE") ? "点赞" : "收藏";
            if (toggle("likes", "userId", user.id(), "model", "PRODUCTION", "modelId", work.get("id"), "likeType", type,
                    "ownerId", work.get("userId"))) {
                notify(work.get("userId"), user, type, "新的" + what,
                        str(user.get("nickName")) + " " + what + "了你的作品《" + str(work.get("title")) + "》");
                return fail(0, what + "成功");
            }
            return fail(0, "取消" + what + "成功");
        });

        // comments of a work or a post (ids are unique over all tables)
        on("app/unlimited/production/getAllComment", request -> ok(map("commentList", comments(request, text(request, "productionId")))));

        user("app/comment/product", (request, user) -> {
            Map<String, Object> work = store.find("works", text(request, "productId"));
            String content = text(request, "content");
            if (work == null) {
                return fail(1, "作品不存在或已删除");
            }
            if (content.isEmpty()) {
                return fail(1, "请输入评论内容");
            }
            store.insert("comments", map("userId", user.id(), "model", "PRODUCTION", "modelId", work.get("id"),
                    "content", content, "parentId", ""));
            notify(work.get("userId"), user, "COMMENT", "新的评论",
                    str(user.get("nickName")) + " 评论了你的作品《" + str(work.get("title")) + "》：" + content);
            return ok(map("commentList", comments(request, work.get("id"))));
        });

        // videoDiscover: keywords "recommend" (most liked) or "newest"; works with a video
        on("app/unlimited/discover/production", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> work : store.table("works")) {
                if (!blank(str(work.get("videoKey")))) {
                    rows.add(work);
                }
            }
            if ("recommend".equals(text(request, "keywords"))) {
                rows = byMost(rows, work -> marks("PRODUCTION", work.get("id"), "LIKE") + marks("PRODUCTION", work.get("id"), "COLLECT"));
            }
            return ok(map("result", cursor(rows, request, work -> pick(workView(request, work), "id", "userId", "avatar",
                    "nickName", "title", "content", "showImage", "videoKey", "isFollow", "isLike", "isCollect", "likeNum",
                    "collectionNum", "commentNum"))));
        });

        // status 1: video works, 2: picture works
        user("app/user/myProduction", (request, user) -> {
            int status = request.intParam("status", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> work : store.where("works", "userId", user.id())) {
                if (status == 0 || num(work.get("status")) == status) {
                    rows.add(work);
                }
            }
            return ok(map("result", cursor(rows, request, work -> pick(workView(request, work), "id", "avatar", "nickName",
                    "title", "showImage", "collectionNum"))));
        });

        user("app/user/delProduction", (request, user) -> {
            Map<String, Object> work = store.find("works", text(request, "productionId"));
            if (work == null || !str(work.get("userId")).equals(str(user.id()))) {
                return fail(1, "作品不存在或已删除");
            }
            store.delete("works", work.get("id"));
            store.table("likes").removeAll(store.where("likes", "model", "PRODUCTION", "modelId", work.get("id")));
            store.table("comments").removeAll(store.where("comments", "model", "PRODUCTION", "modelId", work.get("id")));
            return fail(0, "删除成功");
        });

        // the user's collections of works, posts and pindans, newest first
        user("app/user/my/collect", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> like : store.where("likes", "userId", user.id(), "likeType", "COLLECT")) {
                if (modelView(request, str(like.get("model")), like.get("modelId")) != null) {
                    rows.add(like);
                }
            }
            return ok(map("result", cursor(rows, request, like -> pick(modelView(request, str(like.get("model")),
                    like.get("modelId")), "userAvatar", "showImage", "userNickName", "title", "collectNum", "model", "modelId"))));
        });

        // the cities that have works of a category (FIND_VIDEO: with a video)
        user("app/community/certification/production", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> work : store.table("works")) {
                if ("FIND_VIDEO".equals(text(request, "category")) ? !blank(str(work.get("videoKey")))
                        : text(request, "category").equals(work.get("category"))) {
                    rows.add(work);
                }
            }
            return ok(map("result", cities(rows)));
        });

        // places (PEC) and training institutions (TIC)
        on("app/unlimited/queryPlaceOrTrain", request -> ok(map("result", cursor(
                places(text(request, "keyWords"), text(request, "placeType"), text(request, "city")), request, user -> map(
                        "userId", str(user.get("id")),
                        "avatar", fileUrl(str(user.get("avatar"))),
                        "city", str(user.get("city")),
                        "showImage", fileUrl(!blank(str(user.get("placeImage"))) ? str(user.get("placeImage"))
                                : str(cert(user.get("id")).get("showImage"))),
                        "placeName", blank(str(cert(user.get("id")).get("realName"))) ? str(user.get("nickName"))
                                : str(cert(user.get("id")).get("realName")))))));

        user("app/community/certification/placeOrTrain", (request, user) ->
                ok(map("result", cities(places(text(request, "keyWords"), "", "")))));

        // the cover of the user's place or institution
        user("app/place/uploading", (request, user) -> {
            if (blank(text(request, "showImage"))) {
                return fail(1, "请上传封面");
            }
            if (!str(user.get("identity")).equals(text(request, "keyWords")) && !any(text(request, "keyWords"))) {
                return fail(1, "认证类型不符");
            }
            user.put("placeImage", text(request, "showImage"));
            return fail(0, "上传成功");
        });

        on("app/unlimited/TIC/list", request -> ok(map("result", pick(cursor(places("TIC", "", ""), request, user -> map(
                "userId", str(user.get("id")), "avatar", fileUrl(str(user.get("avatar"))), "nickName", str(user.get("nickName")),
                "province", str(user.get("province")), "city", str(user.get("city")))), "res"))));
    }
}
