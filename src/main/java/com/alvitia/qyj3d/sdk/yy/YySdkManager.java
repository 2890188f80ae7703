/*
 * Adapts the YY channel SDK to the game's ISdkManager interface. It forwards Unity-side requests
 * to YyApi and reports results back by name through SdkUnityFunction.CBUnity. onCreate must run
 * first, because it stores the activity that the exit dialog, the channel id lookup and most
 * lifecycle forwards use instead of their own argument. initSdk then registers init and logout
 * listeners, and login fills the uid and username fields that share reads later. Payment, share
 * and role data arrive as JSON strings from Unity, are unpacked with PublicTool.GetJsonValue and
 * mapped onto YyApi calls; a parse failure is printed and that call is dropped.
 */
package com.alvitia.qyj3d.sdk.yy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;
import com.yysdk.common.ApiListenerInfo;
import com.yysdk.common.ExitListener;
import com.yysdk.common.InitListener;
import com.yysdk.common.UserApiListenerInfo;
import com.yysdk.common.YyApi;
import com.yysdk.model.LoginMessageinfo;
import com.yysdk.model.Msg;
import com.yysdk.model.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YySdkManager implements  ISdkManager {

    /**
     * Set in onCreate and cleared in onDestroy. The lifecycle forwards, showExitDialog and
     * getGameChannelId all read this field instead of their activity parameter, so they pass null
     * before onCreate and after onDestroy.
     */
    private Activity mainActivity  = null ;
    /**
     * appid and appkey are passed to initSdk, login and every payment, and appid is also echoed to
     * Unity as sdk_appid after login.
     */
    private int           appid   = 0 ;//placeholder app id
    private  String       appkey  = "YOUR_APP_KEY" ;

    /**
     * Both stay empty until the first login callback, and every callback overwrites them whatever
     * its result; share passes uid to the WeChat share call.
     */
    private String username = "" ;//yy sdk登录成功后的结果中可能会有多个参数，目前只使用username , uid
    private  String uid = "" ;


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Must come before any lifecycle forward, since those use the stored activity.
        mainActivity = activity ;
        YyApi.onCreate(mainActivity);

    }


    @Override
    public boolean hasChannelCenter(Context context) {
        // There is no channel user center, so openChannelCenter is left empty.
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity, Context context) {

    }

    @Override
    public void initSdk(Activity activity, Context context) {
        // The init outcome reaches Unity as InitSdkCallBack with the literal text success or
        // failure; the detail string s is only logged.
        YyApi.initInterface(activity, appid, appkey, new InitListener() {
            @Override
            public void Success(String s) {
                UnityMainActivity.log("initSdk Success:" + s);
                SdkUnityFunction.CBUnity("InitSdkCallBack", "success");
            }

            @Override
            public void fail(String s) {
                UnityMainActivity.log("initSdk fail:" + s);
                SdkUnityFunction.CBUnity("InitSdkCallBack", "failure");
            }
        });

        // Logouts started from the SDK side reach Unity through logoutSuccess, which gives the
        // same LogoutSdkCallBack that a failed login gives.
        YyApi.setUserListener(new UserApiListenerInfo(){
            @Override
            public void onLogout(Object s) {
                super.onLogout(s);
                YySdkManager.this.logoutSuccess();
            }
        });
    }

    @Override
    public void login(Activity activity, Context context, String s) {
        YyApi.login(activity, appid, appkey, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // A null result sends nothing, so the game gets no login callback at all.
                if(obj != null) {
                    LoginMessageinfo loginMessageinfo = (LoginMessageinfo)obj;
                    String result = loginMessageinfo.getResult();
                    String msg = loginMessageinfo.getMsg();
                    String gametoken = loginMessageinfo.getGametoken();
                    String time = loginMessageinfo.getTime();
                    // uid and username are stored before the result is checked, so a failed login
                    // also replaces them.
                    uid = loginMessageinfo.getUid();
                    String sessid = loginMessageinfo.getSessid();
                    username = loginMessageinfo.getUserName();
                    UnityMainActivity.log("登录结果:" + result + "|msg:" + msg + "|time:" + time + "|uid:" + uid + "|username:" + username);
                    // Only the exact strings success and fail are handled; any other result is
                    // logged and produces no callback.
                    if("success".equals(result))
                    {
                        try {
                            // Unity receives one JSON object with the keys sdk_appid, sdk_uid,
                            // sdk_token, sdk_time and sdk_sessid; msg and username are only
                            // logged.
                            JSONObject  loginJson = new JSONObject();
                            loginJson.put("sdk_appid", appid);
                            loginJson.put("sdk_uid", uid);
                            loginJson.put("sdk_token", gametoken);
                            loginJson.put("sdk_time", time);
                            loginJson.put("sdk_sessid", sessid);
                            SdkUnityFunction.CBUnity("LoginSdkCallBack", loginJson.toString());
                        }
                        catch (Exception e){

                        }

                    }
                    else if("fail".equals(result))
                    {
                        // A failed login is reported to Unity as a logout.
                        YySdkManager.this.logoutSuccess() ;
                    }
                }
            }

        });
    }

    @Override
    public void switchAccount(Activity activity, Context context) {
        UnityMainActivity.log("++++++  switchAccount");
        YyApi.switchAccount();
    }

    @Override
    public void showExitDialog(Activity activity, Context context) {
        // Uses the stored activity, not the one passed in. Success sends SdkEitSuccessCallBack
        // with an empty payload, the same message exitGame sends directly; a failed exit sends
        // nothing.
        YyApi.exit(mainActivity, new ExitListener() {
                    @Override
                    public void ExitSuccess(String s) {
                        SdkUnityFunction.CBUnity("SdkEitSuccessCallBack", "");
                    }

                    @Override
                    public void fail(String s) {

                    }
                }
        );
    }

    @Override
    public void exitGame() {
        SdkUnityFunction.CBUnity("SdkEitSuccessCallBack", "");
    }

    /**
     * hasExitDialog, hasLogout and hasSwitchAccount all report true, and showExitDialog, logout
     * and switchAccount each call into YyApi.
     */
    @Override
    public boolean hasExitDialog(Context context) {
        return true;
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    @Override
    public void logout(Activity activity, Context context) {
        // Logout is carried out as an SDK account switch. Nothing is sent to Unity here;
        // LogoutSdkCallBack comes only from logoutSuccess.
        UnityMainActivity.log("++++++  logout");

        //退出登录
        YyApi.switchAccount();
    }



    @Override
    public void getRealNameInfo(Activity activity) {
        // The birthday from YyApi goes to PublicTool.generateRealNameInfo with 0 and null as the
        // other arguments, and the text of the result is sent to Unity as GetRealNameInfoCallBack.
        SdkUnityFunction.CBUnity("GetRealNameInfoCallBack", PublicTool.generateRealNameInfo(YyApi.getBirthday(), 0, null).toString());
    }


    @Override
    public void buyItemLog(Activity activity, Context context,String jsonStr) {
    }

    /**
     * Positional pay does nothing; purchases go through payNew.
     */
    @Override
    public void pay(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10) {

    }

    @Override
    public void payNew(Activity activity, Context context,String dataJsonStr) {
        try {
            UnityMainActivity.log("payNew+++++0" + dataJsonStr);
            // Every payment field comes from the Unity JSON; a string that cannot be parsed is
            // printed and no payment window opens.
            JSONObject json = new JSONObject(dataJsonStr);
            String roleId       = PublicTool.GetJsonValue(json , "playerId");
            String roleName     = PublicTool.GetJsonValue(json, "playerName");
            String roleLv       = PublicTool.GetJsonValue(json , "playerLevel");
            String serverId     = PublicTool.GetJsonValue(json, "serverId");
            String postAmount   = PublicTool.GetJsonValue(json , "postAmount");
            String productName  = PublicTool.GetJsonValue(json, "productName");
            String custom       = PublicTool.GetJsonValue(json , "custom");
            String gameOrderId  = PublicTool.GetJsonValue(json , "orderId");

            String productCount =           PublicTool.GetJsonValue(json , "productCount");
            // A non-numeric productCount throws NumberFormatException, which the JSONException
            // catch does not handle, so it reaches the caller. The count is then used as text: its
            // decimal form is removed wherever it stands as a whole number in productName, so a
            // count of 60 turns "60 Gems" into " Gems" and a count of 1 leaves "100" alone.
            int count = Integer.parseInt(productCount);
            // the product name sent to the SDK drops the count
            String subject = productName.replaceAll("(?<!\\d)" + count + "(?!\\d)" , "" );
            // Agent, istest and uid are sent as empty strings; the order id goes out unchanged as
            // billno, and custom goes out as extrainfo.
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.setAppid(appid);
            paymentInfo.setAppKey(appkey);
            paymentInfo.setAgent("");
            paymentInfo.setAmount(postAmount);
            paymentInfo.setBillno(gameOrderId);
            paymentInfo.setExtrainfo(custom);
            paymentInfo.setSubject(subject);
            paymentInfo.setIstest("");
            paymentInfo.setRoleid(roleId);
            paymentInfo.setRolename(roleName);
            paymentInfo.setRolelevel(roleLv);
            paymentInfo.setServerid(serverId);
            paymentInfo.setUid("");
            // Only onSuccess is overridden. With a non-null result, Unity gets
            // SDKPayResultCallBack built from suc and the text of the result; a null result or any
            // other outcome sends nothing.
            YyApi.payment(activity, paymentInfo, new ApiListenerInfo() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    if(obj != null)
                    {
                        UnityMainActivity.log("充值界面关闭" + obj.toString());
                        //....这里可以获取充值的结果
                        SdkUnityFunction.CBUnity("SDKPayResultCallBack",SdkUnityFunction.GenerateString("suc", obj.toString()));
                    }
                }
            });
            // Runs right after the payment call is issued, before its callback.
            UnityMainActivity.log("payNew+++++1" + dataJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The positional role-log hooks do nothing; role data reaches the SDK only through the
     * JSON-based createRoleLogNew, roleLvUpgradeLogNew and enterSceneLogNew.
     */
    @Override
    public void createRoleLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12) {

    }

    @Override
    public void roleLvUpgradeLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12) {

    }

    @Override
    public void enterSceneLog(Activity activity, Context context, String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12) {

    }

    /**
     * onStart has no YyApi counterpart; the forwards that follow all pass the activity stored in
     * onCreate.
     */
    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        YyApi.onStop(mainActivity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The field is cleared afterwards, so any later forward passes null.
        YyApi.onDestroy(mainActivity);
        mainActivity = null ;
    }

    @Override
    public void onResume(Activity activity) {
        YyApi.onResume(mainActivity);//应用从后台被唤醒时调用
    }

    @Override
    public void onPause(Activity activity) {
        YyApi.onPause(mainActivity);//应用被转入后台状态时调用
    }

    @Override
    public void onRestart(Activity activity) {
        YyApi.onRestart(mainActivity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded.
        YyApi.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        YyApi.onActivityResult(mainActivity, requestCode, resultCode, intent);
    }

    /**
     * The remaining activity hooks are left empty, so these events are not passed to the SDK.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strings, int[] ints) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean b) {

    }

    @Override
    public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams layoutParams) {

    }

    /**
     * Shared end point for logouts: the SDK user listener and a failed login both land here and
     * send LogoutSdkCallBack with an empty payload.
     */
    @Override
    public void logoutSuccess() {
        UnityMainActivity.log("注销账号成功!");
        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
    }

    @Override
    public void onLoginVerifyed(Activity activity, String s) {

    }

    @Override
    public void share(Activity activity, String playInfoJson, String shareDataJson) {
        UnityMainActivity.log("share 1:" +  playInfoJson +" ; " + shareDataJson);
        try {
            // playerId, serverId and agent come from the play info JSON. shareType comes from the
            // share data and defaults to 0, which leads to no share.
            JSONObject json = new JSONObject(playInfoJson);
            String roleId       = PublicTool.GetJsonValue(json , "playerId");

            String serverId     = PublicTool.GetJsonValue(json , "serverId");

            String agent         = PublicTool.GetJsonValue(json , "agent");

            JSONObject shareJson = new JSONObject(shareDataJson);
            String shareTypeStr       = PublicTool.GetJsonValue(shareJson , "shareType", "0");
            //获取分享类型，暂时只处理微信分享
            int shareType = Integer.parseInt(shareTypeStr);

            // The default ext is agent, channel id and server id joined by commas; for example,
            // agent a1, channel id 5 and server 1001 give a1,5,1001. An ext key in the share data
            // replaces it. The channel id is fetched even when no share follows.
            String defaultExtString     = agent+ "," + getGameChannelId(activity) + "," + serverId;
            String extString       = PublicTool.GetJsonValue(shareJson , "ext", defaultExtString);

            // Only types 1 and 2 go to the WeChat share; any other type returns without a
            // ShareCallBack.
            if(shareType == 1 || shareType == 2)
            {
                // shareSubType is read from the play info JSON, not the share data, and defaults
                // to 2.
                String shareSubType = PublicTool.GetJsonValue(json, "shareSubType", "2");
                UnityMainActivity.log("share 2  username:" + username + ", uid:" + uid + " , roleId:" + roleId + " , shareSubType:" + shareSubType + " , extString:" + extString);
                // uid is the value stored by the last login callback, or empty if none has
                // arrived.
                YyApi.shareToWX(activity, uid, roleId, shareSubType , extString, new ApiListenerInfo(){
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if(obj != null)
                        {
                            // PublicTool packs the Msg result and message, together with the type
                            // and sub type captured from the enclosing call, into the
                            // ShareCallBack payload.
                            Msg msg = (Msg) obj;
                            Boolean shareResult = msg.getResult();
                            String shareResultMsg = msg.getMsg();
                            String callbackInfo = PublicTool.getShareCallbackInfoJsonStr(shareType, shareSubType, shareResult, shareResultMsg,"");
                            SdkUnityFunction.CBUnity("ShareCallBack", callbackInfo);
                            UnityMainActivity.log("wx share result:"+  callbackInfo);
                        }
                    }
        });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSuportShareType() {
        // Passes two true flags followed by two false ones to PublicTool to build the list.
        return PublicTool.getSurportShartTypeListString(true, true, false, false);
    }

    /**
     * Shared by the three LogNew methods, which differ only in the type name: createRole, levelUp
     * or enterServer. The JSON fields are passed to YyApi.setExtData by position, so the argument
     * order must match that method. A JSON parse failure is printed and no data is sent.
     */
    private void uploadData(Context context, String dataJsonStr, String uploadDataTypeName)
    {
        try {
            UnityMainActivity.log("uploadData+++++" + uploadDataTypeName + ":" + dataJsonStr);
            JSONObject json = new JSONObject(dataJsonStr);
            String roleId       = PublicTool.GetJsonValue(json , "playerId");
            String roleName     = PublicTool.GetJsonValue(json, "playerName");
            String roleLv       = PublicTool.GetJsonValue(json , "playerLevel");
            String roleVipLv    = PublicTool.GetJsonValue(json, "vipLevel");

            final String roleCTime     = PublicTool.GetJsonValue(json, "roleCTime");//角色创建时间
            final String roleUTime     = PublicTool.GetJsonValue(json, "roleUTime");//角色升级时间

            final String partyName     = PublicTool.GetJsonValue(json, "partyName");//角色所在工会名称
            final String serverId     = PublicTool.GetJsonValue(json, "serverId");//角色所在游戏区服id
            final String serverName     = PublicTool.GetJsonValue(json, "serverName");//区服名称
            final String diamond     = PublicTool.GetJsonValue(json, "diamond");
            YyApi.setExtData(context, uploadDataTypeName, roleId, roleName, roleLv, serverId,
                    serverName, diamond, roleVipLv,
                    partyName, roleCTime, roleUTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void createRoleLogNew(Activity activity, Context context, String dataJsonStr) {
        UnityMainActivity.log("createRoleLogNew+++++" + dataJsonStr);
        uploadData(context,dataJsonStr ,"createRole");
    }

    @Override
    public void roleLvUpgradeLogNew(Activity activity, Context context, String dataJsonStr) {
        UnityMainActivity.log("roleLvUpgradeLogNew+++++" + dataJsonStr);
        uploadData(context,dataJsonStr ,"levelUp");
    }

    @Override
    public void enterSceneLogNew(Activity activity, Context context, String dataJsonStr) {
        UnityMainActivity.log("enterSceneLogNew+++++" + dataJsonStr);
        uploadData(context,dataJsonStr,"enterServer");
    }

    /**
     * The plain log hooks from here on are no-ops.
     */
    @Override
    public void exitGameLog(Activity activity, Context context, String s) {
    }

    @Override
    public void enterServerLog(Activity activity, Context context, String s) {

    }


    @Override
    public void loginLog(Activity activity, Context context, String s) {

    }

    @Override
    public void logoutLog(Activity activity, Context context, String s) {

    }

    @Override
    public String getGameChannelId(Activity activity) {
        // Appending an empty string turns whatever getGcid returns into text. It reads the stored
        // activity, so onCreate must have run first.
        String result = YyApi.getGcid(mainActivity) + "";
        UnityMainActivity.log("getGameChannelId+++++:" + result);
        return result;
    }

    @Override
    public String getChannelParameter1() {
        // There are no channel parameters; both getters return an empty string.
        return "";
    }

    @Override
    public String getChannelParameter2() {
        return "";
    }

}
