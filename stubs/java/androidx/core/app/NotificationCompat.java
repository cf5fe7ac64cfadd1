// Stand-in for androidx.core's NotificationCompat (an AAR, not served as a plain jar here), with the
// obfuscated member names the SDK calls: a builder and two styles over the platform's
// Notification.Builder and its styles.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {

    public abstract static class Style {
        abstract Notification.Style platform();
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** setSmallIcon */
        public Builder u(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setTicker */
        public Builder x(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** setContentTitle */
        public Builder k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setAutoCancel */
        public Builder f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setLargeIcon */
        public Builder o(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setStyle */
        public Builder w(Style style) {
            builder.setStyle(style.platform());
            return this;
        }

        /** setContentIntent */
        public Builder i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setPriority */
        public Builder l(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** setSound */
        public Builder v(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** build */
        public Notification b() {
            return builder.build();
        }
    }

    public static class BigPictureStyle extends Style {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        /** bigPicture */
        public BigPictureStyle i(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }

        /** bigLargeIcon */
        public BigPictureStyle h(Bitmap icon) {
            style.bigLargeIcon(icon);
            return this;
        }

        @Override
        Notification.Style platform() {
            return style;
        }
    }

    /** BigTextStyle */
    public static class c_2 extends Style {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        /** setBigContentTitle */
        public c_2 i(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        /** bigText */
        public c_2 h(CharSequence text) {
            style.bigText(text);
            return this;
        }

        @Override
        Notification.Style platform() {
            return style;
        }
    }
}
