/*
 * Hands callers a new YySdkManager as the ISdkManager on every call, with no caching.
 */
package com.alvitia.qyj3d.sdk;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.yy.YySdkManager;

public class SdkProxyManager {
    public static ISdkManager GetInstance(){
        return new YySdkManager() ;
    }
}
