/*
 * The game's own parts as GameActivity calls them: the splash, the OBB notice, the runtime
 * permissions with their dialogs, camera and album.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.obvifen.base_lib.ChoiceDialog;
import com.obvifen.base_lib.PermissionHelper;
import com.obvifen.t14game.X3DResUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GamePartsTest {
    /**
     * Stays null in tests that drive their own controllers, which is why stop() checks it.
     */
    private GameDriver driver;

    @After
    public void stop() {
        if (driver != null) {
            driver.stop();
        }
    }

    private static List<String> splashLog() {
        // The messages in logging order, so that indexOf can compare when each step happened.
        return ShadowLog.getLogsForTag("BackDialog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static String string(Activity a, String name) {
        // Resolves a string resource by its name at runtime through X3DResUtil.
        return a.getString(X3DResUtil.getStringId(a, name));
    }

    @Test
    public void splashShowsItsImageAndClosesOnlyWhenItHasRunOutAndTheGameAllowsIt() {
        // The game created but not yet started: the images run out first and the splash waits.
        SdkServer.start();
        SdkServer.reset();
        // create() without start(): the game exists but has not allowed the splash to close, so
        // the images run out first.
        ActivityController<GameActivity> late = Robolectric.buildActivity(GameActivity.class).create();
        FragmentManager fragments = late.get().getFragmentManager();
        GameDriver.waitFor("splash images run out", () -> splashLog().contains("OnSplashFinished"));
        GameDriver.idle();
        // The splash is still present even after its images finished. Its view is an ImageView
        // whose background must come from the "splash" drawable.
        ImageView image = (ImageView) fragments.findFragmentByTag("splash").getView();
        assertEquals(X3DResUtil.getDrawableId(late.get(), "splash"), shadowOf(image.getBackground()).getCreatedFromResId());
        // Starting the game gives the permission the splash was waiting for, so after idling it is
        // removed.
        late.start();
        GameDriver.idle();
        assertNull(fragments.findFragmentByTag("splash"));
        // This controller is taken through the rest of its lifecycle before the usual start below.
        late.resume().pause().stop().destroy();

        // The usual start: the game allows it at once, and it closes when its image has run out.
        ShadowLog.clear();
        driver = GameDriver.start();
        List<String> log = splashLog();
        int allowed = log.indexOf("Set allowCloseFlag: true"), finished = log.indexOf("OnSplashFinished");
        // indexOf gives -1 for a missing message, so `0 <= allowed` requires the allow message and
        // each `<` requires a later step. For example 0, 3, 4 passes, while a missing "Splash
        // closed" (-1) fails.
        assertTrue(log.toString(), 0 <= allowed && allowed < finished && finished < log.indexOf("Splash closed"));
    }

    @Test
    public void splashShowingThroughARotationStillCloses() {
        SdkServer.start();
        SdkServer.reset();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Recreating the activity right after setup mimics a rotation while the splash is still
        // showing.
        game.recreate();
        GameDriver.waitFor("splash closed", () -> game.get().getFragmentManager().findFragmentByTag("splash") == null);
        // The splash must close without logging an error from its image update.
        assertTrue(splashLog().stream().noneMatch(m -> m.startsWith("UpdateSplashImageOrFinish error")));
        game.pause().stop().destroy();
    }

    private static void back(Activity screen) {
        // A full press is a down event followed by an up event; the idle afterwards runs whatever
        // the key posted.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameDriver.idle();
    }

    @Test
    public void obbNoticeShowsItsMessageAndOnlyItsConfirmButtonRunsTheGamesListener() {
        driver = GameDriver.start();
        GameDriver.tap(driver.game, "game_obb");
        Activity notice = GameDriver.next(driver.game);
        assertEquals(string(notice, "game_obb_message"), GameDriver.text(notice, "x3d_textbox_content"));
        // Neither the back key nor a tap on the message may close the notice; the isFinishing
        // check below covers both.
        back(notice);
        GameDriver.tap(notice, "x3d_textbox_content");
        assertFalse(notice.isFinishing());
        // Only the confirm button finishes the notice, and the game's listener then shows the
        // confirmed text.
        GameDriver.tap(notice, "x3d_confirm_btn");
        assertTrue(notice.isFinishing());
        assertEquals(string(notice, "game_obb_confirmed"), driver.status());
    }

    /** The explanation with the permission's title and text; confirming opens the system's request. */
    private static Activity explainThenAsk(Activity game, String permission) {
        Activity dialog = GameDriver.next(game);
        // String names are built from the permission key, for example "permission.CAMERA" +
        // ".title".
        assertEquals(string(game, permission + ".title"), GameDriver.text(dialog, "baselib_title"));
        assertEquals(string(game, permission + ".desc"), GameDriver.text(dialog, "baselib_message"));
        GameDriver.tap(dialog, "baselib_ok");
        // Confirming the explanation makes the game start the screen that makes the system
        // request.
        return GameDriver.next(game);
    }

    /** Plays Android's answer to the request: the given permissions granted, the rest denied. */
    private static void answer(Activity asker, String... granted) {
        // The last permission request the screen made, recorded by Robolectric in place of the
        // system.
        ShadowActivity.PermissionsRequest request = shadowOf(asker).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each requested permission is granted only if it is listed, so calling with no
            // arguments denies them all.
            results[i] = Arrays.asList(granted).contains(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Granted in the application as well, so that later checks by the game find these
        // permissions held.
        shadowOf(asker.getApplication()).grantPermissions(granted);
        // Delivers the result to the screen with the request's own code, as Android would.
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        GameDriver.idle();
    }

    private static String opened(Activity from) {
        // Takes the next started intent off the queue, so each call consumes one.
        return shadowOf(from).getNextStartedActivity().getAction();
    }

    @Test
    public void cameraAndAlbumAskWithTheirTextsAndOpenWhenGrantedOrPointToSettingsWhenDenied() {
        driver = GameDriver.start();
        GameActivity game = driver.game;
        // Album denied for good: recorded, the settings dialog shows and its button opens the app's page.
        GameDriver.tap(game, "game_album");
        Activity asker = explainThenAsk(game, "permission.WRITE_EXTERNAL_STORAGE");
        // Nothing granted: the album permission is denied.
        answer(asker);
        // After the denial the asking screen starts the settings dialog.
        Activity settings = GameDriver.next(asker);
        assertEquals(string(game, "permission.SetingNotice.title"), GameDriver.text(settings, "baselib_title"));
        GameDriver.tap(settings, "baselib_ok");
        Intent page = shadowOf(asker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        // The settings page is aimed at this app through a "package:" URI.
        assertEquals("package:" + game.getPackageName(), page.getDataString());
        // The next check goes from its explanation to the settings dialog, not to the system.
        GameDriver.tap(game, "game_album");
        // The second check, after the denial has been recorded, goes from the explanation straight
        // to the settings ChoiceDialog.
        GameDriver.tap(GameDriver.next(game), "baselib_ok");
        assertTrue(GameDriver.next(game) instanceof ChoiceDialog);

        // Camera granted as Android 13+ grants an app that targets 33 (no WRITE_EXTERNAL_STORAGE).
        GameDriver.tap(game, "game_camera");
        // CAMERA and READ_MEDIA_IMAGES are granted without WRITE_EXTERNAL_STORAGE, and this is
        // still enough for the capture intent.
        answer(explainThenAsk(game, "permission.CAMERA"), Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, opened(game));
        // Held now: camera and album open at once, and a single check records the grant.
        GameDriver.tap(game, "game_camera");
        // With the permission held, each tap opens its intent directly with no explanation screen.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, opened(game));
        GameDriver.tap(game, "game_album");
        assertEquals(Intent.ACTION_PICK, opened(game));
        PermissionHelper.checkCameraPermission(game);
        // After one check while the permission is held, the stored preference for
        // permission.CAMERA reads "NO".
        assertEquals("NO", PermissionHelper.readPreferences(game, "permission.CAMERA"));
    }
}
