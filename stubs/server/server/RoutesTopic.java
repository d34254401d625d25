// Stand-in for the app's server (not served anywhere): posts, comments and talks.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: posts (topicType MATCH_MC, PHOTO_MC, JOKE_MC, LIFE_MC, TALK; NOTICES are the
 * users' announcements, listed by {@link RoutesAnnounce}), the community lists, details with
 * comments and replies, likes and collections, one's own posts, and the talks (subjects, from
 * reference.json) that TALK posts belong to.
 */
class RoutesTopic extends Routes {

    RoutesTopic(BackendServer server) {
        super(server);
    }

    static boolean isAnnouncement(Map<String, Object> topic) {
        return "NOTICES".equals(topic.get("topicType")) || "ANNOUNCE".equals(topic.get("topicType"));
    }

    List<Map<String, Object>> posts(String topicType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> topic : store.table("topics")) {
            if (!isAnnouncement(topic) && (any(topicType) || topicType.equals(topic.get("topicType")))) {
                rows.add(topic);
            }
        }
        return rows;
    }

    /** A post, else a work (the video feed comments and collects works through these paths too). */
    Map<String, Object> target(String id) {
        Map<String, Object> row = store.find("topics", id);
        return row != null ? row : store.find("works", id);
    }

    static String model(Map<String, Object> row) {
        return row.containsKey("topicType") ? "TOPIC" : "PRODUCTION";
    }

    @Override
    void register() {
        user("app/create/topic", (request, user) -> {
            String type = text(request, "topicType");
            Map<String, Object> topic = fields(request, "topicType", "title", "content", "videoKey", "talkId", "showImage");
            topic.put("userId", user.id());
            topic.put("imageList", list(request, "imageList"));
            topic.put("isMB", request.intParam("isMB", 0));
            if (type.equals("NOTICES")) {
                if (num(user.get("isVerify")) != 2) {
                    return fail(1, num(user.get("isVerify")) == 1 ? "认证正在审核中，审核通过后才能发布通告" : "请先完成身份认证");
                }
                topic.putAll(fields(request, "province", "city", "area", "endTime", "announceRole", "announceType",
                        "announceTime", "announceName", "announceMobile", "announcePrice"));
                if (RoutesPindan.day(str(topic.get("endTime"))) == null) {
                    return fail(1, "请选择报名截止时间");
                }
            } else if (!type.matches("MATCH_MC|PHOTO_MC|JOKE_MC|LIFE_MC|TALK")) {
                return fail(1, "请选择发布类型");
            }
            if (str(topic.get("title")).isEmpty() && str(topic.get("content")).isEmpty()) {
                return fail(1, "请输入内容");
            }
            if (type.equals("TALK") && !RoutesHome.rows(reference("talks")).stream()
                    .anyMatch(talk -> str(talk.get("id")).equals(str(topic.get("talkId"))))) {
                return fail(1, "话题不存在");
            }
            if (blank(str(topic.get("showImage"))) && !list(request, "imageList").isEmpty()) {
                topic.put("showImage", list(request, "imageList").get(0));
            }
            store.insert("topics", topic);
            return fail(0, "发布成功");
        });

        // the community's recommended posts: most liked and collected first
        on("app/unlimited/community/recommend", request -> ok(map("pageResult", pick(cursor(
                byMost(posts(""), topic -> marks("TOPIC", topic.get("id"), "LIKE") + 2 * marks("TOPIC", topic.get("id"), "COLLECT")),
                request, topic -> pick(topicView(request, topic), "id", "userId", "avatar", "nickName", "title", "showImage",
                        "topicStatus", "collectionNum")), "earliest", "res"))));

        // topicType "": the open announcements (as the Daren tab lists them), else the posts of that type
        on("app/unlimited/topic/list", request -> {
            String type = text(request, "topicType");
            if (any(type)) {
                return ok(map("result", pick(cursor(RoutesAnnounce.open(store, ""), request,
                        topic -> RoutesAnnounce.item(store, topic)), "earliest", "res")));
            }
            return ok(map("result", cursor(posts(type), request, topic -> {
                Map<String, Object> view = topicView(request, topic);
                view.put("relayNum", 0);
                return pick(view, "id", "userId", "avatar", "nickName", "standing", "title", "content", "topicStatus",
                        "showImage", "videoKey", "imageNum", "imageList", "isFollow", "likeNum", "commentNum", "relayNum",
                        "collectionNum");
            })));
        });

        on("app/unlimited/topic/details", request -> {
            Map<String, Object> topic = store.find("topics", text(request, "topicId"));
            if (topic == null) {
                return fail(1, "帖子不存在或已删除");
            }
            Map<String, Object> view = topicView(request, topic);
            boolean own = request.user() != null && str(topic.get("userId")).equals(str(request.user().id()));
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> comment : store.where("comments", "modelId", topic.get("id"), "parentId", "")) {
                if (own) {
                    comment.put("isRead", 1);
                }
                Map<String, Object> author = author(comment.get("userId"));
                List<Object> replies = new ArrayList<>();
                List<Map<String, Object>> replyRows = store.where("comments", "parentId", comment.get("id"));
                for (int i = replyRows.size() - 1; i >= 0; i--) {
                    replies.add(map("nickName", author(replyRows.get(i).get("userId")).get("nickName"),
                            "content", replyRows.get(i).get("content")));
                }
                comments.add(map("id", str(comment.get("id")), "avatar", author.get("avatar"), "nickName", author.get("nickName"),
                        "content", comment.get("content"), "createTime", comment.get("createTime"),
                        "likeNum", marks("COMMENT", comment.get("id"), "LIKE"),
                        "isLike", marked(request, "COMMENT", comment.get("id"), "LIKE"), "replyList", replies));
            }
            List<Object> latest = new ArrayList<>();
            for (Map<String, Object> other : posts(str(topic.get("topicType")))) {
                if (other != topic && latest.size() < 4) {
                    latest.add(pick(topicView(request, other), "id", "avatar", "showImage", "nickName", "title",
                            "collectionNum", "topicStatus"));
                }
            }
            Map<String, Object> detail = pick(view, "userId", "avatar", "nickName", "title", "content", "createTime",
                    "topicStatus", "videoKey", "showImage", "imageNum", "imageList", "collectionNum", "likeNum");
            detail.put("isLike", str(view.get("isLike")));
            detail.put("isCollect", str(view.get("isCollect")));
            detail.put("isFollow", str(view.get("isFollow")));
            detail.put("appCommentList", comments);
            detail.put("latestTopicList", latest);
            return ok(map("topic", detail));
        });

        user("app/topic/create/comment", (request, user) -> {
            Map<String, Object> row = target(text(request, "topicId"));
            String content = text(request, "content");
            if (row == null) {
                return fail(1, "内容不存在或已删除");
            }
            if (content.isEmpty()) {
                return fail(1, "请输入评论内容");
            }
            store.insert("comments", map("userId", user.id(), "model", model(row), "modelId", row.get("id"),
                    "content", content, "parentId", "", "isRead", str(row.get("userId")).equals(str(user.id())) ? 1 : 0));
            notify(row.get("userId"), user, "COMMENT", "新的评论", str(user.get("nickName")) + " 评论了你的"
                    + (model(row).equals("TOPIC") ? "帖子" : "作品") + "《" + str(row.get("title")) + "》：" + content);
            return fail(0, "评论成功");
        });

        user("app/reply/comment", (request, user) -> {
            Map<String, Object> comment = store.find("comments", text(request, "commentId"));
            String content = text(request, "content");
            if (comment == null) {
                return fail(1, "评论不存在或已删除");
            }
            if (content.isEmpty()) {
                return fail(1, "请输入回复内容");
            }
            store.insert("comments", map("userId", user.id(), "model", comment.get("model"), "modelId", comment.get("modelId"),
                    "content", content, "parentId", comment.get("id"), "isRead", 0));
            // replies count as new comments for the post's owner, unless the owner wrote them
            Map<String, Object> post = store.find("topics", comment.get("modelId"));
            if (post != null && str(post.get("userId")).equals(str(user.id()))) {
                store.first("comments", "parentId", comment.get("id")).put("isRead", 1);
            }
            notify(comment.get("userId"), user, "REPLY", "新的回复", str(user.get("nickName")) + " 回复了你的评论：" + content);
            return fail(0, "回复成功");
        });

        user("app/comment/like", (request, user) -> {
            Map<String, Object> comment = store.find("comments", text(request, "commentId"));
            if (comment == null) {
                return fail(1, "评论不存在或已删除");
            }
            return toggle("likes", "userId", user.id(), "model", "COMMENT", "modelId", comment.get("id"), "likeType", "LIKE",
                    "ownerId", comment.get("userId")) ? fail(0, "点赞成功") : fail(0, "取消点赞成功");
        });

        // type LIKE or COLLECT; a second tap takes it back
        user("app/topic/like", (request, user) -> {
            Map<String, Object> row = target(text(request, "topicId"));
            String type = text(request, "type");
            if (row == null) {
                return fail(1, "内容不存在或已删除");
            }
            if (!type.equals("LIKE") && !type.equals("COLLECT")) {
                return fail(1, "操作类型错误");
            }
            String what = type.equals("LIKE") ? "点赞" : "收藏";
            if (toggle("likes", "userId", user.id(), "model", model(row), "modelId", row.get("id"), "likeType", type,
                    "ownerId", row.get("userId"))) {
                notify(row.get("userId"), user, type, "新的" + what, str(user.get("nickName")) + " " + what + "了你的"
                        + (model(row).equals("TOPIC") ? "帖子" : "作品") + "《" + str(row.get("title")) + "》");
                return fail(0, what + "成功");
            }
            return fail(0, "取消" + what + "成功");
        });

        // the user's posts, with the number of comments not yet seen
        user("app/user/my/topic", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> topic : store.where("topics", "userId", user.id())) {
                if (!isAnnouncement(topic)) {
                    rows.add(topic);
                }
            }
            return ok(map("result", cursor(rows, request, topic -> {
                Map<String, Object> view = topicView(request, topic);
                view.put("xinComment", store.count("comments", "modelId", topic.get("id"), "isRead", 0));
                return pick(view, "id", "title", "videoKey", "showImage", "xinComment");
            })));
        });

        user("app/user/my/delTopic", (request, user) -> {
            Map<String, Object> topic = store.find("topics", text(request, "topicId"));
            if (topic == null || !str(topic.get("userId")).equals(str(user.id()))) {
                return fail(1, "帖子不存在或已删除");
            }
            store.delete("topics", topic.get("id"));
            store.table("likes").removeAll(store.where("likes", "model", "TOPIC", "modelId", topic.get("id")));
            store.table("comments").removeAll(store.where("comments", "modelId", topic.get("id")));
            return fail(0, "删除成功");
        });

        // comments on the user's posts not yet seen
        user("app/user/my/topicMainPage", (request, user) -> {
            int unread = 0;
            for (Map<String, Object> topic : store.where("topics", "userId", user.id())) {
                unread += store.count("comments", "modelId", topic.get("id"), "isRead", 0);
            }
            return ok(unread);
        });

        on("app/unlimited/topic/talkList", request -> {
            List<Object> talks = new ArrayList<>();
            for (Map<String, Object> talk : RoutesHome.rows(reference("talks"))) {
                List<Map<String, Object>> posts = store.where("topics", "topicType", "TALK", "talkId", talk.get("id"));
                int comments = 0;
                for (Map<String, Object> post : posts) {
                    comments += store.count("comments", "modelId", post.get("id"));
                }
                talks.add(map("id", str(talk.get("id")), "title", talk.get("title"), "showImage", fileUrl(str(talk.get("image"))),
                        "topicNum", posts.size(), "commentNum", comments, "isTop", num(talk.get("isTop"))));
            }
            return ok(map("talkList", talks));
        });

        on("app/unlimited/talk/details", request -> {
            for (JsonElement element : reference("talks").getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsString().equals(text(request, "talkId"))) {
                    List<Map<String, Object>> posts = store.where("topics", "topicType", "TALK", "talkId", text(request, "talkId"));
                    return ok(map("talk", map("title", element.getAsJsonObject().get("title").getAsString(),
                            "showImage", fileUrl(element.getAsJsonObject().get("image").getAsString()), "topicNum", posts.size()),
                            "result", pick(cursor(posts, request, topic -> pick(topicView(request, topic), "id", "avatar",
                                    "nickName", "showImage", "title", "collectionNum")), "earliest", "res")));
                }
            }
            return fail(1, "话题不存在");
        });
    }
}
