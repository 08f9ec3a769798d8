/*
 * The gift bag after a login with the server's iosComment is_show "1": the round view over the
 * game, the gift screen it opens (its page in a browser, then the code copied and reported), and
 * the round view closing by itself after after_hide seconds.
 */
package com.obvifen.x3dgame;

import static com.obvifen.x3dgame.GameDriver.tap;
import static com.obvifen.x3dgame.GameDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.common.lib.granitehappiestimmpui.HonoredBook;
import com.obvifen.t14game.X3DResUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

/**
 * Turns on the gift bag through SdkServer switches and follows it after a login. The round view,
 * found by the id gift_round_iv, appears in the game's own view tree. Clicking its parent starts
 * the gift screen; the first tap there sends the page to a chooser, and the tap after returning
 * copies the code, reports it, closes the screen and removes the round view. The second test sets
 * after_hide and advances the main looper clock around that deadline.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {
    private GameDriver driver;

    @Before
    public void start() {
        driver = GameDriver.start();
        // Set after start() but before login, so they are in place when the login asks the server
        // for the gift bag.
        SdkServer.SWITCHES.put("iosComment.is_show", "1");
        SdkServer.SWITCHES.put("iosComment.code", "WELCOME7");
    }

    @After
    public void stop() {
        driver.stop();
    }

    private View roundView() {
        // Null while the round view is not attached to the game's window.
        return driver.game.findViewById(X3DResUtil.getId(driver.game, "gift_round_iv"));
    }

    @Test
    public void giftCodeCopiedAndReported() {
        driver.login();
        // The gift bag appears only after a background request, hence the wait.
        waitFor("gift bag shown", () -> roundView() != null);
        ((View) roundView().getParent()).performClick();
        // Robolectric records the started intent but does not open it, so the gift screen is built
        // from that intent.
        ActivityController<HonoredBook> gift = Robolectric.buildActivity(HonoredBook.class,
                shadowOf(driver.game).getNextStartedActivity()).setup();
        // Registers an app that handles ACTION_VIEW for the gift page, so the tap below can open a
        // chooser for it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.name = "browser.example.Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.applicationInfo.packageName = "browser.example";
        shadowOf(gift.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(SdkServer.PAGES + "gift")), browser);
        tap(gift.get(), "leave_for_imagebtn");
        // The first tap sends the page out through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gift.get()).getNextStartedActivity().getAction());
        // Leaving and coming back to the gift screen, as after visiting the browser, before the
        // second tap.
        gift.pause().stop().restart().start().resume();
        tap(gift.get(), "leave_for_imagebtn");
        ClipboardManager clipboard = (ClipboardManager) gift.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code is the one set in the iosComment.code switch.
        assertEquals("WELCOME7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The screen finishes only once the report has been sent, which happens in the background.
        waitFor("gift reported", gift.get()::isFinishing);
        assertEquals("WELCOME7", SdkServer.requests("sdk/getCommentGiftAct").get(0).get("code"));
        assertNull(roundView());
    }

    @Test
    public void roundViewClosesAfterAfterHideSeconds() {
        SdkServer.SWITCHES.put("iosComment.after_hide", "2");
        driver.login();
        waitFor("gift bag shown", () -> roundView() != null);
        // 1900 ms is still short of the 2 s after_hide, so the view must remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNotNull(roundView());
        // 200 ms more brings the total to 2100 ms, past 2000 ms. The 50 ms steps in waitFor may
        // already have moved the clock a little before detection, which is why the margin is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(roundView());
    }
}
