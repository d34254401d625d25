package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlelor.interesting.market.controller.activity.ChongzhiActivity;
import com.evlelor.interesting.market.controller.activity.VipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import server.Store;

/**
 * The VIP screen (Mine -> VIP会员): membership state and expiry as the server has them; the top-up
 * screen: items and count, then an order paid with Alipay (the stand-in's SDK answers unpaid) or
 * handed to the WeChat SDK. Nothing here makes a user paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CertVipTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void vipScreenShowsTheMembershipStateFromTheServer() {
        String mobile = "13915000201";
        AppDriver app = vip(mobile);
        assertEquals("立即开通 (¥380)", text(app, "tv_type"));

        // an admin passes the merchant certification: its free period (crStatus 1) until the date
        Store.User user = BackendServer.get().store().userByMobile(mobile);
        BackendServer.get().store().approve(user);
        user.put("crStatus", 1);
        user.put("crEndTime", "2030-06-30");
        app.back().tap("vip_ll");
        assertTrue(app.current() instanceof VipActivity);
        assertEquals("免费体验中", text(app, "tv_type"));
        assertEquals("(截止日期2030-06-30)", text(app, "tv_end"));
    }

    @Test
    public void topUpWithAlipayMakesAnOrderThatStaysUnpaid() {
        String mobile = "13915000202";
        AppDriver app = vip(mobile).tap("ll_chongzhi");
        assertTrue(app.current() instanceof ChongzhiActivity);
        assertEquals("￥ 380.0", text(app, "shangjia_monney"));
        app.tap("increse");
        assertEquals("2", text(app, "dealCount"));
        assertEquals("立即支付   ￥1140.00", text(app, "pay"));
        app.tap("alipay");
        int toasts = ShadowToast.shownToastCount();
        app.tap("pay");
        // the SDK pays on its own thread: wait in real time for the app's answer
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            sleep();
            app.waitFor(0.1);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        Map<String, Object> order = onlyOrder(mobile);
        assertEquals("MERCHANTS_MEMBER", order.get("keyWord"));
        assertEquals("UNPAID", order.get("status"));
        assertEquals(0, BackendServer.get().store().userByMobile(mobile).get("crStatus"));
    }

    @Test
    public void topUpWithWechatHandsTheOrderToTheWechatSdk() {
        String mobile = "13915000203";
        AppDriver app = vip(mobile).tap("ll_chongzhi").tap("wechatPay").tap("pay");
        assertTrue(app.current() instanceof ChongzhiActivity);

        // the SDK got the pay request and stops at its hand-off: no WeChat app on this phone
        boolean handedOn = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            handedOn |= log.msg.startsWith("sendReq");
        }
        assertTrue(handedOn);
        assertEquals("UNPAID", onlyOrder(mobile).get("status"));
        assertEquals(0, BackendServer.get().store().userByMobile(mobile).get("crStatus"));
    }

    private static AppDriver vip(String mobile) {
        AppDriver app = new AppDriver().login(mobile);
        app.tap("close").tap("btn_nav5").tap("vip_ll");
        assertTrue(app.current() instanceof VipActivity);
        return app;
    }

    private static Map<String, Object> onlyOrder(String mobile) {
        Store store = BackendServer.get().store();
        List<Map<String, Object>> orders = store.where("orders", "userId", store.userByMobile(mobile).id());
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
