// Stand-in for the ad SDK's entry point (not the real SDK): it keeps the app id that init gets, which every
// load needs, and logs what it is handed.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class ATSDK {

    static final String TAG = "ATSDK";
    private static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        Log.i(TAG, "init appId=" + appId);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, TextUtils.isEmpty(appId) ? "integration: appId missing" : "integration: ok");
    }

    /** The stand-in makes no network calls, so there is no network log to switch. */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        Log.i(TAG, "custom map " + customMap);
    }

    /** Why a load of this placement can't fill, or null when it fills. */
    static AdError checkFill(String placementId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError("2001", "SDK not initialised with an appId");
        }
        return TextUtils.isEmpty(placementId) ? new AdError("2002", "placement id is empty") : null;
    }
}
