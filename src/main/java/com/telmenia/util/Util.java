/*
 * Reads the app's own CHANNEL_ID meta-data as an int; a failed package lookup prints the trace and
 * yields 0.
 */
package com.telmenia.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {

    /**
     * 渠道号：AndroidManifest 中 meta-data CHANNEL_ID
     */
    public static int getChannelID(Context context) {
        try {
            // A missing CHANNEL_ID key also yields 0, Bundle.getInt's default.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
