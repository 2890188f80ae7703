/*
 * Application subclass whose startup only runs the YY SDK base class's onCreate.
 */
package com.alvitia.qyj3d.sdk.yy;

public class YyApplication  extends com.yysdk.common.YyApplication {

	public YyApplication()
	{

	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
