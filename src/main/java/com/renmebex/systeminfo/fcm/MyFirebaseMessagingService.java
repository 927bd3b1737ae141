package com.renmebex.systeminfo.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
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


/**
 * Posts a notification only for data messages that carry "topic_action" and name this package in
 * "pkg_name"; every other message only gets logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

@Override
public final void onMessageReceived(RemoteMessage remoteMessage) {
Log.d("FirebaseMessaging", "From: " + remoteMessage.getFrom());
Map dataMap = remoteMessage.getData();
showNotification:
{
// An empty data map skips the notification logic and goes straight to the notification-body
// logging below.
if (dataMap.size() > 0) {
Log.d("FirebaseMessaging", "Message data payload: " + remoteMessage.getData());
if (dataMap.containsKey("topic_action")) {
String pkgName = (String) dataMap.get("pkg_name");
// A missing "pkg_name" also fails this check, because equals(null) is false. The early return
// skips the body logging as well.
if (!getPackageName().equals(pkgName)) {
return;
}
String topicAction = (String) dataMap.get("topic_action");
// Each *_hourly action uses the same title and content as its plain counterpart, but is held back
// by the hour check below.
boolean hourly = "playservices_hourly".equals(topicAction) || "mainline_hourly".equals(topicAction) || "summary_hourly".equals(topicAction);
String string;
if (!hourly) {
if ("playservices".equals(topicAction) || "mainline".equals(topicAction)) {
string = getString(R.string.notification_title_check_update);
} else if ("summary".equals(topicAction)) {
getString(R.string.app_name_sysinfo);
string = getString(R.string.app_name_sysinfo);
} else {
// An unrecognised action posts nothing but still reaches the body logging.
break showNotification;
}
} else {
if ("summary_hourly".equals(topicAction)) {
getString(R.string.app_name_sysinfo);
string = getString(R.string.app_name_sysinfo);
} else {
string = getString(R.string.notification_title_check_update);
}
// Hourly topics only notify during the 15:00 hour
if (Calendar.getInstance().get(11) != 15) {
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
Intent intent = new Intent(this, CmpMainActivity.class);
// CmpMainActivity receives the topic action as an extra.
intent.putExtra("topic_action", topicAction);
intent.addFlags(67108864);
PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1140850688);
String channelId = getString(R.string.default_notification_channel_id);
NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
builder.setSmallIcon(R.drawable.ic_notification_24);
builder.setContentTitle(string);
builder.setContentText(content);
builder.setAutoCancel(true);
builder.setSilent(true);
builder.setPriority(NotificationCompat.PRIORITY_MAX);
builder.setContentIntent(activity);
NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
if (Build.VERSION.SDK_INT >= 26) {
// Channels exist only from API 26, and the channel is created before notify. Creating it again on
// every message is allowed.
notificationManager.createNotificationChannel(NotificationChannelFactory.createChannel(channelId));
}
// The fixed id 0 makes each new notification replace the previous one instead of stacking.
notificationManager.notify(0, builder.build());
}
}
}
if (remoteMessage.getNotification() != null) {
StringBuilder stringBuilder = new StringBuilder("Message Notification Body: ");
Log.d("FirebaseMessaging", stringBuilder.append(remoteMessage.getNotification().getBody()).toString());
}
}

@Override
public final void onNewToken(String s) {
// The token is only logged here. It is neither stored nor sent.
Log.d("FirebaseMessaging", "Refreshed token: " + s);
}
}
