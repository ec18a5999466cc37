// Stand-in for Firebase Instance ID's InstanceIdResult; not the original.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
