/*
 * Stand-in for the YY channel SDK's share result (the SDK is not here).
 */
package com.yysdk.model;

public class Msg {

    private final Boolean result;
    private final String msg;

    public Msg(Boolean result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    public Boolean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
