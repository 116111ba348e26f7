// Stand-in for AndroidX's compat notification builder (AndroidX comes only as an AAR here):
// the fields and methods LocalUtils sets, built into an android.app.Notification by a().
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class d0_2 {
    private final Context context;
    private Bitmap largeIcon;
    public Notification t = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public int q;
    public String n;
    public String r;

    public d0_2(Context context, String channelId) {
        this.context = context;
        this.r = channelId;
    }

    /**
     * Null-safe; cuts text to 5120 characters.
     */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(int defaults) {
        t.defaults = defaults;
    }

    public void d(int flag, boolean on) {
        t.flags = on ? t.flags | flag : t.flags & ~flag;
    }

    public void e(Bitmap icon) {
        largeIcon = icon;
    }

    public void f(Uri sound) {
        t.sound = sound;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, r) : new Notification.Builder(context);
        builder.setSmallIcon(t.icon).setContentTitle(e).setContentText(f).setContentIntent(g).setLargeIcon(largeIcon)
                .setPriority(j).setVisibility(q).setCategory(n).setSound(t.sound).setDefaults(t.defaults).setWhen(t.when);
        Notification notification = builder.build();
        notification.flags |= t.flags;
        return notification;
    }
}
