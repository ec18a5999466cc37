// Stand-in for the Adlib ad mediation SDK (com.mocoplex.adlib): shows no banner; not the original.
package com.mocoplex.adlib;

import android.content.Context;
import android.os.Handler;

public class AdlibManager {
    /** Message code sent to the ads handler when a banner has been received. */
    public static final int DID_SUCCEED = 1;

    private Handler handler;

    public AdlibManager(String apiKey) {}

    public void onCreate(Context context) {}

    public void setAdsHandler(Handler handler) { this.handler = handler; }

    /** The (empty) banner counts as received at once: the handler gets DID_SUCCEED. */
    public void setAdsContainer(int containerViewId) {
        if (handler != null) handler.sendEmptyMessage(DID_SUCCEED);
    }

    public void onResume(Context context) {}

    public void onPause(Context context) {}

    public void onDestroy(Context context) { handler = null; }
}
