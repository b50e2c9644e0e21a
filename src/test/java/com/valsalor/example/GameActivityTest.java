/*
 * Starts the example game and checks its state after start-up: the banner and more-games button
 * are hidden and the screen is kept on. It also checks that pausing, stopping and destroying the
 * game throws nothing.
 */
package com.valsalor.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startsEveryManagerAndRunsThroughItsLifecycle() throws Exception {
        ActivityController<GameActivity> game = Game.start();
        GameActivity activity = game.get();
        assertEquals(View.GONE, Game.find(activity, AdView.class).getVisibility());
        assertEquals(View.GONE, Game.find(activity, Button.class).getVisibility());
        // Bit test: the window flags must include FLAG_KEEP_SCREEN_ON.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // No assertion follows; this part fails only if a lifecycle callback throws.
        game.pause().stop().destroy();
    }
}
