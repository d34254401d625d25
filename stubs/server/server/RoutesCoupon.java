// Stand-in for the app's server (not served anywhere): coupons.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: coupons, on the paths of TQUrlConfig. The coupon types come from
 * reference.json; coupons (table gioCoupons: gioTypeId, userId of the merchant, faceValue,
 * instruction, endTime, help, title) and the users' coupons (table couponClaims: couponId, userId,
 * status 0 usable / 1 expired / 2 used, isRead) are read from the store; no path of the app issues
 * them: the seed of reference.json holds a few, and a claim of a seeded user.
 */
class RoutesCoupon extends Routes {

    RoutesCoupon(BackendServer server) {
        super(server);
    }

    /** 1 once the coupon's end day has passed. */
    static boolean expired(Map<String, Object> coupon) {
        Map<String, Object> end = map("endTime", coupon.get("endTime"));
        return RoutesPindan.day(str(coupon.get("endTime"))) != null && RoutesAnnounce.stopDay(end) < 0;
    }

    @Override
    void register() {
        user("app/gioType/list", (request, user) -> ok(map("pageResult", cursor(RoutesHome.rows(reference("couponTypes")), request,
                type -> map("id", str(type.get("id")), "typeName", type.get("typeName"), "typeImage", fileUrl(str(type.get("image"))))))));

        // the valid coupons of a type, by merchant name
        user("app/gioType/couponList", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : store.where("gioCoupons", "gioTypeId", text(request, "gioTypeId"))) {
                Map<String, Object> merchant = author(coupon.get("userId"));
                if (!expired(coupon) && (blank(text(request, "merchantName")) || str(merchant.get("nickName")).contains(text(request, "merchantName")))) {
                    rows.add(coupon);
                }
            }
            return ok(map("pageResult", cursor(rows, request, coupon -> {
                Map<String, Object> merchant = author(coupon.get("userId"));
                return map("id", str(coupon.get("id")), "businessAvatar", merchant.get("avatar"), "businessName", merchant.get("nickName"),
                        "faceValue", str(coupon.get("faceValue")), "endTime", str(coupon.get("endTime")));
            })));
        });

        user("app/gioCoupon/details", (request, user) -> {
            Map<String, Object> coupon = store.find("gioCoupons", text(request, "gioCouponId"));
            if (coupon == null) {
                return fail(1, "优惠券不存在");
            }
            Store.User merchant = store.user(coupon.get("userId"));
            return ok(map("result", map("title", str(coupon.get("title")), "faceValue", str(coupon.get("faceValue")),
                    "instruction", str(coupon.get("instruction")), "endTime", str(coupon.get("endTime")), "help", str(coupon.get("help")),
                    "businessAvatar", author(coupon.get("userId")).get("avatar"), "businessName", author(coupon.get("userId")).get("nickName"),
                    "businessAddress", merchant == null ? "" : str(merchant.get("address")),
                    "businessMobile", merchant == null ? "" : merchant.mobile(),
                    "shareAddress", server.url() + "app/gioCoupon/details?gioCouponId=" + coupon.get("id"))));
        });

        // cType VALID: usable ones, else the expired and used ones
        user("app/coupon/myCoupon", (request, user) -> {
            boolean valid = "VALID".equals(text(request, "cType"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> claim : store.where("couponClaims", "userId", user.id())) {
                Map<String, Object> coupon = store.find("gioCoupons", claim.get("couponId"));
                if (coupon != null && expired(coupon) && num(claim.get("status")) == 0) {
                    claim.put("status", 1);
                }
                if (coupon != null && valid == (num(claim.get("status")) == 0)) {
                    claim.put("isRead", 1);
                    rows.add(claim);
                }
            }
            return ok(map("result", cursor(rows, request, claim -> {
                Map<String, Object> coupon = store.find("gioCoupons", claim.get("couponId"));
                Map<String, Object> merchant = author(coupon.get("userId"));
                return map("id", str(claim.get("id")), "couponId", str(coupon.get("id")),
                        "type", num(claim.get("status")) == 0 ? "VALID" : "INVALID", "status", num(claim.get("status")),
                        "merchantAvatar", merchant.get("avatar"), "merchantName", merchant.get("nickName"),
                        "faceValue", str(coupon.get("faceValue")), "endTime", str(coupon.get("endTime")));
            })));
        });

        user("app/coupon/atOnceUse", (request, user) -> {
            Map<String, Object> claim = store.find("couponClaims", text(request, "userSaveId"));
            if (claim == null || !str(claim.get("userId")).equals(str(user.id()))) {
                return fail(1, "优惠券不存在");
            }
            if (num(claim.get("status")) != 0 || expired(store.find("gioCoupons", claim.get("couponId")))) {
                return fail(1, "优惠券已失效");
            }
            claim.put("status", 2);
            return fail(0, "使用成功");
        });

        user("app/coupon/new/myCoupon", (request, user) -> ok(store.count("couponClaims", "userId", user.id(), "isRead", 0)));
    }
}
