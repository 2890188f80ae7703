/*
 * The game's main activity and the program's start. It takes one SDK manager, creates and inits
 * it, forwards the activity's lifecycle to it and hands it to Unity's scripts.
 */
package com.alvitia.qyj3d.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.SdkProxyManager;
import com.unity3d.player.UnityPlayerActivity;

public class UnityMainActivity extends UnityPlayerActivity {

    private static final String TAG = "qyj3d";

    /** GetInstance makes a new manager on every call, so it is asked once and kept. */
    private ISdkManager sdkManager;

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** The manager Unity's scripts call. */
    public ISdkManager getSdkManager() {
        return sdkManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkManager = SdkProxyManager.GetInstance();
        sdkManager.onCreate(this, savedInstanceState);
        sdkManager.initSdk(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkManager.onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkManager.onActivityResult(this, requestCode, resultCode, data);
    }
}
