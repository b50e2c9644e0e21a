// Stand-in for the game services sign-in client (BaseGameUtils' GameHelper), not the client: no
// sign-in service behind it. Only a result that the host hands back signs the player in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    static final int RC_SIGN_IN = 9001;

    private GameHelperListener mListener;
    private boolean mSignedIn;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public void onStart(Activity activity) {
        if (mSignedIn) {
            mListener.onSignInSucceeded();
        } else {
            activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
        }
    }

    public void onActivityResult(int request, int response, Intent data) {
        if (request != RC_SIGN_IN) {
            return;
        }
        mSignedIn = response == Activity.RESULT_OK;
        if (mSignedIn) {
            mListener.onSignInSucceeded();
        } else {
            mListener.onSignInFailed();
        }
    }

    public void onStop() {
    }
}
