// Stand-in for the TNK ad SDK (com.tnkfactory.ad): shows no ad list; not the original.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TnkSession {
    public static void setUserName(Context context, String userName) {}

    /** Shows nothing (logs "popupAdList <title>" under the tag TNK): reports load, show and close (close type 0) at once. */
    public static void popupAdList(Activity activity, String title, TnkAdListener listener) {
        Log.i("TNK", "popupAdList " + title);
        if (listener == null) return;
        listener.onLoad();
        listener.onShow();
        listener.onClose(0);
    }
}
