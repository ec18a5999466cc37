// Stand-in for an internal Google Mobile Ads logging class (obfuscated name kept as the app calls it); not the original.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzaxi {
    /** Logs an error with its cause. */
    public static void zzc(String message, Throwable cause) { Log.e("Ads", message, cause); }
}
