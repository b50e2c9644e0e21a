/*
 * Wraps several ad SDKs (AdMob banner and interstitial, Chartboost, Unity Ads and Appnext) behind
 * one lazily created singleton whose public methods taking a JSONObject are the actions it offers.
 * Creating the instance registers it with AndroidNDKHelper and starts every network. Each network
 * reads the activity from ValsaLor and its IDs from this class's public static fields, so those
 * must be set first. Showing, hiding and loading are posted to the activity's UI thread, while
 * initialisation runs on the caller's thread. Unity Ads reports a completed, unskipped video back
 * to native code as a "ViewVideoComplete" message.
 */
package com.valsalor.lib;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valsalor.ndkwrapper.AndroidNDKHelper;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LpAdsManager {

    private static LpAdsManager m_sInstance = null;

    /**
     * These values are read when each network is initialised, so assign them before the first
     * getInstance call. Once the AdMob objects exist, new IDs set here are not applied to them.
     */
    public static String AdmobBannerId = "";
    public static String AdmobIntersId = "";
    /**
     * Only the exact value "TOP" places the banner at the top. Anything else, including the empty
     * default, puts it at the bottom centre.
     */
    public static String AdmobBannerPos = "";

    public static String cbAppId = "";
    public static String cbAppSign = "";

    public static String UnityAdsId = "";

    public static String AppnextMoreId = "";

    /**
     * Created once by initAppnext and then reused, but its callbacks are set again on every
     * initAppnext call.
     */
    private Appnext mAppnext;
    private AdView mAdmobBanner = null;
    private InterstitialAd mAdmobInterstitial = null;

    /**
     * Registers this instance with AndroidNDKHelper as an NDK receiver; getInstance does the
     * network setup after construction.
     */
    private LpAdsManager() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    /**
     * This is not synchronized. The first call creates the manager and starts every ad network, so
     * ValsaLor.setActivity must already have run, because each init reads ValsaLor.getActivity().
     */
    public static LpAdsManager getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpAdsManager();
            m_sInstance.initAdmobBanner();
            m_sInstance.initAdmobInters();
            m_sInstance.initAppnext();
            m_sInstance.initChartBoost();
            m_sInstance.initUnity();
        }
        return m_sInstance;
    }


    public void initUnity() {
        UnityAds.init(ValsaLor.getActivity(), UnityAdsId,  new IUnityAdsListener() {

            @Override
            public void onFetchCompleted() {

            }

            @Override
            public void onFetchFailed() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onVideoStarted() {

            }


            @Override
            public void onVideoCompleted(String rewardItemKey, boolean skipped) {
                // A video that finishes unskipped notifies native code with "ViewVideoComplete"
                // and no parameters; a skipped video sends nothing.
                if (!skipped) {
                    AndroidNDKHelper.SendMessageWithParameters("ViewVideoComplete", null);
                }
            }

            @Override
            public void onHide() {

            }
        });
    }

    /**
     * The jObj argument is not read, because the IDs come from the static fields. The AdMob inits
     * do nothing once their objects exist, while initChartBoost starts Chartboost again on every
     * call.
     */
    public void setUpAtsNetworkId(JSONObject jObj) throws JSONException {
        initAdmobBanner();
        initAdmobInters();
        initChartBoost();
    }


    /**
     * Banner and interstitial requests are routed to AdMob only.
     */
    public void showBanner(JSONObject jObj) {
        showAdmobBanner(jObj);
    }

    public void hideBanner(JSONObject jObj) {
        hideAdmobBanner(jObj);

    }

    public void loadInterstitial(JSONObject jObj) {
        loadAdmobInters(jObj);

    }

    public void showInterstitial(JSONObject jObj) {
        showAdmobInters(jObj);
    }

    /*
     * Admob
     */


    public void initAdmobBanner() {
        // The guard keeps the one banner already added to the content view when this method is
        // called again.
        if (mAdmobBanner == null) {
            Log.d("BANNER ID", AdmobBannerId);
            // Banner setup also keeps the screen on for the whole window.
            ValsaLor.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // This is the width in pixels from getDisplaySize. On the reflection path a failure
            // yields -1 or -2, and as a LinearLayout width those values act as MATCH_PARENT and
            // WRAP_CONTENT.
            int width = this.getDisplaySize(ValsaLor.getActivity().getWindowManager().getDefaultDisplay()).x;
            // topParams span the display width and are used only for "TOP". bottomParams wrap the
            // banner and centre it at the bottom of the content frame.
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            //Create an ad.
            mAdmobBanner = new AdView(ValsaLor.getActivity());
            mAdmobBanner.setAdSize(AdSize.BANNER);
            mAdmobBanner.setAdUnitId(AdmobBannerId);

            // Requests from the emulator and from the one listed device are marked as test
            // requests.
            AdRequest adRequest = new AdRequest.Builder().
                    addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                    addTestDevice("AEFC02751E8DD0B1C4A8309E1A70EF20").build();
            mAdmobBanner.loadAd(adRequest);

            mAdmobBanner.setBackgroundColor(Color.BLACK);
            // The later call wins, so the banner background ends up transparent.
            mAdmobBanner.setBackgroundColor(Color.TRANSPARENT);
            // The banner starts hidden; showAdmobBanner makes it visible.
            mAdmobBanner.setVisibility(View.GONE);

            if (AdmobBannerPos.equals("TOP")) {
                ValsaLor.getActivity().addContentView(mAdmobBanner, topParams);
            } else {
                ValsaLor.getActivity().addContentView(mAdmobBanner, bottomParams);
            }


        }
    }

    /**
     * This creates the interstitial with the current AdmobIntersId but does not request an ad;
     * loadAdmobInters does that.
     */
    public void initAdmobInters() {
        if (mAdmobInterstitial == null) {
            //Create an interstitial ad.
            mAdmobInterstitial = new InterstitialAd(ValsaLor.getActivity());
            mAdmobInterstitial.setAdUnitId(AdmobIntersId);
        }
    }

    /**
     * The init check runs on the caller's thread, and the request is then posted to the UI thread.
     * Each call issues a fresh request.
     */
    public void loadAdmobInters(JSONObject jObj) {
        if (mAdmobInterstitial == null) {
            initAdmobInters();
        }
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().
                        addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
                        addTestDevice("AEFC02751E8DD0B1C4A8309E1A70EF20").build();
                mAdmobInterstitial.loadAd(adRequest);

            }
        });
    }


    /**
     * Does nothing if no interstitial exists or if none has finished loading. Showing an ad here
     * does not start a new load.
     */
    public void showAdmobInters(JSONObject jObj) {
        if (mAdmobInterstitial != null) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (mAdmobInterstitial.isLoaded()) {
                        mAdmobInterstitial.show();
                    }
                }
            });
        }
    }


    /*
     * Chart Boost
     */

    private void initChartBoost() {
        // Runs on every initChartBoost call, using whatever cbAppId and cbAppSign hold at that
        // moment.
        Chartboost.startWithAppId(ValsaLor.getActivity(), cbAppId, cbAppSign);
        Chartboost.onCreate(ValsaLor.getActivity());
    }

    /**
     * Caches and then immediately shows the same "Main Menu" location; jObj is not read.
     */
    public void showChartBoostHome(JSONObject jObj) {
        Chartboost.cacheInterstitial("Main Menu");
        Chartboost.showInterstitial("Main Menu");
    }

    public void showVideoAds(JSONObject jObj) {
        // When Unity Ads reports that it cannot show, nothing is shown and no message is sent.
        if (UnityAds.canShow()) {
            UnityAds.show();
        }
    }


    public void showAdmobBanner(JSONObject jObj) {
        // If the banner does not exist yet, this only creates it, and creation leaves it GONE, so
        // the banner appears on a later call. Otherwise the enable and visibility changes are
        // posted to the UI thread.
        if (mAdmobBanner == null) {
            initAdmobBanner();
        } else {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!mAdmobBanner.isEnabled()) {
                        mAdmobBanner.setEnabled(true);
                    }
                    mAdmobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hiding disables the banner as well, so showAdmobBanner has to re-enable it. Nothing happens
     * before the banner exists.
     */
    public void hideAdmobBanner(JSONObject jObj) {
        if (mAdmobBanner != null) {
            ValsaLor.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (mAdmobBanner.isEnabled()) {
                        mAdmobBanner.setEnabled(false);
                    }
                    mAdmobBanner.setVisibility(View.GONE);
                }
            });
        }
    }


    /*
     * Mobile Core
     */
    public void initMobileCore() {
    }


    public void showMobileCoreInters(JSONObject jObj) {
    }

    public void showMobileCoreStickeez(JSONObject jObj) {
    }


    public void hideMobileCoreStickeez(JSONObject jObj) {
    }


    /*
     * Appnext
     */

    public void initAppnext() {
        // Only the instance is guarded; the listeners and the more-games entry are set again on
        // every call.
        if (mAppnext == null)
            mAppnext = new Appnext(ValsaLor.getActivity());

        mAppnext.setAdLoadInterface(new OnAdLoadInterface() {

            @Override
            public void adLoaded() {

            }
        });
        mAppnext.setNoAdsInterface(new NoAdsInterface() {

            @Override
            public void noAds() {

            }
        });

        mAppnext.setPopupOpenedInterface(new PopupOpenedInterface() {

            @Override
            public void popupOpened() {
                Log.v("appnext", "popup opened");
            }
        });

        mAppnext.setPopupClosedCallback(new PopupClosedInterface() {

            @Override
            public void popupClosed() {
                Log.v("appnext", "popup closed");

            }
        });


        // Adds the more-games entry using AppnextMoreId and hides it at once, so it stays out of
        // sight until showAppnextMoreGame runs.
        mAppnext.addMoreGamesRight(AppnextMoreId);
        mAppnext.hideMoreGames();


    }

    /**
     * Initialisation runs on the caller's thread, and the null check is repeated on the UI thread
     * before showing.
     */
    public void showAppnextMoreGame(JSONObject jObj) {
        if (mAppnext == null) {
            initAppnext();
        }
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mAppnext != null) {
                    mAppnext.showMoreGames();
                }
            }
        });

    }

    public void hideAppnextMoreGame(JSONObject jObj) {
        // Calling hide before any init first builds Appnext, which already hides more games, and
        // then hides again on the UI thread.
        if (mAppnext == null) {
            initAppnext();
        }
        ValsaLor.getActivity().runOnUiThread(new Runnable() {
            public void run() {

                if (mAppnext != null) {
                    mAppnext.hideMoreGames();
                }

            }
        });
    }


    public void showAppnextInters(JSONObject jObj) {


    }

    public void loadAppnextInters(JSONObject jObj) {

    }



    /*
     * Util
     */
    private Point getDisplaySize(Display d)
    {
        // API 11 and above use getDisplaySizeGE11; older versions read the size through
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            return getDisplaySizeGE11(d);
        }

        return getDisplaySizeLT11(d);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySizeGE11(Display d)
    {
        // Display.getSize fills p in place.
        Point p = new Point(0, 0);
        d.getSize(p);
        return p;
    }

    // Falls back to reflection; negative points mark which failure occurred.
    private Point getDisplaySizeLT11(Display d)
    {
        try
        {
            // getWidth and getHeight are found by name and invoked with no arguments, and each
            // result is cast to Integer and unboxed.
            Method getWidth = Display.class.getMethod("getWidth");
            Method getHeight = Display.class.getMethod("getHeight");

            return new Point(((Integer) getWidth.invoke(d, (Object[]) null)).intValue(),
                    ((Integer) getHeight.invoke(d, (Object[]) null)).intValue());
        }
        catch (NoSuchMethodException e)
        {
            return new Point(-1, -1);
        }
        catch (IllegalArgumentException e)
        {
            return new Point(-2, -2);
        }
        catch (IllegalAccessException e)
        {
            return new Point(-3, -3);
        }
        catch (InvocationTargetException e)
        {
            return new Point(-4, -4);
        }
    }
}
