// Stand-in for the Tapjoy SDK's TJConnectListener; not the original.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
