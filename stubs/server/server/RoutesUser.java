// Stand-in for the app's server (not served anywhere): profiles, follows and users' pages.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the logged-in user's profile (ucenter, getInfo, changeUserInfo, account
 * binding), other users' home pages, follows and fans, sending one's contact, the share text.
 */
class RoutesUser extends Routes {

    RoutesUser(BackendServer server) {
        super(server);
    }

    /** Likes (LIKE) that the user's works, posts and pindans have had. */
    int praise(Object userId) {
        return store.count("likes", "ownerId", userId, "likeType", "LIKE");
    }

    @Override
    void register() {
        user("user/checkThirdLogin", (request, user) -> ok(map("profile", map(
                "isBindQQ", "QQ".equals(user.get("profileType")) && !blank(str(user.get("unitId"))) ? 1 : 0,
                "isBindWX", ("WX".equals(user.get("profileType")) || "WEIXIN".equals(user.get("profileType")))
                        && !blank(str(user.get("unitId"))) ? 1 : 0,
                "mobile", user.mobile()))));

        user("app/user/getInfo", (request, user) -> ok(map("info", map(
                "avatar", fileUrl(str(user.get("avatar"))),
                "nickName", str(user.get("nickName")),
                "sex", num(user.get("sex")),
                "introduce", str(user.get("signature")),
                // an ordinary user (no certified identity) is CUS, as other/info sends it
                "position", blank(str(user.get("identity"))) ? "CUS" : str(user.get("identity")),
                "workingTime", str(user.get("workingTime")),
                "experience", str(user.get("experience")),
                "mobile", user.mobile(),
                "address", str(user.get("address")),
                "isSecretMobile", num(user.get("isSecretMobile")),
                "isSecretAddress", num(user.get("isSecretAddress"))))));

        // the Mine tab: profile, counts, verification and membership of the logged-in user
        user("app/ucenter", (request, user) -> ok(map(
                "id", str(user.id()),
                "mobile", user.mobile(),
                "nickName", str(user.get("nickName")),
                "avatar", fileUrl(str(user.get("avatar"))),
                "signature", str(user.get("signature")),
                "identity", str(user.get("identity")),
                "killType", str(user.get("killType")),
                "isVerify", num(user.get("isVerify")),
                "focusNum", store.count("follows", "userId", user.id()),
                "fansNum", store.count("follows", "careId", user.id()),
                "likeNum", praise(user.id()),
                "member", map(
                        "mrStatus", num(user.get("mrStatus")),
                        "mrEndTime", str(user.get("mrEndTime")),
                        "crStatus", num(user.get("crStatus")),
                        "crEndTime", str(user.get("crEndTime"))))));

        // String fields are left out when null (kept as they are); the ints are always sent
        user("app/user/changeUserInfo", (request, user) -> {
            String nickName = request.param("nickName");
            if (nickName != null && nickName.trim().isEmpty()) {
                return fail(1, "昵称不能为空");
            }
            String[][] names = {{"nickName", "nickName"}, {"avatar", "avatar"}, {"introduce", "signature"},
                    {"workingTime", "workingTime"}, {"experience", "experience"}, {"address", "address"},
                    {"myStyle", "myStyle"}};
            for (String[] name : names) {
                if (request.param(name[0]) != null) {
                    user.put(name[1], text(request, name[0]));
                }
            }
            user.put("sex", request.intParam("sex", num(user.get("sex"))));
            user.put("isSecretMobile", request.intParam("isSecretMobile", num(user.get("isSecretMobile"))));
            user.put("isSecretAddress", request.intParam("isSecretAddress", num(user.get("isSecretAddress"))));
            return ok(null);
        });

        on("app/unlimited/user/other/info", request -> {
            Store.User other = store.user(text(request, "otherId"));
            if (other == null) {
                return fail(1, "用户不存在");
            }
            Map<String, Object> cert = store.first("certifications", "userId", other.id());
            return ok(map("wrapper", map(
                    // a user with no certified identity is an ordinary user (CUS)
                    "verifyType", blank(str(other.get("identity"))) ? "CUS" : str(other.get("identity")),
                    "userAvatar", fileUrl(str(other.get("avatar"))),
                    "userNickName", str(other.get("nickName")),
                    "userIntroduce", str(other.get("signature")),
                    "fansNum", store.count("follows", "careId", other.id()),
                    "followNum", store.count("follows", "userId", other.id()),
                    "praiseNum", praise(other.id()),
                    "province", str(other.get("province")),
                    "city", str(other.get("city")),
                    "isFollow", isFollow(request, other.id()),
                    // bookings go to verified users other than oneself
                    "isCanAppoint", num(other.get("isVerify")) == 2 && (request.user() == null
                            || request.user().id() != other.id()) ? 1 : 0,
                    "gender", num(other.get("sex")),
                    "isVerify", num(other.get("isVerify")),
                    "address", num(other.get("isSecretAddress")) == 1 ? "" : str(other.get("address")),
                    "workingTime", str(other.get("workingTime")).isEmpty() && cert != null
                            ? str(cert.get("industryTime")) : str(other.get("workingTime")),
                    "experience", str(other.get("experience")),
                    // the style tags that the user picked on the profile screen, by name
                    "styleList", strings(other.get("myStyle")))));
        });

        on("app/unlimited/user/other/production", request -> ok(map("result", cursor(
                store.where("works", "userId", text(request, "otherId")), request,
                work -> map("id", str(work.get("id")), "showImage", fileUrl(str(work.get("showImage"))),
                        "collectionNum", marks("PRODUCTION", work.get("id"), "COLLECT"),
                        "videoKey", fileUrl(str(work.get("videoKey"))))))));

        on("app/unlimited/user/other/topic", request -> {
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> topic : store.where("topics", "userId", text(request, "otherId"))) {
                if (!"NOTICES".equals(topic.get("topicType")) && !"ANNOUNCE".equals(topic.get("topicType"))) {
                    posts.add(topic);
                }
            }
            return ok(map("result", pick(cursor(posts, request, topic -> map(
                    "id", str(topic.get("id")),
                    "title", str(topic.get("title")),
                    "content", str(topic.get("content")),
                    "createTime", topic.get("createTime"),
                    "showImage", fileUrl(str(topic.get("showImage"))),
                    "videoKey", fileUrl(str(topic.get("videoKey"))),
                    "imageNum", strings(topic.get("imageList")).size(),
                    "imageList", urls(topic.get("imageList")),
                    "collectionNum", marks("TOPIC", topic.get("id"), "COLLECT"))), "earliest", "res")));
        });

        // follow, or unfollow when already following
        user("app/user/care", (request, user) -> {
            Store.User other = store.user(text(request, "careId"));
            if (other == null) {
                return fail(1, "用户不存在");
            }
            if (other.id() == user.id()) {
                return fail(1, "不能关注自己");
            }
            if (toggle("follows", "userId", user.id(), "careId", other.id())) {
                notify(other.id(), user, "FOLLOW", "新的粉丝", str(user.get("nickName")) + " 关注了你");
                return fail(0, "关注成功");
            }
            return fail(0, "取消关注成功");
        });

        // type FOLLOW: whom the user follows; FANS: who follows the user
        user("app/user/fansAndFollow", (request, user) -> {
            boolean fans = "FANS".equals(text(request, "type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> follow : store.where("follows", fans ? "careId" : "userId", user.id())) {
                Object otherId = follow.get(fans ? "userId" : "careId");
                Map<String, Object> view = author(otherId);
                list.add(map("userId", view.get("userId"), "nickName", view.get("nickName"), "avatar", view.get("avatar"),
                        "isFollow", isFollow(request, otherId)));
            }
            return ok(map("list", list));
        });

        // sends the user's phone number to the other user as a message
        user("app/send/ocMessage", (request, user) -> {
            Store.User other = store.user(text(request, "otherId"));
            if (other == null) {
                return fail(1, "用户不存在");
            }
            if (other.id() == user.id()) {
                return fail(1, "不能发送给自己");
            }
            notify(other.id(), user, "CONTACT", "联系方式",
                    str(user.get("nickName")) + " 向你发送了联系方式：" + user.mobile());
            return fail(0, "发送成功");
        });

        user("app/share", (request, user) -> {
            com.google.gson.JsonObject share = reference("share").getAsJsonObject();
            return ok(map("shareLog", map(
                    "content", share.get("content").getAsString(),
                    "description", share.get("description").getAsString(),
                    "imageUrl", fileUrl(share.get("image").getAsString()))));
        });
    }
}
