/*
 * Drives the ad managers with native messages that carry only a method name. It checks what the
 * player would see: the banner and more-games views, dialogs, ad requests in the log, and messages
 * sent back to native code.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.valsalor.example.Game;
import com.valsalor.example.GameActivity;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LpAdsManagerTest {

    @Before
    public void clearIds() {
        // These static ids survive Game.start(), which resets only the singletons. Each test
        // starts with all three empty and sets one only to switch that network on.
        LpAdsManager.AdmobBannerPos = "";
        LpAdsManager.cbAppId = "";
        LpAdsManager.UnityAdsId = "";
    }

    private static void call(String method) {
        // There is no params key, so the receiving method is handed null.
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"" + method + "\"}");
    }

    @Test
    public void bannerShowsHidesAndTakesItsPosition() throws Exception {
        AdView banner = Game.find(Game.start().get(), AdView.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // With an empty position, the banner sits at the bottom centre.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        call("showBanner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.isEnabled());
        call("hideBanner");
        assertEquals(View.GONE, banner.getVisibility());
        // Hiding the banner also disables it, and showing it enables it again.
        assertFalse(banner.isEnabled());

        LpAdsManager.AdmobBannerPos = "TOP";
        // A second start builds a new activity so the TOP position takes effect; the test expects
        // that banner to span the display width.
        GameActivity activity = Game.start().get();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, Game.find(activity, AdView.class).getLayoutParams().width);
    }

    @Test
    public void interstitialIsRequestedAndNotShownUnloaded() throws Exception {
        Game.start();
        // Requests already logged at start-up are counted first, so only the one from
        // loadInterstitial is measured.
        int requests = adRequests();
        call("loadInterstitial");
        assertEquals(requests + 1, adRequests());
        // Offline no ad arrives, so nothing is shown.
        call("showInterstitial");
        // Null means no dialog was shown at any point during the test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static int adRequests() {
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            requests += item.msg.equals("Starting ad request.") ? 1 : 0;
        }
        return requests;
    }

    @Test
    public void chartboostShowsOnceItsAppIdIsSetUp() throws Exception {
        Game.start();
        call("showChartBoostHome");
        assertNull(ShadowDialog.getLatestDialog());
        LpAdsManager.cbAppId = "cb";
        // The id is set and then setUpAtsNetworkId is sent; only after that is showChartBoostHome
        // expected to produce a dialog.
        call("setUpAtsNetworkId");
        call("showChartBoostHome");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchedVideoTellsNativeCode() throws Exception {
        Game.start();
        call("showVideoAds");
        assertEquals(Collections.emptyList(), Game.received());
        LpAdsManager.UnityAdsId = "unity";
        // The game is restarted so the Unity Ads id is used. With the id, a watched video reports
        // ViewVideoComplete; without it, nothing is sent.
        Game.start();
        call("showVideoAds");
        assertEquals(Arrays.asList("{\"method\":\"ViewVideoComplete\"}"), Game.received());
    }

    @Test
    public void appnextMoreGamesShowsAndHides() throws Exception {
        Button moreGames = Game.find(Game.start().get(), Button.class);
        call("showAppnextMoreGame");
        assertEquals(View.VISIBLE, moreGames.getVisibility());
        call("hideAppnextMoreGame");
        assertEquals(View.GONE, moreGames.getVisibility());
    }
}
