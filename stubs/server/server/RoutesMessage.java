// Stand-in for the app's server (not served anywhere): messages.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the user's messages (table messages: what other users' actions left, see
 * {@link Routes#notify}) and system messages (table gmMessages, type "GM"): lists, unread count,
 * details (which mark them read) and deleting.
 */
class RoutesMessage extends Routes {

    RoutesMessage(BackendServer server) {
        super(server);
    }

    Map<String, Object> gmItem(Map<String, Object> gm) {
        return map("id", str(gm.get("id")), "type", "GM", "sendNickName", "系统消息", "title", gm.get("title"),
                "createTime", gm.get("createTime"), "isRead", num(gm.get("isRead")));
    }

    @Override
    void register() {
        user("app/user/new/messages", (request, user) -> ok(store.count("messages", "userId", user.id(), "isRead", 0)
                + store.count("gmMessages", "userId", user.id(), "isRead", 0)));

        user("app/user/my/messages", (request, user) -> {
            List<Object> gm = new ArrayList<>();
            for (Map<String, Object> row : store.where("gmMessages", "userId", user.id())) {
                gm.add(gmItem(row));
            }
            return ok(map("gmMessage", gm, "result", pick(cursor(store.where("messages", "userId", user.id()), request, message -> {
                Map<String, Object> sender = author(message.get("sendUserId"));
                return map("messageId", str(message.get("id")), "type", message.get("type"), "sendAvatar", sender.get("avatar"),
                        "sendNickName", sender.get("nickName"), "title", message.get("title"),
                        "createTime", message.get("createTime"), "isRead", num(message.get("isRead")));
            }), "earliest", "res")));
        });

        user("app/user/message/detail", (request, user) -> {
            boolean gm = "GM".equals(text(request, "type"));
            Map<String, Object> message = store.find(gm ? "gmMessages" : "messages", text(request, "messageId"));
            if (message == null || !str(message.get("userId")).equals(str(user.id()))) {
                return fail(1, "消息不存在或已删除");
            }
            message.put("isRead", 1);
            return ok(map("message", map("sendNickName", gm ? "系统消息" : author(message.get("sendUserId")).get("nickName"),
                    "createTime", message.get("createTime"), "title", message.get("title"), "message", message.get("message"))));
        });

        user("app/user/delete/message", (request, user) -> {
            Map<String, Object> message = store.find("messages", text(request, "messageId"));
            if (message == null || !str(message.get("userId")).equals(str(user.id()))) {
                return fail(1, "消息不存在或已删除");
            }
            store.delete("messages", message.get("id"));
            return fail(0, "删除成功");
        });

        // the logged-in user's system messages (none without a login)
        on("app/unlimited/gm/messages", request -> {
            List<Map<String, Object>> rows = request.user() == null ? new ArrayList<>()
                    : store.where("gmMessages", "userId", request.user().id());
            return ok(map("result", pick(cursor(rows, request, gm -> pick(gmItem(gm), "id", "sendNickName", "title", "createTime")),
                    "earliest", "res")));
        });
    }
}
