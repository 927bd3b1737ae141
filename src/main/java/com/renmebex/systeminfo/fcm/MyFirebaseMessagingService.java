/*
 * Receives Firebase Cloud Messaging pushes and turns data messages that carry a topic_action into
 * a silent local notification that opens CmpMainActivity. A message is acted on only when its
 * pkg_name equals this app's package name. The action picks the title and body text, and the
 * hourly variants are also gated by the local clock. Notification payload bodies and refreshed
 * tokens are only logged.
 */
package com.renmebex.systeminfo.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;


import com.renmebex.systeminfo.R;
import com.common.ad.cmp.CmpMainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Calendar;
import java.util.Map;

import notification.NotificationChannelFactory;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;


public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Runs for each incoming data message. The labeled block lets every case that shows nothing
     * fall through to the notification-body log at the end instead of returning.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessaging", "From: " + remoteMessage.getFrom());
        Map<String, String> dataMap = remoteMessage.getData();
        showNotification:
        {
            if (dataMap.size() > 0) {
                Log.d("FirebaseMessaging", "Message data payload: " + remoteMessage.getData());
                // An empty data map, or one without topic_action, goes straight to the body log.
                if (dataMap.containsKey("topic_action")) {
                    String pkgName = dataMap.get("pkg_name");
                    // A missing pkg_name gives null, which never equals the package name, so the
                    // message is dropped. Unlike the breaks below, this return also skips the body
                    // log.
                    if (!getPackageName().equals(pkgName)) {
                        return;
                    }
                    String topicAction = dataMap.get("topic_action");
                    // Each _hourly action shares the title and text of its plain counterpart. For
                    // example, mainline_hourly and mainline both produce the update-check title
                    // and the mainline text.
                    boolean hourly = "playservices_hourly".equals(topicAction) || "mainline_hourly".equals(topicAction) || "summary_hourly".equals(topicAction);
                    String title;
                    if (!hourly) {
                        if ("playservices".equals(topicAction) || "mainline".equals(topicAction)) {
                            title = getString(R.string.notification_title_check_update);
                        } else if ("summary".equals(topicAction)) {
                            title = getString(R.string.app_name_sysinfo);
                        } else {
                            // Any action outside the six known names shows nothing.
                            break showNotification;
                        }
                    } else {
                        if ("summary_hourly".equals(topicAction)) {
                            title = getString(R.string.app_name_sysinfo);
                        } else {
                            title = getString(R.string.notification_title_check_update);
                        }
                        // Hourly topics only notify during the 15:00 hour
                        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != 15) {
                            // Calendar uses the device's default time zone. So summary_hourly
                            // received at 15:40 local time notifies, and one received at 16:05
                            // does not.
                            break showNotification;
                        }
                    }
                    String content;
                    if ("playservices".equals(topicAction) || "playservices_hourly".equals(topicAction)) {
                        content = getString(R.string.notification_topic_playservices_hourly);
                    } else if ("mainline".equals(topicAction) || "mainline_hourly".equals(topicAction)) {
                        content = getString(R.string.notification_topic_mainline_hourly);
                    } else if ("summary".equals(topicAction) || "summary_hourly".equals(topicAction)) {
                        content = getString(R.string.notification_topic_summary_hourly);
                    } else {
                        content = "";
                    }
                    // CLEAR_TOP brings an existing CmpMainActivity forward by clearing the
                    // activities above it. The action is passed on as the topic_action extra.
                    Intent intent = new Intent(this, CmpMainActivity.class);
                    intent.putExtra("topic_action", topicAction);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE keeps its
                    // contents from being altered by whoever sends it.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    String channelId = getString(R.string.default_notification_channel_id);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
                    builder.setSmallIcon(R.drawable.ic_notification_24);
                    builder.setContentTitle(title);
                    builder.setContentText(content);
                    builder.setAutoCancel(true);
                    // Silent suppresses sound and vibration even at maximum priority. On Android 8
                    // and later, the channel's importance, not this priority, governs how the
                    // notification is shown.
                    builder.setSilent(true);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setContentIntent(contentIntent);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Channels exist only from Android 8. Creating a channel whose ID already
                    // exists adds no duplicate, so doing it on every message is allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel(channelId));
                    }
                    // The fixed ID 0 makes each new notification replace the previous one instead
                    // of stacking.
                    notificationManager.notify(0, builder.build());
                }
            }
        }
        // Reached after any break above, and for messages with no data.
        if (remoteMessage.getNotification() != null) {
            StringBuilder stringBuilder = new StringBuilder("Message Notification Body: ");
            Log.d("FirebaseMessaging", stringBuilder.append(remoteMessage.getNotification().getBody()).toString());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The refreshed token is only logged here.
        Log.d("FirebaseMessaging", "Refreshed token: " + token);
    }
}
