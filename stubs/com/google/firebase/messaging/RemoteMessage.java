// Stand-in for Firebase's RemoteMessage (Firebase comes only as an AAR here), built from a Bundle
// with the keys "from", "messageId", "data" (a Bundle of strings) and, for the notification part,
// "title" and "body".
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        return bundle.getString("messageId");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        Bundle extras = bundle.getBundle("data");
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.getString(key));
            }
        }
        return data;
    }

    /**
     * Null when the message has no notification part.
     */
    public Notification getNotification() {
        return bundle.containsKey("title") || bundle.containsKey("body") ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        private Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("title");
        }

        public String getBody() {
            return bundle.getString("body");
        }
    }
}
