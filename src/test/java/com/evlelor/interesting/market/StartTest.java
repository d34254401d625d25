/*
 * Launches the app through AppDriver against a backend started once for the class, and checks the
 * current activity, the latest dialog, the last toast and view texts after each step. Every test
 * builds its own AppDriver and uses a different mobile number, so one test's login does not decide
 * another's start screen. Tab checks read the visible fragments of MainActivity through
 * visibleFragments.
 */
package com.evlelor.interesting.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlelor.interesting.market.controller.activity.GuideActvity;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.controller.activity.MainActivity;
import com.evlelor.interesting.market.dialog.YinSiAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: WelcomeActivity's routing, the privacy dialog, the main screen's tabs, the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void firstRunShowsTheGuideWithThePrivacyDialog() {
        AppDriver app = new AppDriver().start();
        assertTrue(app.current() instanceof GuideActvity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof YinSiAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void decliningThePrivacyDialogClosesTheApp() {
        AppDriver app = new AppDriver().start().tap("不同意");
        assertEquals("拒绝协议，将无法使用童圈APP", app.lastToast());
        // A null current activity after declining means the guide screen finished and no other
        // screen took its place.
        assertNull(app.current());
    }

    @Test
    public void acceptingAndEnteringLeadsToLoginThenTheNextStartToMain() {
        AppDriver app = new AppDriver().start().tap("同意").tap("立即体验");
        assertTrue(app.current() instanceof LoginActivity);
        // guided but not logged in: the next start goes to the login screen at once
        assertTrue(app.start().current() instanceof LoginActivity);

        app.logInWithSmsCode("13911000001");
        assertTrue(app.current() instanceof MainActivity);
        // logged in: the next start shows the start-up ad, then the main screen
        app.start().waitFor(6);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void tabsSwitchAndTheMineTabShowsTheProfile() {
        AppDriver app = new AppDriver().login("13911000002");
        MainActivity main = (MainActivity) app.current();
        app.tap("close");
        app.tap("btn_nav2");
        assertTrue(visibleFragments(main).contains("ZuopinFragment"));
        app.tap("btn_nav4");
        assertTrue(visibleFragments(main).contains("CommunityFragment"));
        app.tap("btn_nav5");
        assertTrue(visibleFragments(main).contains("MinerFragment"));
        // The nickname comes from the store record for this mobile, so the check follows whatever
        // name the backend gave the account at login rather than a fixed string.
        String nick = (String) AppDriver.store().userByMobile("13911000002").get("nickName");
        assertEquals(nick, app.text("am_nick"));
        assertEquals("未认证", app.text("goEnter"));
    }

    @Test
    public void thePublishLabelOpensThePublishTabAsItsIconDoes() {
        AppDriver app = AppDriver.loggedIn("13911000003");
        app.tap("nav_publish");
        assertTrue(visibleFragments((MainActivity) app.current()).contains("PublishFragment"));
    }

    /**
     * Joins the simple class names of the visible fragments, each followed by a space, e.g.
     * "MinerFragment " when only the Mine tab shows; callers test with contains, so a name that
     * merely contains the one asked for would also match.
     */
    private static String visibleFragments(MainActivity main) {
        StringBuilder names = new StringBuilder();
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Fragments that are added but hidden, or not added, fail isVisible, so only the tab
            // on screen is listed.
            if (fragment.isVisible()) {
                names.append(fragment.getClass().getSimpleName()).append(' ');
            }
        }
        return names.toString();
    }
}
