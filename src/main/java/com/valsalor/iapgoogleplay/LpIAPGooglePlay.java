/*
 * Binds the Play Store's billing service once per instance and turns each purchase result into one
 * message to native code: PurchaseSuccess with the product id, or PurchaseFailed. Construction
 * also registers the instance as an AndroidNDKHelper receiver.
 */
package com.valsalor.iapgoogleplay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton registered with AndroidNDKHelper on construction. It binds Google Play's in-app
 * billing service and tells the native side how each purchase ended.
 */
public class LpIAPGooglePlay {

    /** The request code of a purchase; other results belong to game services. */
    public static final int PURCHASE_REQUEST_CODE = 10001;
    private static final int BILLING_RESPONSE_RESULT_OK = 0;

    private static LpIAPGooglePlay m_sInstance = null;

    private Context mBoundContext;
    /**
     * Kept as a field because unbindService must be given the same connection object that
     * bindService was.
     */
    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private LpIAPGooglePlay() {
        AndroidNDKHelper.SetNDKReceiver(this);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // mBoundContext is set only when the bind succeeded, so onDestroy unbinds only a
        // connection that exists.
        if (ValsaLor.getActivity().bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mBoundContext = ValsaLor.getActivity();
        }
    }

    public static LpIAPGooglePlay getInstance() {
        if (m_sInstance == null) {
            m_sInstance = new LpIAPGooglePlay();
        }
        return m_sInstance;
    }

    public void onActivityResult(int request, int response, Intent data) {
        if (request != PURCHASE_REQUEST_CODE) {
            return;
        }
        // A missing intent or a missing extra leaves purchaseData null, which fails the purchase
        // below.
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        JSONObject params = null;
        // All three conditions must hold for success, and a missing RESPONSE_CODE reads as -1, so
        // it fails too. For example, RESULT_OK, code 0 and {"productId":"coins"} give params
        // {"productId":"coins"}; any other fields of the purchase data are not passed on.
        if (response == Activity.RESULT_OK && purchaseData != null
                && data.getIntExtra("RESPONSE_CODE", -1) == BILLING_RESPONSE_RESULT_OK) {
            try {
                // getString throws when productId is absent, so such data also ends as
                // PurchaseFailed.
                String productId = new JSONObject(purchaseData).getString("productId");
                params = new JSONObject().put("productId", productId);
            } catch (JSONException e) {
                // Unreadable purchase data counts as a failed purchase.
            }
        }
        if (params != null) {
            AndroidNDKHelper.SendMessageWithParameters("PurchaseSuccess", params);
        } else {
            AndroidNDKHelper.SendMessageWithParameters("PurchaseFailed", null);
        }
    }

    public void onDestroy() {
        if (mBoundContext != null) {
            mBoundContext.unbindService(mServiceConn);
            // Cleared so that a second onDestroy does not unbind again.
            mBoundContext = null;
        }
    }
}
