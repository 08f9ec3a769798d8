/*
 * Plays the app as a user would, for the tests and the start: opens the game's launcher against a
 * fresh stand-in SDK server, taps and types on screens by their resource names, follows the
 * screens that open, and runs the main looper along with the background requests until a
 * condition holds.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.obvifen.t14game.X3DResUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

public class GameDriver {
    public final ActivityController<GameActivity> controller;
    public final GameActivity game;

    private GameDriver() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /** A fresh server, then the launcher, until its splash has closed and the SDK is configured. */
    public static GameDriver start() {
        SdkServer.start();
        SdkServer.reset();
        GameDriver driver = new GameDriver();
        waitFor("splash closed and SDK configured",
                () -> driver.game.getFragmentManager().findFragmentByTag("splash") == null
                        && HilltopOverburdened.getInstance().getUrlData() != null);
        return driver;
    }

    /** The launcher again after stop(), as when the app is started anew: the server keeps its accounts and switches. */
    public static GameDriver reopen() {
        GameDriver driver = new GameDriver();
        waitFor("splash closed and SDK configured",
                () -> driver.game.getFragmentManager().findFragmentByTag("splash") == null
                        && HilltopOverburdened.getInstance().getUrlData() != null);
        return driver;
    }

    /** Destroys the launcher, which destroys the SDK, so that the next start begins clean. */
    public void stop() {
        controller.pause().stop().destroy();
        idle();
    }

    /** Runs the main looper (and its clock) along with the background threads until done. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for: " + what, done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the given activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        waitFor("a screen started from " + from.getLocalClassName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            T screen = (T) Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static View view(Activity screen, String id) {
        View view = screen.findViewById(X3DResUtil.getId(screen, id));
        assertNotNull("no view " + id, view);
        return view;
    }

    public static void tap(Activity screen, String id) {
        assertTrue(id + " took no tap", view(screen, id).performClick());
        idle();
    }

    public static void type(Activity screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    public static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** Taps the game's login, then guest login on the SDK's login screen, until the game has the user. */
    public void login() {
        tap(game, "game_login");
        Activity screen = next(game);
        view(screen, "cb_login_protocol").performClick();
        tap(screen, "visitor_login");
        waitFor("login result", () -> status().contains("user_id"));
    }

    /** What the game shows of the SDK's reports. */
    public String status() {
        return text(game, "game_status");
    }

    /** Draws the screen into target/&lt;name&gt;.png (needs GraphicsMode NATIVE). */
    public static File screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
