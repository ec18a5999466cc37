// Stand-in for the android-emulator-detector library (com.framgia): a small working replacement, not the original.
package com.framgia.android.emulator;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import java.util.Locale;

/** Guesses from android.os.Build fields (and, if enabled, the network operator name) whether this is an emulator. */
public final class EmulatorDetector {
    public interface OnEmulatorDetectorListener { void onResult(boolean isEmulator); }

    private final Context context;
    private boolean checkTelephony = true, debug;

    private EmulatorDetector(Context context) { this.context = context; }

    public static EmulatorDetector with(Context context) { return new EmulatorDetector(context); }

    public EmulatorDetector setCheckTelephony(boolean check) { checkTelephony = check; return this; }

    public EmulatorDetector setDebug(boolean debug) { this.debug = debug; return this; }

    /** Decides at once and calls the listener on this thread. */
    public void detect(OnEmulatorDetectorListener listener) {
        // The library's detect runs its check on a new thread, but this stub answers before
        // returning; it also tests only Build fields and the operator name, not the emulator
        // files, packages and phone ids the library checks.
        boolean result = isEmulator();
        if (debug) Log.d("EmulatorDetector", "emulator=" + result + " fingerprint=" + Build.FINGERPRINT);
        if (listener != null) listener.onResult(result);
    }

    private static String low(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private boolean isEmulator() {
        String fp = low(Build.FINGERPRINT), model = low(Build.MODEL), hw = low(Build.HARDWARE), product = low(Build.PRODUCT);
        boolean build = fp.startsWith("generic") || fp.startsWith("unknown") || fp.contains("emulator")
                || model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")
                || low(Build.MANUFACTURER).contains("genymotion")
                || (low(Build.BRAND).startsWith("generic") && low(Build.DEVICE).startsWith("generic"))
                || hw.equals("goldfish") || hw.equals("ranchu") || hw.contains("vbox86")
                || product.equals("sdk") || product.startsWith("sdk_") || product.contains("_sdk") || product.contains("vbox86");
        if (build || !checkTelephony) return build;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "android".equals(low(tm.getNetworkOperatorName()));
    }
}
