/*
 * Stand-in for the YY channel SDK's exit listener (the SDK is not here).
 */
package com.yysdk.common;

public interface ExitListener {

    void ExitSuccess(String s);

    void fail(String s);
}
