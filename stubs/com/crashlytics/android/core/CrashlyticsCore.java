// Stand-in for Crashlytics core (Fabric): does nothing; not the original.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static class Builder {
        public CrashlyticsCore build() { return new CrashlyticsCore(); }
    }
}
