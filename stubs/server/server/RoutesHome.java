// Stand-in for the app's server (not served anywhere): the start-up ad, the home page, search and reference lists.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the start-up ad, the home page (banners from reference.json and the most
 * collected work, the rest from the stored users, works, posts and pindans), search and hot searches, styles, help questions, VIP
 * prices, and the number of people who took part in announcements today.
 */
class RoutesHome extends Routes {

    RoutesHome(BackendServer server) {
        super(server);
    }

    /** Reference rows with a seq (newest first = the file's order), so that they page as the app pages. */
    static List<Map<String, Object>> rows(JsonElement array) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int n = array.getAsJsonArray().size();
        for (JsonElement element : array.getAsJsonArray()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                boolean number = value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
                row.put(entry.getKey(), !number ? value.getAsString()
                        : value.getAsDouble() == Math.rint(value.getAsDouble()) ? (Object) value.getAsLong() : (Object) value.getAsDouble());
            }
            row.put("seq", (long) n--);
            rows.add(row);
        }
        return rows;
    }

    /** Verified users of an identity, most collected works first. */
    List<Store.User> verified(String identity) {
        List<Store.User> users = new ArrayList<>();
        for (Map<String, Object> row : store.where("users", "identity", identity, "isVerify", 2)) {
            users.add((Store.User) row);
        }
        return users;
    }

    int collectsOf(Object userId) {
        return store.count("likes", "ownerId", userId, "likeType", "COLLECT");
    }

    @Override
    void register() {
        // the start-up ad: the latest one that an admin put up (table ads: status 0 shown, image,
        // urlType "0" a user's page / "1" a web page, url), else the reference one (its user named by mobile)
        user("app/open", (request, user) -> {
            List<Map<String, Object>> ads = store.table("ads");
            if (!ads.isEmpty()) {
                Map<String, Object> ad = ads.get(0);
                return ok(map("result", map("status", num(ad.get("status")), "image", fileUrl(str(ad.get("image"))),
                        "urlType", str(ad.get("urlType")), "url", str(ad.get("url")))));
            }
            JsonObject ad = reference("ad").getAsJsonObject();
            Store.User owner = store.userByMobile(ad.get("mobile").getAsString());
            return ok(map("result", map("status", ad.get("status").getAsInt(), "image", fileUrl(ad.get("image").getAsString()),
                    "urlType", ad.get("urlType").getAsString(), "url", owner == null ? ad.get("url").getAsString() : str(owner.id()))));
        });

        user("app/index", (request, user) -> {
            List<Object> banners = new ArrayList<>();
            // jump type 0 opens the page of the user of that mobile, 1 the web page (a file here), 3 the announcements
            for (Map<String, Object> banner : rows(reference("banners"))) {
                Store.User owner = store.userByMobile(str(banner.get("mobile")));
                banners.add(map("image", fileUrl(str(banner.get("image"))), "jumpType", num(banner.get("jumpType")),
                        "number", owner == null ? "" : str(owner.id()), "url", fileUrl(str(banner.get("url")))));
            }
            // and the most collected work, which its banner opens (jump type 2)
            for (Map<String, Object> work : byMost(store.table("works"), w -> marks("PRODUCTION", w.get("id"), "COLLECT"))) {
                banners.add(map("image", fileUrl(str(work.get("showImage"))), "jumpType", 2, "number", str(work.get("id")), "url", ""));
                break;
            }
            // models: verified MC users, most collected first; the cover is their newest work's
            List<Object> models = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>(verified("MC"));
            for (Map<String, Object> mc : byMost(users, u -> collectsOf(u.get("id")))) {
                Map<String, Object> work = store.first("works", "userId", mc.get("id"));
                models.add(map("userId", str(mc.get("id")),
                        "showImage", fileUrl(work != null ? str(work.get("showImage")) : str(mc.get("avatar"))),
                        "userNickName", str(mc.get("nickName")),
                        "address", str(mc.get("city")).isEmpty() ? str(mc.get("province")) : str(mc.get("city")),
                        "collectNum", collectsOf(mc.get("id"))));
                if (models.size() == 6) {
                    break;
                }
            }
            List<Object> works = new ArrayList<>();
            for (Map<String, Object> work : store.table("works")) {
                works.add(pick(workView(request, work), "model", "modelId", "userAvatar", "showImage", "userNickName",
                        "title", "collectNum", "isCollect", "imageOrVideo"));
                if (works.size() == 6) {
                    break;
                }
            }
            // everything that can be shown: works, posts of a talk (which their items open) and pindans
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> work : store.table("works")) {
                all.add(workView(request, work));
            }
            for (Map<String, Object> topic : store.table("topics")) {
                if (!talkOf(topic).isEmpty()) {
                    all.add(talkItem(request, topic));
                }
            }
            for (Map<String, Object> pindan : store.table("pindans")) {
                all.add(pindanView(request, pindan));
            }
            all.sort((a, b) -> Long.compare(((Number) b.get("seq")).longValue(), ((Number) a.get("seq")).longValue()));
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> view : all) {
                if (num(view.get("topicStatus")) == 1 && videos.size() < 5) {
                    videos.add(pick(view, "model", "modelId", "showImage", "collectNum", "isCollect"));
                }
            }
            List<Object> recommends = new ArrayList<>();
            for (Map<String, Object> view : byMost(all, view -> num(view.get("collectNum")) * 2 + num(view.get("likeNum")))) {
                if (recommends.size() < 6) {
                    recommends.add(pick(view, "model", "modelId", "showImage", "collectNum", "isCollect"));
                }
            }
            return ok(map("bannerList", banners, "mcs", models, "works", works, "videos", videos, "recommends", recommends));
        });

        on("app/unlimited/style/list", request -> {
            List<Object> styles = new ArrayList<>();
            for (Map<String, Object> style : rows(reference("styles"))) {
                styles.add(pick(style, "id", "content"));
            }
            return ok(map("styles", styles));
        });

        // what people searched most, then the reference list
        on("app/unlimited/search/queryHotList", request -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> search : store.table("searches")) {
                counts.merge(str(search.get("find")), 1, Integer::sum);
            }
            List<String> terms = new ArrayList<>(counts.keySet());
            terms.sort((a, b) -> counts.get(b) - counts.get(a));
            for (JsonElement term : reference("hotSearches").getAsJsonArray()) {
                if (!terms.contains(term.getAsString())) {
                    terms.add(term.getAsString());
                }
            }
            List<Object> list = new ArrayList<>();
            for (String term : terms.subList(0, Math.min(10, terms.size()))) {
                list.add(map("id", String.valueOf(list.size() + 1), "searchContent", term));
            }
            return ok(map("searchList", list));
        });

        // searchType AUTHOR (users by nickname), TOPIC (posts) or PRODUCTION (works)
        on("app/unlimited/search", request -> {
            String find = text(request, "find");
            String type = text(request, "searchType");
            if (!find.isEmpty() && request.intParam("type", 0) == 0 && "PRODUCTION".equals(type)) {
                store.insert("searches", map("find", find, "userId", request.user() == null ? 0 : request.user().id()));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            String[] keys = {"userId", "userAvatar", "userNickName", "province", "city", "showImage", "title", "content", "model", "modelId"};
            if ("AUTHOR".equals(type)) {
                for (Map<String, Object> user : store.table("users")) {
                    if (!find.isEmpty() && str(user.get("nickName")).contains(find)) {
                        rows.add(user);
                    }
                }
                rows.sort((a, b) -> Long.compare(((Number) b.get("seq")).longValue(), ((Number) a.get("seq")).longValue()));
                return ok(map("result", cursor(rows, request, user -> {
                    Map<String, Object> view = author(user.get("id"));
                    Map<String, Object> work = store.first("works", "userId", user.get("id"));
                    view.put("province", str(user.get("province")));
                    view.put("city", str(user.get("city")));
                    view.put("showImage", fileUrl(work != null ? str(work.get("showImage")) : str(user.get("avatar"))));
                    view.put("title", str(user.get("nickName")));
                    view.put("content", str(user.get("signature")));
                    view.put("model", "USER");
                    view.put("modelId", str(user.get("id")));
                    return pick(view, keys);
                })));
            }
            // posts of a talk, whose items open the talk
            boolean topics = "TOPIC".equals(type);
            for (Map<String, Object> row : store.table(topics ? "topics" : "works")) {
                boolean post = !topics || !talkOf(row).isEmpty();
                if (post && !find.isEmpty() && (str(row.get("title")).contains(find) || str(row.get("content")).contains(find))) {
                    rows.add(row);
                }
            }
            return ok(map("result", cursor(rows, request, row -> pick(topics ? talkItem(request, row) : workView(request, row), keys))));
        });

        on("app/unlimited/questionList", request -> ok(map("result", cursor(rows(reference("questions")), request,
                question -> map("id", str(question.get("id")), "questionTitle", question.get("title"))))));

        on("app/unlimited/question/details", request -> {
            for (Map<String, Object> question : rows(reference("questions"))) {
                if (str(question.get("id")).equals(text(request, "questionId"))) {
                    return ok(map("question", map("questionTitle", question.get("title"), "questionAnswer", question.get("answer"))));
                }
            }
            return fail(1, "问题不存在");
        });

        on("app/unlimited/vip/view", request -> {
            List<Object> prices = new ArrayList<>();
            for (Map<String, Object> price : rows(reference("vipPrices"))) {
                prices.add(pick(price, "keyWord", "name", "price", "months"));
            }
            return ok(map("vipList", prices));
        });

        // people who applied to announcements today
        on("app/unlimited/topic/queryForDaRen", request -> {
            List<Object> people = new ArrayList<>();
            for (Map<String, Object> apply : store.table("announceApplies")) {
                if (today(apply) && !people.contains(str(apply.get("userId")))) {
                    people.add(str(apply.get("userId")));
                }
            }
            return ok(map("account", people.size()));
        });
    }
}
