/*
 * Stand-in written for this build for Umeng's analytics configuration (an analytics service, not
 * rebuilt): the calls the app makes do nothing and nothing is recorded or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    /** Whether init has been called. */
    public static boolean isInit = false;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}
