// Stand-in for the app's server (not served anywhere): SMS codes, login and accounts.
package server;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.Map;

/** Backend stand-in: SMS codes, login (phone, QQ with phone binding) and tokens. */
class RoutesAccount {
    private final BackendServer server;
    private final Store store;

    RoutesAccount(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private Map<String, Object> tokenAnswer(Store.User user) {
        return ok(map("tokenMap", map("token", store.login(user)), "userId", user.id()));
    }

    void register() {
        server.route("api/sms/auth", request -> {
            String mobile = request.param("mobile");
            if (!isMobile(mobile)) {
                return fail(1, "手机号格式不正确");
            }
            return ok(map("uuid", store.uuidFor(mobile)));
        });
        server.route("api/sms/send", request -> {
            String mobile = request.param("mobile");
            if (!store.uuidMatches(request.param("uuid"), mobile)) {
                return fail(1, "请求已失效，请重新获取验证码");
            }
            store.issueCode(mobile);
            return ok(null);
        });
        server.route("login", request -> {
            String mobile = request.param("mobile");
            if (!store.checkCode(mobile, request.param("code"))) {
                return fail(1, "验证码错误");
            }
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                user = store.newUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
            }
            user.put("registerId", request.param("registerId", ""));
            return tokenAnswer(user);
        });
        // QQ and WeChat: a known third-party id logs in; an unknown one must bind a phone (100)
        server.route("thirdLogin", request -> {
            Store.User user = store.userByField("unitId", request.param("unitId"));
            if (user == null) {
                return fail(100, "需要绑定手机号");
            }
            return tokenAnswer(user);
        });
        server.route("bindMobile", request -> {
            String mobile = request.param("mobile");
            if (!store.checkCode(mobile, request.param("code"))) {
                return fail(1, "验证码错误");
            }
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                user = store.newUser(mobile, request.param("nickName", "用户" + mobile.substring(mobile.length() - 4)));
                user.put("avatar", request.param("avatar", ""));
            }
            user.put("unitId", request.param("unitId"));
            user.put("profileType", request.param("profileType"));
            return tokenAnswer(user);
        });
    }
}
