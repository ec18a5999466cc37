// Stand-in for Crashlytics (Fabric): reports nothing anywhere, only writes to logcat; not the original.
package com.crashlytics.android;

import android.util.Log;
import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {}

    public static void logException(Throwable throwable) { Log.w(TAG, throwable); }

    public static void log(int priority, String tag, String msg) { Log.println(priority, tag, String.valueOf(msg)); }

    public static class Builder {
        public Builder core(CrashlyticsCore core) { return this; }

        public Crashlytics build() { return new Crashlytics(); }
    }
}
