/*
 * Stand-in for the YY channel SDK's application base class (the SDK is not here): onCreate logs
 * that the SDK's application start ran.
 */
package com.yysdk.common;

import android.app.Application;

public class YyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YyApi.log("YyApplication.onCreate");
    }
}
