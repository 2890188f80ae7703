/*
 * Stand-in for the YY channel SDK's YyApi (a sign-in, billing, share and role-data service that is
 * not rebuilt here). It keeps the signed-in guest account and the user listener, answers each call
 * from what it is given, never charges, and writes what reached it as log lines under the tag "YyApi".
 */
package com.yysdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yysdk.model.LoginMessageinfo;
import com.yysdk.model.Msg;
import com.yysdk.model.PaymentInfo;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.UUID;

public class YyApi {

    private static final String TAG = "YyApi";
    /** The channel id this package is built for. */
    private static final int GCID = 5;

    private static UserApiListenerInfo userListener;
    private static int lastGuestUid = 0;
    /** The signed-in account's uid and birthday; null when nobody is signed in. */
    private static String signedInUid;
    private static String signedInBirthday;

    static void log(String msg) {
        Log.i(TAG, msg);
    }

    /** A fresh init starts with nobody signed in. */
    public static void initInterface(Activity activity, int appid, String appkey, InitListener listener) {
        log("initInterface appid=" + appid + ", appkey=" + appkey + ", activity=" + activity);
        signedInUid = null;
        signedInBirthday = null;
        if (activity == null) {
            listener.fail("no activity to init on");
        } else {
            listener.Success("init appid " + appid);
        }
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    /** Signs the account out and tells the user listener. */
    public static void switchAccount() {
        log("switchAccount uid=" + signedInUid);
        String uid = signedInUid;
        signedInUid = null;
        signedInBirthday = null;
        if (userListener != null) {
            userListener.onLogout(uid);
        }
    }

    /** Signs in the next guest account; no login window can show on a missing or finishing activity. */
    public static void login(Activity activity, int appid, String appkey, ApiListenerInfo listener) {
        if (activity == null || activity.isFinishing()) {
            log("login fail: no activity to show the login window on");
            listener.onSuccess(new LoginMessageinfo("fail", "no activity to show the login window on", "", "", "", "", ""));
            return;
        }
        int guest = ++lastGuestUid;
        String uid = String.valueOf(guest);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        signedInUid = uid;
        signedInBirthday = LocalDate.of(2000, 1, 1).plusDays(guest - 1).toString();
        String token = digest("token", appid, uid, time);
        String sessid = digest("session", appid, uid, time);
        log("login uid=" + uid + ", token=" + token + ", time=" + time + ", sessid=" + sessid + ", birthday=" + signedInBirthday);
        listener.onSuccess(new LoginMessageinfo("success", "guest login", token, time, uid, sessid, "guest" + uid));
    }

    private static String digest(String kind, int appid, String uid, String time) {
        String text = kind + "|" + appid + "|" + uid + "|" + time;
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public static String getBirthday() {
        return signedInBirthday == null ? "" : signedInBirthday;
    }

    public static void exit(Activity activity, ExitListener listener) {
        log("exit activity=" + activity);
        if (activity == null) {
            listener.fail("no activity to show the exit dialog on");
        } else {
            listener.ExitSuccess("exit");
        }
    }

    /** The billing stand-in never charges: every order answers unpaid. */
    public static void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        log("payment " + info);
        listener.onSuccess("unpaid: billno=" + info.getBillno() + ", subject=" + info.getSubject()
                + ", amount=" + info.getAmount());
    }

    public static void shareToWX(Activity activity, String uid, String roleId, String shareSubType, String ext, ApiListenerInfo listener) {
        log("shareToWX uid=" + uid + ", roleId=" + roleId + ", shareSubType=" + shareSubType + ", ext=" + ext);
        if (uid == null || uid.isEmpty()) {
            listener.onSuccess(new Msg(false, "nobody is signed in"));
        } else {
            listener.onSuccess(new Msg(true, "shared to WeChat, sub type " + shareSubType + ", ext " + ext));
        }
    }

    public static void setExtData(Context context, String type, String roleId, String roleName, String roleLevel,
                                  String serverId, String serverName, String diamond, String vipLevel,
                                  String partyName, String roleCTime, String roleUTime) {
        log("setExtData type=" + type + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", serverId=" + serverId + ", serverName=" + serverName + ", diamond=" + diamond
                + ", vipLevel=" + vipLevel + ", partyName=" + partyName + ", roleCTime=" + roleCTime
                + ", roleUTime=" + roleUTime);
    }

    public static int getGcid(Activity activity) {
        return GCID;
    }

    public static void onCreate(Activity activity) {
        log("onCreate " + activity);
    }

    public static void onStop(Activity activity) {
        log("onStop " + activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy " + activity);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart " + activity);
    }

    public static void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + activity + ", requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
    }
}
