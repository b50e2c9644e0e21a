/*
 * Minimal host activity for the tests: each lifecycle callback runs the framework's version first
 * and then hands the same event to ValsaLor.
 */
package com.valsalor.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valsalor.lib.ValsaLor;

/** The example game activity: it hands its lifecycle to ValsaLor, as a game does. */
public class GameActivity extends Activity {

    static {
        // Loaded when the class initialises, before any callback runs, because native methods such
        // as AndroidNDKHelper's SendCppMessage need the library in place.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before ValsaLor.onCreate, since code such as ValsaLorServices.onCreate and the
        // LpIAPGooglePlay constructor reads the activity through ValsaLor.getActivity().
        ValsaLor.setActivity(this);
        ValsaLor.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ValsaLor.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ValsaLor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ValsaLor.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ValsaLor.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ValsaLor.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ValsaLor.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; receivers such as LpIAPGooglePlay.onActivityResult ignore
        // request codes that are not their own.
        ValsaLor.onActivityResult(requestCode, resultCode, data);
    }
}
