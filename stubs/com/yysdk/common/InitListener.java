/*
 * Stand-in for the YY channel SDK's init listener (the SDK is not here).
 */
package com.yysdk.common;

public interface InitListener {

    void Success(String s);

    void fail(String s);
}
