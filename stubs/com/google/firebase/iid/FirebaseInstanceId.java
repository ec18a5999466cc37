// Stand-in for Firebase Instance ID: gives one token made up per process, no server involved; not the original.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String TOKEN = "standin-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    /** An already successful task holding this process's token. */
    public Task<InstanceIdResult> getInstanceId() { return new Task<>(() -> TOKEN, null); }
}
