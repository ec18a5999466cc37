// Stand-in for Firebase Cloud Messaging's RemoteMessage: a data-only message built from a map; not the original.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** Notification part of a message; data-only stand-in messages have none. */
    public static class Notification {}

    private final Map<String, String> data;
    private final String messageId;

    public RemoteMessage(Map<String, String> data) { this(data, null); }

    public RemoteMessage(Map<String, String> data, String messageId) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data == null ? Collections.<String, String>emptyMap() : data));
        this.messageId = messageId;
    }

    public Map<String, String> getData() { return data; }

    public String getMessageId() { return messageId; }

    public Notification getNotification() { return null; }
}
