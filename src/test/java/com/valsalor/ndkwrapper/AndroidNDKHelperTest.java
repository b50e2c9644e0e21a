/*
 * Checks the bridge's dispatch: a message reaches only the newest receiver that has the named
 * method, and bad messages are dropped without throwing.
 */
package com.valsalor.ndkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valsalor.example.Game;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AndroidNDKHelperTest {

    /**
     * The class and its ping(JSONObject) method are public because the bridge finds methods with
     * getMethod, which sees only public ones.
     */
    public static class Receiver {
        JSONObject params;

        public void ping(JSONObject jObj) {
            params = jObj;
        }
    }

    @Test
    public void theNewestReceiverGetsTheParams() throws Exception {
        Game.start();
        Receiver older = new Receiver();
        Receiver newer = new Receiver();
        AndroidNDKHelper.SetNDKReceiver(older);
        AndroidNDKHelper.SetNDKReceiver(newer);
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"ping\",\"params\":{\"n\":1}}");
        // Both receivers have ping, but the search runs from the newest, so the older one is never
        // called.
        assertNull(older.params);
        assertEquals(1, newer.params.getInt("n"));
    }

    @Test
    public void badMessagesAreDropped() throws Exception {
        Game.start();
        AndroidNDKHelper.ReceiveCppMessage("not json");
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"noSuchMethod\"}");
        // Unparsable text, a method that no receiver has, and a rateAlert lacking its title; none
        // of them may throw or show a dialog.
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"rateAlert\",\"params\":{\"message\":\"m\"}}");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
