/*
 * Stand-in written for this build for the iFlytek speech SDK (a speech service, not rebuilt): its
 * log switch, which changes nothing here.
 */
package com.iflytek.cloud;

public final class Setting {

    private Setting() {
    }

    public static void setShowLog(boolean show) {
    }
}
