// Stand-in for the TNK ad SDK's Logger: writes to logcat; not the original.
package com.tnkfactory.ad;

import android.util.Log;

public class Logger {
    public static void e(String msg) { Log.e("tnkad", String.valueOf(msg)); }
}
