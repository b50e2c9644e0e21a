/*
 * Feeds purchase results through ValsaLor.onActivityResult and checks the messages native code
 * receives. Game.start() resets the singleton, so each test gets a newly bound instance.
 */
package com.valsalor.iapgoogleplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valsalor.example.Game;
import com.valsalor.lib.ValsaLor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LpIAPGooglePlayTest {

    /**
     * Builds the intent with the two extras that LpIAPGooglePlay reads; a RESPONSE_CODE of 0 means
     * success.
     */
    private static Intent purchase(int responseCode, String purchaseData) {
        return new Intent().putExtra("RESPONSE_CODE", responseCode).putExtra("INAPP_PURCHASE_DATA", purchaseData);
    }

    @Test
    public void purchaseTellsNativeCodeTheProduct() throws Exception {
        Game.start();
        ValsaLor.onActivityResult(LpIAPGooglePlay.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, purchase(0, "{\"productId\":\"coins\"}"));
        // Only productId is forwarded, as the params of PurchaseSuccess.
        assertEquals(Arrays.asList("{\"method\":\"PurchaseSuccess\",\"params\":{\"productId\":\"coins\"}}"), Game.received());
    }

    @Test
    public void anythingElseFailsAndOtherRequestsAreIgnored() throws Exception {
        Game.start();
        // Three failures in turn: no intent at all, a RESPONSE_CODE of 1, and purchase data that
        // is not JSON.
        ValsaLor.onActivityResult(LpIAPGooglePlay.PURCHASE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        ValsaLor.onActivityResult(LpIAPGooglePlay.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, purchase(1, "{\"productId\":\"coins\"}"));
        ValsaLor.onActivityResult(LpIAPGooglePlay.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, purchase(0, "not json"));
        // Request code 1 is not the purchase code, so it adds no fourth message.
        ValsaLor.onActivityResult(1, Activity.RESULT_OK, purchase(0, "{\"productId\":\"coins\"}"));
        String failed = "{\"method\":\"PurchaseFailed\"}";
        assertEquals(Arrays.asList(failed, failed, failed), Game.received());
    }

    @Test
    public void billingIsUnboundOnDestroy() throws Exception {
        ActivityController<?> game = Game.start();
        // One connection is bound at start-up: the billing bind from the constructor.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        game.pause().stop().destroy();
        // Destroying the activity is expected to unbind that same connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
