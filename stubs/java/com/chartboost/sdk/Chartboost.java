// Stand-in for the Chartboost SDK, not the SDK: no ad network behind it. A cached location shows a
// plain dialog in place of the ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashSet;

public class Chartboost {

    private static Activity sActivity;
    private static String sAppId = "";
    private static final HashSet<String> sCached = new HashSet<String>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sActivity = activity;
        sAppId = appId;
    }

    public static void onCreate(Activity activity) {
    }

    public static void cacheInterstitial(String location) {
        if (sAppId != null && sAppId.length() > 0) {
            sCached.add(location);
        }
    }

    public static void showInterstitial(String location) {
        if (sCached.remove(location)) {
            Dialog dialog = new Dialog(sActivity);
            dialog.setTitle("Chartboost: " + location);
            dialog.show();
        }
    }
}
