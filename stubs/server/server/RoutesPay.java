// Stand-in for the app's server (not served anywhere): VIP, top-up and orders (always unpaid).
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Backend stand-in: membership orders. An order (table orders: orderNo, userId, keyWord, price as
 * sent, amount from reference.json's vipPrices, status UNPAID) can be made and handed to the
 * payment SDKs (an Alipay order string, a WeChat pay request), but no payment service answers
 * here: the result paths report the order unpaid, so nothing makes a user a paid member.
 */
class RoutesPay extends Routes {

    /** The app id that the app registers with the WeChat SDK. */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";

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

        // the order's Alipay order string (unsigned: no merchant key here), for the SDK to pay
        user("app/pay/gotoZFB", (request, user) -> {
            Map<String, Object> order = order(request, user);
            if (order == null) {
                return fail(1, "订单不存在");
            }
            String biz = "{\"out_trade_no\":\"" + order.get("orderNo") + "\",\"total_amount\":\"" + order.get("amount")
                    + "\",\"subject\":\"" + order.get("keyWord") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String orderString = "biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(str(order.get("createTime")), "UTF-8") + "&version=1.0";
            return ok(map("orderString", orderString));
        });

        // the order's WeChat pay request (prepay id, nonce, time and a digest of them) for the SDK
        user("app/pay/gotoWEIXIN", (request, user) -> {
            Map<String, Object> order = order(request, user);
            if (order == null) {
                return fail(1, "订单不存在");
            }
            Map<String, Object> pay = new TreeMap<>();
            pay.put("appid", APP_ID);
            pay.put("partnerid", "stand-in");
            pay.put("prepayid", "wx" + order.get("orderNo"));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> field : pay.entrySet()) {
                signed.append(signed.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed.toString().getBytes("UTF-8"))) {
                sign.append(String.format("%02X", b));
            }
            pay.put("sign", sign.toString());
            return ok(map("map", pay));
        });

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
