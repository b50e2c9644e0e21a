package com.valsalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valsalor.lib.ValsaLor;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the example game afresh, as a new process would, and reads what its native side heard. */
public class Game {

    public static ActivityController<GameActivity> start() throws Exception {
        for (String name : new String[] {"com.valsalor.lib.LpAdsManager", "com.valsalor.lib.LpUtils",
                "com.valsalor.lib.LpLog", "com.valsalor.iapgoogleplay.LpIAPGooglePlay"}) {
            java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("m_sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ValsaLor.mGameServices = null;
        ValsaLor.isDebbuged = true;
        // The game's manifest names the Google Play services version that Google Mobile Ads asks for.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.google.android.gms.version", 8487000);
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** The first view of that class in the activity's content view. */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /** The messages that the game's native side received, oldest first. */
    public static List<String> received() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
