package com.valsalor.ndkwrapper;

import android.util.Log;

import com.valsalor.lib.LpLog;
import com.valsalor.lib.ValsaLor;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the game's C++ code and the managers. Messages in both directions are JSON
 * objects {"method": NAME, "params": {...}}, with "params" optional.
 */
public class AndroidNDKHelper {

    private static String TAG = "AndroidNDKHelper";

    // Every manager registers here; the newest one with a matching method answers.
    private static final ArrayList<Object> mReceivers = new ArrayList<Object>();

    public static void SetNDKReceiver(Object receiver) {
        mReceivers.add(receiver);
    }

    /**
     * Called by the game's native code. Runs the public method NAME(JSONObject) on the calling
     * thread. Bad messages are logged and dropped, so nothing is thrown back to native code.
     */
    public static void ReceiveCppMessage(String message) {
        try {
            JSONObject jObj = new JSONObject(message);
            String method = jObj.getString("method");
            JSONObject params = jObj.optJSONObject("params");
            for (int i = mReceivers.size() - 1; i >= 0; i--) {
                Object receiver = mReceivers.get(i);
                Method m;
                try {
                    m = receiver.getClass().getMethod(method, JSONObject.class);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                if (ValsaLor.isShowNDKFindClass) {
                    LpLog.d(TAG, method + " -> " + receiver.getClass().getName());
                }
                m.invoke(receiver, params);
                return;
            }
            LpLog.e(TAG, "No receiver for " + message);
        } catch (Exception e) {
            LpLog.e(TAG, "Dropped " + message + "\n" + Log.getStackTraceString(e));
        }
    }

    public static void SendMessageWithParameters(String method, JSONObject params) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("method", method);
            if (params != null) {
                jObj.put("params", params);
            }
            SendCppMessage(jObj.toString());
        } catch (JSONException e) {
            LpLog.e(TAG, "Not sent: " + method);
        }
    }

    private static native void SendCppMessage(String message);
}
