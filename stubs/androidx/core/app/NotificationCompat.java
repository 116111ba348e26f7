// Stand-in for AndroidX's NotificationCompat (AndroidX comes only as an AAR here): the constants
// and the Builder chain the FCM service and LocalUtils call, built into an
// android.app.Notification by build().
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int VISIBILITY_PRIVATE = 0;

    public static class Builder {
        private final Context context;
        private final Notification notification = new Notification();
        private CharSequence contentTitle;
        private CharSequence contentText;
        private PendingIntent contentIntent;
        private Bitmap largeIcon;
        private int priority;
        private int visibility;
        private String category;
        private String channelId;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /**
         * Null-safe; cuts text to 5120 characters.
         */
        private static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        private void setFlag(int flag, boolean on) {
            notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setDefaults(int defaults) {
            notification.defaults = defaults;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        public Builder setSound(Uri sound) {
            notification.sound = sound;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * No full-screen intent is attached here; only the high-priority flag is set.
         */
        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            // AndroidX also keeps the intent as the notification's fullScreenIntent; this stub
            // drops it.
            setFlag(Notification.FLAG_HIGH_PRIORITY, highPriority);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            // Unlike AndroidX, which sets category and visibility only on API levels that have
            // them, this stub calls both setters at every level, and Notification.Builder has
            // those setters only from API 21.
            builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                    .setLargeIcon(largeIcon).setPriority(priority).setVisibility(visibility).setCategory(category).setSound(notification.sound)
                    .setDefaults(notification.defaults).setWhen(notification.when);
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }
}
