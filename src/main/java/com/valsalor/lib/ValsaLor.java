/*
 * A static hub that stores the host activity and forwards its lifecycle callbacks to the library's
 * singletons and to the game-services helper. setActivity must run before onCreate, because
 * onCreate builds LpAdsManager first and its ad setup reads getActivity(). The debug flag here
 * controls LpLog output for the whole library.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valsalor.gameservices.ValsaLorServices;
import com.valsalor.iapgoogleplay.LpIAPGooglePlay;

public class ValsaLor {

    public static String PACKAGE_NAME;

    private static Activity mActivity;
    /**
     * Defaults to true, so LpLog writes every level until this is set to false.
     */
    public static boolean isDebbuged = true;
    public static boolean isShowNDKFindClass = true;

    private static String TAG = "ValsaLor";

    public static void setActivity(Activity activity) {
        mActivity = activity;
    }


    public static Activity getActivity() {
        return mActivity;
    }


    // GPGS
    public static ValsaLorServices mGameServices = null;

    private static boolean isFirstLoginGP = false;


    public static void onCreate(Bundle savedInstanceState) {
        // Order matters: LpAdsManager starts first and needs the activity already set. The
        // game-services object is built only once, even if onCreate runs again.
        LpLog.e("VALSALOR", "onCreate");
        LpAdsManager.getInstance();
        LpIAPGooglePlay.getInstance();
        LpUtils.getInstance();
        LpLog.getInstance();
        if (mGameServices == null) {
            mGameServices = new ValsaLorServices() {

                @Override
                public void onSignInSucceeded() {

                    ValsaLor.mGameServices.setUpLoginSuccess();

                }

                @Override
                public void onSignInFailed() {

                }
            };


            mGameServices.setRequestedClients(7);
            mGameServices.onCreate(savedInstanceState);
            mGameServices.setUp();


        }



    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onStart() {
        LpLog.e("VALSALOR", "onStart");
        if (mGameServices != null) {

            LpLog.i("TAG", "onstar gpsv");

            mGameServices.onStart();
        }
    }

    public static void onStop() {
        if (mGameServices != null) {
            mGameServices.onStop();
        }
    }

    public static void onDestroy() {
        // Only billing is torn down here; game services receive onStop but no destroy call.
        LpIAPGooglePlay.getInstance().onDestroy();
    }

    public static void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Results go to in-app billing first, and then to game services when that helper exists.
     */
    public static void onActivityResult(int request, int response, Intent data) {
        LpLog.e("VALSALOR", "onActivityResults");
        LpIAPGooglePlay.getInstance().onActivityResult(request, response, data);

        if (mGameServices != null) {
            mGameServices.onActivityResult(request, response, data);
        }


    }



}
