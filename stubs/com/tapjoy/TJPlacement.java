// Stand-in for the Tapjoy SDK's TJPlacement: content is "ready" at once and showing it only reports show and dismiss; not the original.
package com.tapjoy;

import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /**
     * Tapjoy fetches content over the network and calls these later.
     */
    public void requestContent() {
        ready = true;
        if (listener == null) return;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public boolean isContentReady() { return ready; }

    /** Shows nothing (logs "showContent <placement>" under the tag Tapjoy). */
    public void showContent() {
        if (!ready) return;
        ready = false;
        Log.i("Tapjoy", "showContent " + name);
        if (listener == null) return;
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
