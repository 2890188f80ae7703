/*
 * The start users run: `mvn -B test -Dtest=UnityHostExample`. Robolectric plays Android (it
 * starts YyApplication and UnityMainActivity); this class plays only the part of Unity's scripts,
 * calling the manager that the activity holds. Logs, and so what Unity receives, go to stdout.
 * It asserts nothing: it is the start, not a test.
 */
package com.alvitia.qyj3d;

import android.app.Activity;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    static {
        ShadowLog.stream = System.out;
    }

    @Test
    public void playTheUnityScripts() {
        // Android created the application before this runs; show what its start logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YyApi")) {
            System.out.println("I/YyApi: " + item.msg);
        }
        ActivityController<UnityMainActivity> controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        Activity activity = controller.get();
        ISdkManager sdk = controller.get().getSdkManager();

        sdk.login(activity, activity, "");
        sdk.getRealNameInfo(activity);
        sdk.payNew(activity, activity, "{\"playerId\":\"10086\",\"playerName\":\"Aria\",\"playerLevel\":\"12\","
                + "\"serverId\":\"1001\",\"postAmount\":\"6\",\"productName\":\"60 Gems\",\"custom\":\"gift-pack\","
                + "\"orderId\":\"ORDER-20261216-1\",\"productCount\":\"60\"}");
        sdk.share(activity, "{\"playerId\":\"10086\",\"serverId\":\"1001\",\"agent\":\"a1\"}", "{\"shareType\":\"1\"}");
        System.out.println("getSuportShareType: " + sdk.getSuportShareType());
        sdk.createRoleLogNew(activity, activity, "{\"playerId\":\"10086\",\"playerName\":\"Aria\",\"playerLevel\":\"1\","
                + "\"vipLevel\":\"0\",\"roleCTime\":\"1797400000\",\"roleUTime\":\"1797400000\",\"partyName\":\"Dawn\","
                + "\"serverId\":\"1001\",\"serverName\":\"Eastwind\",\"diamond\":\"0\"}");
        System.out.println("getGameChannelId: " + sdk.getGameChannelId(activity));
        sdk.logout(activity, activity);
        sdk.showExitDialog(activity, activity);

        controller.pause().stop().destroy();
    }
}
