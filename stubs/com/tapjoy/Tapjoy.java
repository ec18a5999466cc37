// Stand-in for the Tapjoy SDK: connects to nothing and shows no offerwall; not the original.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import java.util.Hashtable;

public class Tapjoy {
    /** Reports success at once. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        // Tapjoy itself calls back later, after reaching its servers.
        if (listener != null) listener.onConnectSuccess();
        return true;
    }

    public static void setUserID(String userId) {}

    public static void setDebugEnabled(boolean enabled) {}

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) { return new TJPlacement(name, listener); }

    public static void onActivityStart(Activity activity) {}

    public static void onActivityStop(Activity activity) {}
}
