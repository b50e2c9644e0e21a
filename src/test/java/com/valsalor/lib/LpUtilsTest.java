/*
 * Sends LpUtils commands through the native bridge and checks the results: the rating dialog, the
 * store pages opened, and what native code receives.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.valsalor.example.Game;
import com.valsalor.example.GameActivity;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LpUtilsTest {

    @Test
    public void rateAlertOkOpensTheStorePage() throws Exception {
        GameActivity activity = Game.start().get();
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"rateAlert\",\"params\":{\"title\":\"Rate\",\"message\":\"Like it?\"}}");
        // The dialog's title and message come straight from the params.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate", shadowOf(dialog).getTitle());
        assertEquals("Like it?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog passes a button click on through a message on the main looper, so the looper
        // is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is built from the running app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void openMoreGameOpensThePublisherPage() throws Exception {
        GameActivity activity = Game.start().get();
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"openMoreGame\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // This is a search for the publisher's games rather than a single app's page.
        assertEquals("market://search?q=pub:Example+Studio", intent.getDataString());
    }

    @Test
    public void setUpPCHandsTheActivityToNativeCode() throws Exception {
        Game.start();
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"setUpPC\"}");
        // Native code records a plain string for setUpPC, not a JSON message.
        assertEquals(Arrays.asList("setUpFromJNI"), Game.received());
    }
}
