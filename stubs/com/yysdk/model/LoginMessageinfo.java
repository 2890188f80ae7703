/*
 * Stand-in for the YY channel SDK's login result (the SDK is not here).
 */
package com.yysdk.model;

public class LoginMessageinfo {

    private final String result;
    private final String msg;
    private final String gametoken;
    private final String time;
    private final String uid;
    private final String sessid;
    private final String userName;

    public LoginMessageinfo(String result, String msg, String gametoken, String time, String uid, String sessid, String userName) {
        this.result = result;
        this.msg = msg;
        this.gametoken = gametoken;
        this.time = time;
        this.uid = uid;
        this.sessid = sessid;
        this.userName = userName;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getGametoken() {
        return gametoken;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getSessid() {
        return sessid;
    }

    public String getUserName() {
        return userName;
    }
}
