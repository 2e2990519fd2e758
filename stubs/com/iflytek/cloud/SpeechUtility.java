/*
 * Stand-in written for this build for the iFlytek speech SDK (a speech service, not rebuilt): the
 * SDK's entry object, created once with the app's id.
 */
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
