/*
 * Feeds MyFirebaseMessagingService data-message intents through a Robolectric service controller
 * and checks the notification it posts, its channel, and where opening it leads: first
 * CmpMainActivity, then MainActivity showing SummaryFragment. The hour gate for hourly topics is
 * tested by changing the JVM default time zone so the local clock reads a chosen hour. restoreZone
 * puts the original zone back after each test.
 */
package com.renmebex.systeminfo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.os.Looper;

import com.common.ad.cmp.CmpMainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renmebex.systeminfo.MainActivity;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.summary.SummaryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * The default zone captured when the test instance is created, before any hourIs call changes
     * it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A data message as the messaging SDK hands it to the service. */
    private void push(String topic, String pkg) {
        // The intent carries the topic and the target package as extras; create then startCommand
        // hands it to the service as the system would, with flags 0 and start id 1.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("topic_action", topic).putExtra("pkg_name", pkg);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** Makes the device's clock show the given hour, through its time zone. */
    private static void hourIs(int hour) {
        // Offset between the wanted hour and the current UTC hour, in 0..23: wanting 15 at 10 UTC
        // gives 5, and wanting 15 at 20 UTC gives floorMod(-5, 24) = 19.
        int offset = Math.floorMod(hour - Instant.now().atZone(ZoneOffset.UTC).getHour(), 24);
        // Offsets above 12 become negative, so 19 turns into -5 and the zone is GMT-5; %+d always
        // writes the sign, as in GMT+5 or GMT+0.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
    }

    @Test
    public void aPushPostsTheNotificationAndOpeningItShowsTheSummary() {
        // A summary push for this package posts notification id 0 with the hourly summary text,
        // and the default channel exists afterwards.
        push("summary", app.getPackageName());
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.app_name_sysinfo), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.notification_topic_summary_hourly), shadowOf(notification).getContentText());
        assertNotNull(notifications.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        // The content PendingIntent's saved intent targets CmpMainActivity first; that activity
        // starts MainActivity with the intent it forwards, and that intent opens the Summary
        // screen.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CmpMainActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(new FeatureInfo()); // the Summary lists them
        CmpMainActivity gate = Robolectric.buildActivity(CmpMainActivity.class, opened).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(gate).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SummaryFragment);
    }

    @Test
    public void hourlyTopicsNotifyOnlyDuringHour15AndOnlyForThisApp() {
        // At hour 16 the hourly topic posts nothing, and a push naming another package posts
        // nothing either.
        hourIs(16);
        push("summary_hourly", app.getPackageName());
        push("summary", "other.app");
        assertNull(shadowOf(notifications).getNotification(0));
        // Moving the clock to hour 15 lets the same hourly push through.
        hourIs(15);
        push("summary_hourly", app.getPackageName());
        assertEquals(app.getString(R.string.app_name_sysinfo), shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle());
    }
}
