// Stand-in for WeChat's sign-in service (not to be had here): its access-token and user-info paths.
package server;

import static server.BackendServer.map;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in service (the app finds it through the system property wx.api.url),
 * which can't be had here: a code that the WeChat app gave out (once, for the app's id) is
 * exchanged for an access token of the local WeChat user, whose openid comes from the system
 * property wx.openid (default "local-wx-user"); the token gives that user's info, with the
 * nickname of wx.nickname (default "微信用户") and the avatar address of wx.headimgurl (default
 * empty). Failures answer as WeChat does, with errcode and errmsg.
 */
class RoutesWeChat extends Routes {

    RoutesWeChat(BackendServer server) {
        super(server);
    }

    private static Map<String, Object> error(int errcode, String errmsg) {
        return map("errcode", errcode, "errmsg", errmsg);
    }

    @Override
    void register() {
        on("sns/oauth2/access_token", request -> {
            String code = text(request, "code");
            if (!RoutesPay.APP_ID.equals(text(request, "appid"))) {
                return error(40013, "invalid appid");
            }
            if (code.isEmpty()) {
                return error(40029, "invalid code");
            }
            if (store.first("wxTokens", "code", code) != null) {
                return error(40163, "code been used");
            }
            String openid = System.getProperty("wx.openid", "local-wx-user");
            String token = UUID.randomUUID().toString();
            store.insert("wxTokens", map("code", code, "accessToken", token, "openid", openid));
            return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", openid);
        });
        on("sns/userinfo", request -> {
            Map<String, Object> token = store.first("wxTokens", "accessToken", text(request, "access_token"));
            if (token == null || !token.get("openid").equals(text(request, "openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            return map("openid", token.get("openid"), "nickname", System.getProperty("wx.nickname", "微信用户"),
                    "headimgurl", System.getProperty("wx.headimgurl", ""), "unionid", token.get("openid"));
        });
    }
}
