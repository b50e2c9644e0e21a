/*
 * Answers the sign-in request that start-up leaves pending and checks what native code hears: one
 * LoginSuccess for RESULT_OK, and nothing for RESULT_CANCELED.
 */
package com.valsalor.gameservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valsalor.example.Game;
import com.valsalor.example.GameActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValsaLorServicesTest {

    @Test
    public void signInTellsNativeCode() throws Exception {
        GameActivity activity = Game.start().get();
        // Robolectric records activities started for result instead of launching them, so the
        // pending sign-in request is read back here.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult delivers the answer under that request's own code, through
        // GameActivity.onActivityResult.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        // There is no params key, since setUpLoginSuccess passes null and
        // SendMessageWithParameters then leaves it out.
        assertEquals(Arrays.asList("{\"method\":\"LoginSuccess\"}"), Game.received());
    }

    @Test
    public void cancelledSignInSendsNothing() throws Exception {
        GameActivity activity = Game.start().get();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), Game.received());
    }
}
