/*
 * Stand-in for the YY channel SDK's result listener (the SDK is not here); callers override it.
 */
package com.yysdk.common;

public class ApiListenerInfo {

    public void onSuccess(Object obj) {
    }
}
