/*
 * Gives native code a single logging call and wraps android.util.Log so that every level stays
 * silent unless ValsaLor.isDebbuged is true. myLog maps a one-letter level from a JSON message to
 * one of the static helpers, and each helper uses a fixed tag.
 */
package com.valsalor.lib;

import android.util.Log;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LpLog {

    private static LpLog m_sInstance = null;

    /**
     * Registers this instance with AndroidNDKHelper as an NDK receiver.
     */
    private LpLog() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    public static LpLog getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpLog();
        }
        return m_sInstance;
    }


    public void init () {

    }


    /**
     * Both keys are required: a missing "logType" or "logMessage" throws JSONException. Level
     * codes match only lowercase d, e, v, i and w, and any other value logs nothing.
     */
    public void myLog(JSONObject jobj) throws JSONException {
        String logType = jobj.getString("logType");
        String message = jobj.getString("logMessage");

        if (logType.equals("d")) {
            d("cocos2d-x debug", message);
        } else if (logType.equals("e")) {
            e("cocos2d-x error", message);
        } else if (logType.equals("v")) {
            v("cocos2d-x verbose", message);
        } else if (logType.equals("i")) {
            i("cocos2d-x info", message);
        } else if (logType.equals("w")) {
            w("cocos2d-x warn", message);
        }

    }

    /**
     * When ValsaLor.isDebbuged is false, every level is a no-op, errors included.
     */
    public static void d(String TAG, String message) {
        if (ValsaLor.isDebbuged) {
            Log.d(TAG, message);
        }
    }
    public static void e(String TAG, String message) {
        if (ValsaLor.isDebbuged) {
            Log.e(TAG, message);
        }
    }
    public static void v(String TAG, String message) {
        if (ValsaLor.isDebbuged) {
            Log.v(TAG, message);
        }
    }

    public static void i(String TAG, String message) {
        if (ValsaLor.isDebbuged) {
            Log.i(TAG, message);
        }
    }

    public static void w(String TAG, String message) {
        if (ValsaLor.isDebbuged) {
            Log.w(TAG, message);
        }
    }




}
