package topics;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push topics MainActivity (un)subscribes: messages sent to a subscribed topic reach
 * fcm.MyFirebaseMessagingService.
 */
public final class PushTopics {
    private PushTopics() {
    }

    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
