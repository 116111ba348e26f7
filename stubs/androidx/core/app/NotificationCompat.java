// Stand-in for AndroidX's NotificationCompat (AndroidX comes only as an AAR here): the constants
// and the Builder chain the FCM service calls, on top of the d0_2 builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int VISIBILITY_PRIVATE = 0;

    public static class Builder extends d0_2 {

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            t.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            e = b(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            f = b(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            d(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setSound(Uri sound) {
            f(sound);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            g = intent;
            return this;
        }

        public Builder setPriority(int priority) {
            j = priority;
            return this;
        }

        public Builder setVisibility(int visibility) {
            q = visibility;
            return this;
        }

        public Builder setCategory(String category) {
            n = category;
            return this;
        }

        public Builder setChannelId(String channelId) {
            r = channelId;
            return this;
        }

        /**
         * No full-screen intent is attached here; only the high-priority flag is set.
         */
        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            d(Notification.FLAG_HIGH_PRIORITY, highPriority);
            return this;
        }

        public Notification build() {
            return a();
        }
    }
}
