// Stand-in for the Tapjoy SDK's TapjoyLog: writes to logcat; not the original.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
}
