/*
 * Drives a GameHelper for the activity that ValsaLor holds. Start, stop and activity results are
 * forwarded to it, and setUp makes this object its listener. The abstract subclass supplies the
 * sign-in callbacks, which can call setUpLoginSuccess to tell native code.
 */
package com.valsalor.gameservices;

import android.content.Intent;
import android.os.Bundle;

import com.google.example.games.basegameutils.GameHelper;
import com.valsalor.lib.ValsaLor;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

/**
 * Game services sign-in for the current activity. Subclasses answer the sign-in result.
 */
public abstract class ValsaLorServices implements GameHelper.GameHelperListener {

    private GameHelper mHelper;
    private int mRequestedClients;

    public void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Reads mRequestedClients and ValsaLor's activity at this point, so both must be set
        // first. Every other method except setUpLoginSuccess fails while mHelper is still null.
        mHelper = new GameHelper(ValsaLor.getActivity(), mRequestedClients);
    }

    public void setUp() {
        mHelper.setup(this);
    }

    public void onStart() {
        mHelper.onStart(ValsaLor.getActivity());
    }

    public void onStop() {
        mHelper.onStop();
    }

    public void onActivityResult(int request, int response, Intent data) {
        mHelper.onActivityResult(request, response, data);
    }

    public void setUpLoginSuccess() {
        AndroidNDKHelper.SendMessageWithParameters("LoginSuccess", null);
    }
}
