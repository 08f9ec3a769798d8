/*
 * The start: opens the game's launcher under Robolectric against the stand-in SDK server, lets the
 * splash run, taps login as a user would, then prints the texts of the screen that opens and saves
 * it as target/start-screen.png.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        GameDriver driver = GameDriver.start();
        GameDriver.tap(driver.game, "game_login");
        Activity screen = GameDriver.next(driver.game);

        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getLocalClassName() + " shows:");
        print(decor);
        System.out.println("Screenshot: " + GameDriver.screenshot(decor, "start-screen").getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
