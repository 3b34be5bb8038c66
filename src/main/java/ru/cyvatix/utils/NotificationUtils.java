/*
 * Hands out increasing notification ids from a counter in shared preferences and shows or cancels
 * notifications through the shared notification manager.
 */
package ru.cyvatix.utils;

import android.app.Notification;
import android.content.SharedPreferences;

import ru.cyvatix.dependencies.CyvatixDependencies;

public class NotificationUtils {

    public static int retrieveNextNotificationId() {
        final SharedPreferences sharedPreferences = CyvatixDependencies.Companion.get().sharedPreferences();
        int id = sharedPreferences.getInt("last_notification_id", 0);
        id++;
        // apply saves asynchronously; the first id handed out is 1.
        sharedPreferences.edit().putInt("last_notification_id", id).apply();
        return id;
    }

    public static void dismissNotification(int id) {
        // Id 0 is treated as no notification and skipped.
        if (id != 0) {
            CyvatixDependencies.Companion.get().notificationManager().cancel(id);
        }
    }

    public static void notify(int id, Notification notification){
        CyvatixDependencies.Companion.get().notificationManager().notify(id, notification);
    }
}
