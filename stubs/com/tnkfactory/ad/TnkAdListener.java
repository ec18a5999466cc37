// Stand-in for the TNK ad SDK's TnkAdListener; not the original.
package com.tnkfactory.ad;

public interface TnkAdListener {
    void onClose(int type);

    void onFailure(int errorCode);

    void onLoad();

    void onShow();
}
