// Stand-in for the support library's notification builder under the name the app's code uses
// (no served package holds it): each call hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class af {
    private final Notification.Builder builder;

    public af(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public af a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public af a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public af b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Auto-cancel. */
    public af a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Defaults (sound, vibration, lights). */
    public af b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public af a(ad style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Content intent. */
    public af a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public af a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
