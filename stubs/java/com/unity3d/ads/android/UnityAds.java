// Stand-in for the Unity Ads 1.x SDK, not the SDK: no ad network behind it. A game id makes a
// video ready, and show() plays it to the end at once.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {

    private static IUnityAdsListener sListener;
    private static boolean sFetched;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        sFetched = gameId != null && gameId.length() > 0;
        if (sFetched) {
            listener.onFetchCompleted();
        } else {
            listener.onFetchFailed();
        }
    }

    public static boolean canShow() {
        return sFetched;
    }

    public static void show() {
        sListener.onShow();
        sListener.onVideoStarted();
        sListener.onVideoCompleted("", false);
        sListener.onHide();
    }
}
