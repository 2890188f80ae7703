/*
 * What Unity's scripts and UnityMainActivity call on a channel SDK; SdkProxyManager hands out the
 * channel's implementation (YySdkManager for YY).
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * UnityMainActivity calls onCreate and then initSdk from its own onCreate, before any other
 * method. It forwards its stop, destroy, resume, pause, restart, new-intent and activity-result
 * calls. The tests call the other methods through getSdkManager, as Unity's scripts do.
 */
public interface ISdkManager {

    void onCreate(Activity activity, Bundle savedInstanceState);

    boolean hasChannelCenter(Context context);

    void openChannelCenter(Activity activity, Context context);

    /**
     * Gets the activity as both arguments. The tests expect Unity's InitSdkCallBack to receive
     * "success", or "failure" when the activity is null.
     */
    void initSdk(Activity activity, Context context);

    /**
     * The tests pass "" here and expect a LoginSdkCallBack JSON with sdk_appid, sdk_uid,
     * sdk_token, sdk_time and sdk_sessid. On a finishing activity they expect a LogoutSdkCallBack
     * of "" instead.
     */
    void login(Activity activity, Context context, String s);

    void switchAccount(Activity activity, Context context);

    void showExitDialog(Activity activity, Context context);

    void exitGame();

    boolean hasExitDialog(Context context);

    boolean hasLogout();

    boolean hasSwitchAccount();

    /**
     * The tests expect this, like switchAccount, to go through the SDK's account switch and send
     * Unity one LogoutSdkCallBack of "".
     */
    void logout(Activity activity, Context context);

    void getRealNameInfo(Activity activity);

    void buyItemLog(Activity activity, Context context, String jsonStr);

    void pay(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10);

    /**
     * Reads playerId, playerName, playerLevel, serverId, postAmount, productName, custom, orderId
     * and productCount. The tests expect text that is not JSON to be dropped with nothing sent,
     * but a productCount that is not a number to throw NumberFormatException to the caller.
     */
    void payNew(Activity activity, Context context, String dataJsonStr);

    void createRoleLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12);

    void roleLvUpgradeLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12);

    void enterSceneLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(Activity activity, int i, String[] strings, int[] ints);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onBackPressed(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void onRestoreInstanceState(Activity activity, Bundle bundle);

    void onWindowFocusChanged(Activity activity, boolean b);

    void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams layoutParams);

    void logoutSuccess();

    void onLoginVerifyed(Activity activity, String s);

    /**
     * playInfoJson gives playerId, serverId, agent and an optional shareSubType. shareDataJson
     * gives shareType and an optional ext; without it, ext becomes agent, channel id and serverId
     * joined by commas, as "a1,5,s3" in the tests.
     */
    void share(Activity activity, String playInfoJson, String shareDataJson);

    String getSuportShareType();

    void createRoleLogNew(Activity activity, Context context, String dataJsonStr);

    void roleLvUpgradeLogNew(Activity activity, Context context, String dataJsonStr);

    void enterSceneLogNew(Activity activity, Context context, String dataJsonStr);

    void exitGameLog(Activity activity, Context context, String s);

    void enterServerLog(Activity activity, Context context, String s);

    void loginLog(Activity activity, Context context, String s);

    void logoutLog(Activity activity, Context context, String s);

    String getGameChannelId(Activity activity);

    String getChannelParameter1();

    String getChannelParameter2();
}
