// Replacement for LitePal (org.litepal), written for this build: LitePal is not served here.
// An Application that hands LitePal its context; getContext() gives it to any caller.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
