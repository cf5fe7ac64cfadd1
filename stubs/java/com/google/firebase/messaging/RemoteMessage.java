// Stand-in for Firebase Cloud Messaging's RemoteMessage (an AAR from Google's repository, not
// served here), with the obfuscated getter names the SDK calls. Built from the extras FCM delivers:
// "from", "collapse_key", "google.message_id", "message_type", "google.sent_time", the notification
// fields "gcm.notification.*", and every other key as a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender (getFrom). */
    public String X3() {
        return bundle.getString("from");
    }

    /** getCollapseKey */
    public String V3() {
        return bundle.getString("collapse_key");
    }

    /** getMessageId */
    public String Y3() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    /** getMessageType */
    public String Z3() {
        return bundle.getString("message_type");
    }

    /** getSentTime, 0 when absent or unreadable. */
    public long b4() {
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

    /** getData: the string extras that are not FCM's own keys. */
    public Map<String, String> W3() {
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

    /** getNotification: null unless the message carries notification fields. */
    public Notification a4() {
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

        /** getTitle */
        public String e() {
            return bundle.getString("gcm.notification.title");
        }

        /** getTitleLocalizationKey */
        public String f() {
            return bundle.getString("gcm.notification.title_loc_key");
        }

        /** getBody */
        public String a() {
            return bundle.getString("gcm.notification.body");
        }

        /** getBodyLocalizationKey */
        public String b() {
            return bundle.getString("gcm.notification.body_loc_key");
        }

        /** getTag */
        public String d() {
            return bundle.getString("gcm.notification.tag");
        }
    }
}
