package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertEquals("立即开通 (¥380)", app.text("tv_type"));

        // an admin passes the merchant certification: its free period (crStatus 1) until the date
        Store.User user = AppDriver.store().userByMobile(mobile);
        AppDriver.store().approve(user);
        user.put("crStatus", 1);
        user.put("crEndTime", "2030-06-30");
        app.back().tap("vip_ll");
        assertTrue(app.current() instanceof VipActivity);
        assertEquals("免费体验中", app.text("tv_type"));
        assertEquals("(截止日期2030-06-30)", app.text("tv_end"));
    }

    @Test
    public void topUpWithAlipayMakesAnOrderAndShowsThePaymentFailed() {
        String mobile = "13915000202";
        AppDriver app = vip(mobile).tap("ll_chongzhi");
        assertTrue(app.current() instanceof ChongzhiActivity);
        assertEquals("￥ 380.0", app.text("shangjia_monney"));
        app.tap("increse");
        assertEquals("2", app.text("dealCount"));
        assertEquals("立即支付   ￥1140.00", app.text("pay"));
        app.tap("alipay");
        int toasts = ShadowToast.shownToastCount();
        app.tap("pay");
        // the SDK pays on its own thread: wait in real time for the app's answer
        app.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        assertEquals("MERCHANTS_MEMBER", onlyOrder(mobile).get("keyWord"));
    }

    @Test
    public void topUpWithWechatHandsTheOrderToTheWechatSdk() {
        String mobile = "13915000203";
        AppDriver app = vip(mobile).tap("ll_chongzhi").tap("wechatPay").tap("pay");
        assertTrue(app.current() instanceof ChongzhiActivity);

        // the SDK got the pay request and hands it to the WeChat app
        boolean handedOn = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            handedOn |= log.msg.startsWith("sendReq");
        }
        assertTrue(handedOn);
    }

    private static AppDriver vip(String mobile) {
        AppDriver app = AppDriver.loggedIn(mobile);
        app.tap("btn_nav5").tap("vip_ll");
        assertTrue(app.current() instanceof VipActivity);
        return app;
    }

    private static Map<String, Object> onlyOrder(String mobile) {
        Store store = AppDriver.store();
        List<Map<String, Object>> orders = store.where("orders", "userId", store.userByMobile(mobile).id());
        assertEquals(1, orders.size());
        return orders.get(0);
    }
}
