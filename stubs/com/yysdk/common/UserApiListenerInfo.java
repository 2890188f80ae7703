/*
 * Stand-in for the YY channel SDK's user listener (the SDK is not here); callers override it.
 */
package com.yysdk.common;

public class UserApiListenerInfo {

    public void onLogout(Object obj) {
    }
}
