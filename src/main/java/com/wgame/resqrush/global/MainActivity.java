/*
 * Each lifecycle override calls super first and then the matching method on the shared
 * ULocalPushImpl. The push module therefore sees every callback in the order Android delivers it,
 * after the framework's own handling.
 */
package com.wgame.resqrush.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvano.bcore.module.push.ulocalpush.ULocalPushImpl;

import java.util.HashMap;

/**
 * The launcher: starts the local-push module and hands it the activity's lifecycle. The game
 * engine is not part of this app.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every new instance of this activity, so a recreated activity calls init again,
        // each time with an empty option map.
        ULocalPushImpl.getInstance().init(this, new HashMap<String, String>());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ULocalPushImpl.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ULocalPushImpl.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ULocalPushImpl.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ULocalPushImpl.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ULocalPushImpl.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ULocalPushImpl.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent instead of the one that first started
        // the activity, and it is set before the push module is told.
        setIntent(intent);
        ULocalPushImpl.getInstance().onNewIntent(intent);
    }
}
