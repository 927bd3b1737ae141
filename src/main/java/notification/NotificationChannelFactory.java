package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel push notifications are posted on (API 26+), named after its id.
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
    }
}
