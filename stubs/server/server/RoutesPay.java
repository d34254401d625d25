package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.Map;

/**
 * Backend stand-in: membership orders. An order (table orders: orderNo, userId, keyWord, price as
 * sent, amount from reference.json's vipPrices, status UNPAID) can be made, but no payment service
 * answers here: the payment paths refuse and the result paths report the order unpaid, so nothing
 * makes a user a paid member.
 */
class RoutesPay extends Routes {

    RoutesPay(BackendServer server) {
        super(server);
    }

    Map<String, Object> order(BackendServer.Request request, Store.User user) {
        Map<String, Object> order = store.first("orders", "orderNo", text(request, "orderNo"));
        return order != null && str(order.get("userId")).equals(str(user.id())) ? order : null;
    }

    @Override
    void register() {
        user("app/pay/check/beforePay", (request, user) -> {
            Map<String, Object> price = null;
            for (Map<String, Object> row : RoutesHome.rows(reference("vipPrices"))) {
                if (str(row.get("keyWord")).equals(text(request, "keyWord"))) {
                    price = row;
                }
            }
            if (price == null) {
                return fail(1, "会员类型错误");
            }
            String orderNo = "VIP" + store.nextId() + System.currentTimeMillis() % 100000;
            store.insert("orders", map("orderNo", orderNo, "userId", user.id(), "keyWord", price.get("keyWord"),
                    "price", text(request, "price"), "amount", price.get("price"), "status", "UNPAID"));
            return ok(map("orderNo", orderNo));
        });

        BackendServer.Route unavailable = request -> {
            if (request.user() == null) {
                return BackendServer.loginExpired();
            }
            return order(request, request.user()) == null ? fail(1, "订单不存在") : fail(1, "支付服务暂不可用，订单未支付");
        };
        on("app/pay/gotoWEIXIN", unavailable);
        on("app/pay/gotoZFB", unavailable);

        // flag 2 would be paid; orders here stay unpaid (0)
        user("app/pay/zfb/back", (request, user) -> {
            if (order(request, user) == null) {
                return fail(1, "订单不存在");
            }
            Map<String, Object> answer = ok(map("flag", 0));
            answer.put("msg", "订单未支付");
            return answer;
        });

        user("app/pay/weixin/back", (request, user) -> order(request, user) == null ? fail(1, "订单不存在") : fail(1, "订单未支付"));
    }
}
