// Stand-in for the CPL ad SDK (not the real SDK): it keeps what init gave it, and "opens" the ad list by
// logging it with those values, or logs that init never ran.
package com.duoyou.task.openapi;

import android.content.Context;
import android.util.Log;

public class DyAdApi {

    private static final String TAG = "DyAdApi";
    private static final DyAdApi INSTANCE = new DyAdApi();
    private String appId;
    private String appSecret;
    private String channel;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, String channel) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.channel = channel;
    }

    public void jumpAdList(Context context, String posId, int mode) {
        if (appId == null) {
            Log.w(TAG, "jumpAdList " + posId + ": init never ran");
            return;
        }
        Log.i(TAG, "ad list posId=" + posId + " appId=" + appId + " channel=" + channel + " mode=" + mode
                + " signed=" + !appSecret.isEmpty());
    }
}
