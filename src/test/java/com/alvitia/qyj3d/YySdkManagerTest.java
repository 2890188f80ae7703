/*
 * The jobs as the program joins them: Robolectric starts YyApplication and UnityMainActivity, the
 * tests call the manager the activity holds, as Unity's scripts do, and read what Unity received
 * (tag "Unity") and what reached the YY SDK (tag "YyApi") from the log.
 */
package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ShadowLog is cleared between Robolectric tests, so each test sees only its own log lines.
 * YyApi's guest counter is not reset by init, so tests read uid and birthday back from the log
 * instead of assuming them.
 */
@RunWith(RobolectricTestRunner.class)
public class YySdkManagerTest {

    /**
     * A payNew order with every key the manager reads. Its productName "60 Gems" with productCount
     * "60" must reach the SDK as subject " Gems".
     */
    private static final String ORDER = "{\"playerId\":\"r7\",\"playerName\":\"Aria\",\"playerLevel\":\"12\",\"serverId\":\"s3\","
            + "\"postAmount\":\"6\",\"productName\":\"60 Gems\",\"custom\":\"gift\",\"orderId\":\"ORDER-1\",\"productCount\":\"60\"}";
    /**
     * The share's player data. Its agent "a1" and serverId "s3" form the two ends of the default
     * ext, "a1,5,s3".
     */
    private static final String PLAYER = "{\"playerId\":\"r7\",\"serverId\":\"s3\",\"agent\":\"a1\"}";

    /**
     * Set anew by start before each test. sdk is the manager object the activity holds, so calls
     * on it stand for Unity's script calls.
     */
    private ActivityController<UnityMainActivity> controller;
    private UnityMainActivity activity;
    private ISdkManager sdk;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible. So the activity has already
        // created and inited the SDK, and logged one onResume, before any test body runs.
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
        sdk = activity.getSdkManager();
    }

    /** The lines logged under tag that start with prefix, with the prefix cut off. */
    private static List<String> logged(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                // Cutting the prefix leaves just the logged arguments. For example, the stub's
                // "onStop " + activity becomes the activity's own toString.
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    private static List<String> unity(String method) {
        // Matches the UnityPlayer stub's line "UnitySendMessage SdkManager.<method>: <message>".
        // The result is that method's messages, oldest first.
        return logged("Unity", "UnitySendMessage " + SdkUnityFunction.UNITY_GAME_OBJECT + "." + method + ": ");
    }

    private static List<String> yy(String call) {
        // The YyApi stub logs each call as its name, a space and its arguments.
        return logged("YyApi", call + " ");
    }

    /** Logs in and gives the LoginSdkCallBack JSON. */
    private JSONObject login() throws Exception {
        sdk.login(activity, activity, "");
        // get(0) takes the first LoginSdkCallBack of the test, so a second login in one test still
        // returns the first login's JSON.
        return new JSONObject(unity("LoginSdkCallBack").get(0));
    }

    @Test
    public void startCreatesTheApplicationAndInitsTheSdk() {
        // The application's start is logged under YyApi before the activity exists. Exactly one
        // such line shows it ran once.
        assertEquals(1, logged("YyApi", "YyApplication.onCreate").size());
        assertEquals(Collections.singletonList(activity.toString()), yy("onCreate"));
        assertEquals(Collections.singletonList("success"), unity("InitSdkCallBack"));

        // The stub's initInterface fails on a null activity. The first "success" stays in the log,
        // so the list grows to two.
        sdk.initSdk(null, activity);
        assertEquals(Arrays.asList("success", "failure"), unity("InitSdkCallBack"));
    }

    @Test
    public void loginSendsTheAccountUnderTheSdkKeys() throws Exception {
        JSONObject login = login();
        String account = yy("login").get(0);
        assertEquals(0, login.getInt("sdk_appid"));
        // The stub logs "login uid=…, token=…, time=…, sessid=…, birthday=…". Everything before ",
        // birthday=" must equal what the manager put under the sdk_ keys.
        assertEquals("uid=" + login.getString("sdk_uid") + ", token=" + login.getString("sdk_token")
                + ", time=" + login.getString("sdk_time") + ", sessid=" + login.getString("sdk_sessid"),
                account.substring(0, account.indexOf(", birthday=")));
        // A successful login must not also reach Unity as a logout.
        assertTrue(unity("LogoutSdkCallBack").isEmpty());
    }

    @Test
    public void failedLoginIsSentAsLogout() {
        // finish() makes isFinishing() true. The stub's login then answers with result "fail",
        // which the manager must report as a logout.
        activity.finish();
        sdk.login(activity, activity, "");
        assertTrue(unity("LoginSdkCallBack").isEmpty());
        assertEquals(Collections.singletonList(""), unity("LogoutSdkCallBack"));
    }

    @Test
    public void logoutAndSwitchAccountReachTheLogoutListener() {
        sdk.logout(activity, activity);
        sdk.switchAccount(activity, activity);
        // One logout and one switchAccount give two SDK account switches. The stub's user listener
        // answers each with one LogoutSdkCallBack of "".
        assertEquals(2, yy("switchAccount").size());
        assertEquals(Arrays.asList("", ""), unity("LogoutSdkCallBack"));
    }

    @Test
    public void exitDialogAndExitGameSendExitSuccess() {
        assertTrue(sdk.hasExitDialog(activity) && sdk.hasLogout() && sdk.hasSwitchAccount());
        assertFalse(sdk.hasChannelCenter(activity));
        sdk.showExitDialog(activity, activity);
        sdk.exitGame();
        // showExitDialog and exitGame each send one SdkEitSuccessCallBack of "".
        assertEquals(Arrays.asList("", ""), unity("SdkEitSuccessCallBack"));

        controller.pause().stop().destroy();
        sdk.showExitDialog(activity, activity);
        // The count stays at two: showExitDialog after the activity is destroyed must send Unity
        // nothing more.
        assertEquals(2, unity("SdkEitSuccessCallBack").size());
    }

    @Test
    public void realNameInfoCarriesTheSignedInBirthday() throws Exception {
        sdk.getRealNameInfo(activity);
        login();
        sdk.getRealNameInfo(activity);
        String account = yy("login").get(0);
        String birthday = account.substring(account.indexOf(", birthday=") + ", birthday=".length());
        // Before login the stub's getBirthday gives "". After login it gives the birthday read
        // from the end of the stub's login line. age is 0 both times, and realName is absent,
        // since org.json's put with a null value removes the key.
        assertEquals(Arrays.asList("{\"birthday\":\"\",\"age\":0}", "{\"birthday\":\"" + birthday + "\",\"age\":0}"),
                unity("GetRealNameInfoCallBack"));
    }

    @Test
    public void payNewFillsThePaymentAndSendsTheResult() {
        sdk.payNew(activity, activity, ORDER);
        String payment = yy("payment").get(0);
        // istest is empty text, and the subject keeps " Gems" once the count "60" is cut from "60
        // Gems".
        assertTrue(payment, payment.contains("amount=6, billno=ORDER-1, extrainfo=gift, subject= Gems, istest=, "
                + "roleid=r7, rolename=Aria, rolelevel=12, serverid=s3"));
        String result = unity("SDKPayResultCallBack").get(0);
        // The "|"-joined result starts with "suc" and then the stub's "unpaid: …" answer, which
        // holds billno ORDER-1.
        assertTrue(result, result.startsWith("suc|unpaid") && result.contains("ORDER-1"));

        sdk.payNew(activity, activity, ORDER.replace("60 Gems", "Pack of 100 x1").replace("\"60\"", "\"1\""));
        // Only the final "1" of "Pack of 100 x1" is cut for productCount "1"; the "1" inside "100"
        // stays.
        assertTrue(yy("payment").get(1), yy("payment").get(1).contains("subject=Pack of 100 x, "));
    }

    @Test
    public void payNewDropsBadInput() {
        sdk.payNew(activity, activity, "not json");
        assertThrows(NumberFormatException.class,
                () -> sdk.payNew(activity, activity, ORDER.replace("\"productCount\":\"60\"", "\"productCount\":\"sixty\"")));
        // Neither the non-JSON order nor the non-numeric count reaches YyApi.payment or Unity.
        assertTrue(yy("payment").isEmpty());
        assertTrue(unity("SDKPayResultCallBack").isEmpty());
    }

    @Test
    public void shareSendsToWeChatWithTheDefaultExt() throws Exception {
        String uid = login().getString("sdk_uid");
        sdk.share(activity, PLAYER, "{\"shareType\":\"1\"}");
        String ext = "a1," + sdk.getGameChannelId(activity) + ",s3";
        // shareType "1" goes to shareToWX with the signed-in uid. PLAYER has no shareSubType, so
        // the default "2" is sent.
        assertEquals(Collections.singletonList("uid=" + uid + ", roleId=r7, shareSubType=2, ext=" + ext), yy("shareToWX"));
        JSONObject callback = new JSONObject(unity("ShareCallBack").get(0));
        assertEquals(1, callback.getInt("shareType"));
        assertEquals("2", callback.getString("shareSubType"));
        assertTrue(callback.getBoolean("result"));
        // Share types 1 and 2 are flagged as supported, which the manager's helper joins as "1,2".
        assertEquals("1,2", sdk.getSuportShareType());
    }

    @Test
    public void shareBranches() throws Exception {
        sdk.share(activity, PLAYER, "{\"shareType\":\"2\"}");
        // With nobody signed in, the stub's shareToWX answers false, and ShareCallBack carries
        // that result.
        assertFalse(new JSONObject(unity("ShareCallBack").get(0)).getBoolean("result"));

        login();
        sdk.share(activity, PLAYER, "{\"shareType\":\"3\"}");
        // shareType "3" sends no ShareCallBack, so the count stays at one.
        assertEquals(1, unity("ShareCallBack").size());

        sdk.share(activity, PLAYER.replace("}", ",\"shareSubType\":\"1\"}"), "{\"shareType\":\"1\",\"ext\":\"mine\"}");
        // Index 1 is the third share: the type "2" call also reached shareToWX, and type "3" did
        // not. An explicit shareSubType and ext replace the defaults.
        assertTrue(yy("shareToWX").get(1).endsWith("shareSubType=1, ext=mine"));
    }

    @Test
    public void roleDataReachesSetExtDataInItsOrder() {
        String role = "{\"playerId\":\"r7\",\"playerName\":\"Aria\",\"playerLevel\":\"12\",\"vipLevel\":\"3\",\"roleCTime\":\"100\","
                + "\"roleUTime\":\"200\",\"partyName\":\"Dawn\",\"serverId\":\"s3\",\"serverName\":\"East\",\"diamond\":\"50\"}";
        sdk.createRoleLogNew(activity, activity, role);
        sdk.roleLvUpgradeLogNew(activity, activity, role);
        sdk.enterSceneLogNew(activity, activity, role);
        sdk.createRoleLogNew(activity, activity, "not json");
        String fields = ", roleId=r7, roleName=Aria, roleLevel=12, serverId=s3, serverName=East, diamond=50, vipLevel=3, "
                + "partyName=Dawn, roleCTime=100, roleUTime=200";
        // createRole, levelUp and enterServer arrive with the fields in setExtData's order, not
        // the JSON's. The non-JSON call adds no line.
        assertEquals(Arrays.asList("type=createRole" + fields, "type=levelUp" + fields, "type=enterServer" + fields),
                yy("setExtData"));
    }

    @Test
    public void lifecycleReachesTheSdkWithTheStoredActivity() {
        Intent intent = new Intent("com.alvitia.qyj3d.TEST");
        controller.pause().stop().restart().resume().newIntent(intent);
        activity.startActivityForResult(intent, 7);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, intent);
        controller.pause().stop().destroy();
        String stored = activity.toString();
        // The setup's resume plus resume() gives two onResume lines. The two pause() and two
        // stop() calls give two lines each, and restart and destroy one each. resultCode -1 is
        // Activity.RESULT_OK.
        assertEquals(Arrays.asList(stored, stored), yy("onStop"));
        assertEquals(Collections.singletonList(stored), yy("onRestart"));
        assertEquals(Arrays.asList(stored, stored), yy("onResume"));
        assertEquals(Arrays.asList(stored, stored), yy("onPause"));
        assertEquals(Collections.singletonList(stored), yy("onDestroy"));
        assertEquals(Collections.singletonList(intent.toString()), yy("onNewIntent"));
        assertEquals(Collections.singletonList(stored + ", requestCode=7, resultCode=-1, data=" + intent),
                yy("onActivityResult"));
    }

    @Test
    public void channelIdAndParameters() {
        // The stub's channel id 5 comes back as the text "5". Both channel parameters are "".
        assertEquals("5", sdk.getGameChannelId(activity));
        assertEquals("", sdk.getChannelParameter1());
        assertEquals("", sdk.getChannelParameter2());
    }
}
