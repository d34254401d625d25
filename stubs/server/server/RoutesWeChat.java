// Stand-in for WeChat's sign-in service (not to be had here): its access-token and user-info paths.
package server;

import static server.BackendServer.map;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in service (the app finds it through the system property wx.api.url),
 * which can't be had here: a code that the WeChat app gave out is exchanged for an access token of
 * the local WeChat user, whose openid comes from the system property wx.openid (default
 * "local-wx-user"); the token gives that user's info, with the nickname of wx.nickname (default
 * "微信用户") and the avatar address of wx.headimgurl (default empty). Any failure answers one error.
 */
class RoutesWeChat extends Routes {

    private static final Map<String, Object> ERROR = map("errcode", 1, "errmsg", "invalid request");

    RoutesWeChat(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        on("sns/oauth2/access_token", request -> {
            if (text(request, "code").isEmpty()) {
                return ERROR;
            }
            String openid = System.getProperty("wx.openid", "local-wx-user");
            String token = UUID.randomUUID().toString();
            store.insert("wxTokens", map("accessToken", token, "openid", openid));
            return map("access_token", token, "openid", openid);
        });
        on("sns/userinfo", request -> {
            Map<String, Object> token = store.first("wxTokens", "accessToken", text(request, "access_token"));
            if (token == null) {
                return ERROR;
            }
            return map("openid", token.get("openid"), "nickname", System.getProperty("wx.nickname", "微信用户"),
                    "headimgurl", System.getProperty("wx.headimgurl", ""));
        });
    }
}
