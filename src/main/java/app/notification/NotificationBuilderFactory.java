/*
 * Wraps the Notification.Builder constructor that takes a context and a notification channel id.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderFactory {
    /**
     * This constructor overload exists only from Android API 26, so callers must run at that level
     * or higher.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
