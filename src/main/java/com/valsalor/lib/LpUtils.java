/*
 * Offers helper actions through a singleton registered with AndroidNDKHelper: handing the activity
 * to native code, asking the player to rate the app in the store, and opening a publisher search
 * in the store. Each action reads the activity from ValsaLor, which must be set first.
 */
package com.valsalor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LpUtils {

    private static LpUtils m_sInstance = null;

    public static LpUtils getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpUtils();
        }
        return m_sInstance;
    }

    private LpUtils() {
        AndroidNDKHelper.SetNDKReceiver(this);
    }

    public void setUpPC(JSONObject jobj) {

        // jObj is not read. setUpFromJNI is native, so its library must already be loaded, or the
        // call throws UnsatisfiedLinkError.
        setUpFromJNI(ValsaLor.getActivity());

    }

    public native void setUpFromJNI(Activity activity);


    /**
     * Both "title" and "message" are required; if either is missing, JSONException is thrown
     * before any dialog is built. Only the Ok button opens the store, while Cancel has an empty
     * listener and just dismisses the dialog.
     */
    public void rateAlert(JSONObject jObj) throws JSONException {
        String title = jObj.getString("title");
        String message = jObj.getString("message");

        AlertDialog.Builder builder = new AlertDialog.Builder(ValsaLor.getActivity());
        builder.setMessage(message)
                .setTitle(title);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ValsaLor.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        String url = "market://details?id=" + ValsaLor.getActivity().getPackageName();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                        ValsaLor.getActivity().startActivity(intent);
                    }
                });

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public void openMoreGame(JSONObject jObj) {
        // Uses the same market: intent pattern as rateAlert, but with a fixed publisher search
        // query and without posting to the UI thread.
        String url = "market://search?q=pub:Example+Studio";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        ValsaLor.getActivity().startActivity(intent);
    }



}
