// Stand-in for Firebase Cloud Messaging's RemoteMessage (an AAR from Google's repository, not
// served here), built from the extras FCM delivers: "from", "collapse_key", "google.message_id",
// "message_type", "google.sent_time", the notification fields "gcm.notification.*", and every other
// key as a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender. */
    public String getFrom() {
        return bundle.getString("from");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    /** 0 when absent or unreadable. */
    public long getSentTime() {
        Object sent = bundle.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        try {
            return sent == null ? 0 : Long.parseLong(sent.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The string extras that are not FCM's own keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Null unless the message carries notification fields. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getTitleLocalizationKey() {
            return bundle.getString("gcm.notification.title_loc_key");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }

        public String getBodyLocalizationKey() {
            return bundle.getString("gcm.notification.body_loc_key");
        }

        public String getTag() {
            return bundle.getString("gcm.notification.tag");
        }
    }
}
