// Stand-in for the app's server (not served anywhere): bookings.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.Map;

/** Backend stand-in: bookings (yuyue) of a verified user by another: making, the two lists, details, unread count. */
class RoutesBooking extends Routes {

    RoutesBooking(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        user("app/create/appointment", (request, user) -> {
            Store.User other = store.user(text(request, "oppositeId"));
            if (other == null) {
                return fail(1, "用户不存在");
            }
            if (other.id() == user.id()) {
                return fail(1, "不能预约自己");
            }
            if (num(other.get("isVerify")) != 2) {
                return fail(1, "对方尚未通过认证，暂不能预约");
            }
            if (text(request, "appointmentDate").isEmpty()) {
                return fail(1, "请选择预约时间");
            }
            Map<String, Object> booking = fields(request, "oppositeId", "appointmentDate", "content");
            // a date column: the day picked, answered as a date-time as the lists cut it
            if (str(booking.get("appointmentDate")).length() == 10) {
                booking.put("appointmentDate", booking.get("appointmentDate") + " 00:00:00");
            }
            booking.put("userId", user.id());
            booking.put("imageList", list(request, "imageList"));
            booking.put("isRead", 0);
            store.insert("appointments", booking);
            notify(other.id(), user, "APPOINTMENT", "新的预约",
                    str(user.get("nickName")) + " 向你发起了预约，预约时间：" + booking.get("appointmentDate"));
            return fail(0, "预约成功");
        });

        // bookings that others made of the user
        user("app/user/appointment/received", (request, user) -> ok(map("result", cursor(
                store.where("appointments", "oppositeId", user.id()), request, booking -> {
                    Map<String, Object> sender = author(booking.get("userId"));
                    return map("id", str(booking.get("id")), "nickName", sender.get("nickName"), "avatar", sender.get("avatar"),
                            "createTime", booking.get("createTime"), "appointmentDate", booking.get("appointmentDate"),
                            "isRead", num(booking.get("isRead")));
                }))));

        // bookings that the user made
        user("app/user/appointment/send", (request, user) -> ok(map("result", pick(cursor(
                store.where("appointments", "userId", user.id()), request, booking -> {
                    Map<String, Object> other = author(booking.get("oppositeId"));
                    return map("id", str(booking.get("id")), "nickName", other.get("nickName"), "avatar", other.get("avatar"),
                            "createTime", booking.get("createTime"), "appointmentDate", booking.get("appointmentDate"));
                }), "earliest", "res"))));

        // one booking, showing the other side; the one booked reads it
        user("app/appointment/details", (request, user) -> {
            Map<String, Object> booking = store.find("appointments", text(request, "appointId"));
            boolean received = booking != null && str(booking.get("oppositeId")).equals(str(user.id()));
            if (booking == null || (!received && !str(booking.get("userId")).equals(str(user.id())))) {
                return fail(1, "预约不存在");
            }
            if (received) {
                booking.put("isRead", 1);
            }
            Object otherId = booking.get(received ? "userId" : "oppositeId");
            Map<String, Object> other = author(otherId);
            Store.User otherUser = store.user(otherId);
            return ok(map("appointment", map(
                    "avatar", other.get("avatar"),
                    "nickName", other.get("nickName"),
                    "userType", other.get("verifyType"),
                    "userArea", otherUser == null ? "" : (str(otherUser.get("province")) + str(otherUser.get("city"))),
                    "appointmentDate", booking.get("appointmentDate"),
                    "createTime", booking.get("createTime"),
                    "content", booking.get("content"),
                    "imageList", urls(booking.get("imageList")))));
        });

        user("app/user/appointment/notReadNumber", (request, user) ->
                ok(store.count("appointments", "oppositeId", user.id(), "isRead", 0)));
    }
}
