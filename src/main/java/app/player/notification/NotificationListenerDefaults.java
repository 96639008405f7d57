/*
 * Static, empty versions of the notification listener callbacks. Each takes the listener as its
 * first argument and ignores every argument, so calling one has no effect.
 */
package app.player.notification;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationListenerDefaults {
    /**
     * Deprecated overload that lacks the flag telling whether the user dismissed the notification.
     */
    @Deprecated
    public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener notificationListener, int notificationId) {
    }

    public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener notificationListener, int notificationId, boolean dismissedByUser) {
    }

    public static void onNotificationPosted(PlayerNotificationManager.NotificationListener notificationListener, int notificationId, Notification notification, boolean ongoing) {
    }

    /**
     * Deprecated start callback, which also does nothing.
     */
    @Deprecated
    public static void onNotificationStarted(PlayerNotificationManager.NotificationListener notificationListener, int notificationId, Notification notification) {
    }

}
