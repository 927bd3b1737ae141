/*
 * Robolectric tests that start MainActivity, with or without a topic_action extra, and drive it as
 * a user would: taps on visible text, menu clicks, back presses and new intents. Each check then
 * reads what followed, such as the fragment in R.id.fragment_container, the next started activity
 * intent, the latest toast, counters in the AppData preferences or the subscribed Firebase topics.
 * The static helpers do the driving: start builds and resumes the activity and drains the main
 * looper, texts and screen collect the visible text, and tap clicks the nearest clickable view
 * holding a text. After every test the active entitlements are reset to none.
 */
package com.renmebex.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import billing.AppAdsController;

import com.common.findmoreapps.AllAppActivity;
import com.common.privacypolicy.PrivacyPolicyActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renmebex.systeminfo.hardware.battery.BatteryFragment;
import com.renmebex.systeminfo.hardware.camera.CameraFragment;
import com.renmebex.systeminfo.hardware.hardwareinfo.HardwareInfoFragment;
import com.renmebex.systeminfo.hardware.network.NetworkFragment;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;
import com.renmebex.systeminfo.hardware.soc.SocFragment;
import com.renmebex.systeminfo.summary.SummaryActivity;
import com.renmebex.systeminfo.summary.SummaryFragment;
import com.renmebex.systeminfo.system.SystemFragment;
import com.renmebex.systeminfo.system.android.AndroidDeveloperInfoFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment;
import com.renmebex.systeminfo.system.kernel.KernelInfoFragment;
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;
import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The 4000dp height gives room for the whole main list to be laid out at once, so tap and screen
 * can find rows far down it by their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class MainActivityTest {
    /**
     * The AppData preferences file opened with mode 0 (private); the tests read SessionStartCount,
     * UnsubscribeCount and rc_initial_restore_done from it and seed UnsubscribeCount.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences appData = app.getSharedPreferences("AppData", 0);

    /**
     * Runs after each test: with no entitlements given, the test purchases state returns to
     * unpaid, and idling lets any work that change posts to the main looper finish before the next
     * test.
     */
    @After
    public void unpaid() {
        Purchases.setActiveEntitlementsForTest();
        idle();
    }

    /**
     * Runs every task already due on the main looper without moving its clock; tests call it after
     * each action so posted work, such as fragment transactions, has happened before they assert.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds MainActivity and runs it through create, start, resume and visible, then drains the
     * looper; pass null for a plain start, or a topic to act as if a notification opened the app.
     * The returned controller lets a test deliver new intents.
     */
    static ActivityController<MainActivity> start(String topic) {
        // a device lists its features (the Summary and developer info show them); Robolectric's lists none
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(new FeatureInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null topic leaves the extra out entirely rather than storing null.
        if (topic != null) intent.putExtra("topic_action", topic);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        shadowOf(controller.get()).clearNextStartedActivities(); // the notification permission request
        return controller;
    }

    /**
     * Returns whatever fragment currently sits in the main container, or null if none has been
     * added; the navigation checks compare its class.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Depth-first walk from view that adds each shown TextView (buttons and other TextView
     * subclasses count) to found, parents before children, and returns that same list. isShown is
     * false when the view or any ancestor is not visible, so hidden rows are skipped.
     */
    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView && view.isShown()) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Texts of all visible TextViews under the window's decor view in walk order, the toolbar
     * title included; tests use contains or containsAll on it, so order and extra texts do not
     * matter.
     */
    static List<String> screen(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) shown.add(view.getText().toString());
        return shown;
    }

    /** Clicks the row or button showing text, as a finger would. */
    static void tap(MainActivity activity, String text) {
        // Only the first match in walk order is clicked, so a text that appears twice reaches
        // whichever comes first.
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // contentEquals compares characters, so styled or spanned text still matches a plain
            // String.
            if (!text.contentEquals(view.getText())) continue;
            View target = view;
            while (!target.isClickable()) target = (View) target.getParent();
            // The loop above climbs from the label to its nearest clickable ancestor, since a
            // row's label need not be clickable itself while its row is; idling after the click
            // puts the result in place before tap returns.
            target.performClick();
            idle();
            return;
        }
        // Reached only when no visible TextView carries the text, so a missing or hidden row fails
        // the test at this point.
        throw new AssertionError(text + " not on screen");
    }

    /**
     * Builds a fresh menu on each call and runs both create and prepare, so the visibility it
     * reports matches the activity's current state; a menu built earlier keeps its old visibility.
     */
    static Menu menu(MainActivity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * True when the action bar shows the up arrow, read from the DISPLAY_HOME_AS_UP bit of its
     * display options.
     */
    static boolean upShown(MainActivity activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void theStartShowsTheListAndCountsTheSession() {
        MainActivity activity = start(null).get();
        assertTrue(shown(activity) instanceof MainFragment);
        assertTrue(screen(activity).containsAll(List.of("System Info", "Go Premium", "System", "Android info",
                "Environment variables", "Hardware", "SoC", "Network", "Summary", "Find more apps")));
        assertFalse(upShown(activity));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A first start counts one session.
        assertEquals(1, appData.getInt("SessionStartCount", 0));
        // The first start also marks the initial purchases restore as done and subscribes the
        // three hourly topics.
        assertTrue(appData.getBoolean("rc_initial_restore_done", false));
        assertTrue(FirebaseMessaging.getInstance().topics.containsAll(List.of("playservices_hourly", "mainline_hourly", "summary_hourly")));
        // Running the application's onCreate again raises the count to 2 without a new activity,
        // so the session is counted where the application starts.
        app.onCreate();
        assertEquals(2, appData.getInt("SessionStartCount", 0));
    }

    @Test
    public void theOldTopicsAreDroppedOnTheFirstTenStartsOnly() {
        // Seeded so this start is the tenth: the first start removes summary and raises the count
        // from 9 to 10; the second start, at 10, leaves the re-added topic alone and does not
        // count further.
        appData.edit().putInt("UnsubscribeCount", 9).commit();
        FirebaseMessaging.getInstance().subscribeToTopic("summary");
        start(null);
        assertFalse(FirebaseMessaging.getInstance().topics.contains("summary"));
        FirebaseMessaging.getInstance().subscribeToTopic("summary");
        start(null);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("summary"));
        assertEquals(10, appData.getInt("UnsubscribeCount", 0));
    }

    @Test
    public void eachRowOpensItsScreenAndBackReturns() {
        MainActivity activity = start(null).get();
        // rows and screens pair by index; each row opens its fragment in place with the up arrow,
        // and back returns to MainFragment with the arrow gone before the next row is tried.
        String[] rows = {"Android info", "Android developer info", "Kernel info", "Directory info", "Mounts",
                "SoC", "Hardware info", "Battery", "Sensors", "Camera", "Network"};
        Class<?>[] screens = {AndroidInfoFragment.class, AndroidDeveloperInfoFragment.class, KernelInfoFragment.class,
                DirectoryInfoFragment.class, MountDeveloperInfoFragment.class, SocFragment.class, HardwareInfoFragment.class,
                BatteryFragment.class, SensorListFragment.class, CameraFragment.class, NetworkFragment.class};
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            assertEquals(screens[i], shown(activity).getClass());
            assertTrue(upShown(activity));
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle();
            assertTrue(shown(activity) instanceof MainFragment);
            assertFalse(upShown(activity));
        }
        // These rows start activities instead; the last three all start KeyValueListActivity and
        // differ only in extra_source.
        String[] activityRows = {"Packages", "Codecs", "Android system properties", "System properties", "Environment variables"};
        Class<?>[] activities = {AppsActivity.class, CodecListActivity.class, KeyValueListActivity.class,
                KeyValueListActivity.class, KeyValueListActivity.class};
        for (int i = 0; i < activityRows.length; i++) {
            // The main list stays on screen after each start, so the next row can be tapped
            // without pressing back.
            tap(activity, activityRows[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(activities[i].getName(), started.getComponent().getClassName());
            // Indexes 2, 3 and 4 map to sources 0, 1 and 2: Android system properties 0, System
            // properties 1, Environment variables 2; -1 is the default if the extra is missing.
            if (i >= 2) assertEquals(i - 2, started.getIntExtra("extra_source", -1));
        }
    }

    @Test
    public void topicIntentsOpenTheirScreens() {
        // A topic at launch shows its screen in place of the list from the start.
        ActivityController<MainActivity> controller = start("summary");
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof SummaryFragment);

        // newIntent reaches the running activity; playservices opens Android info over the System
        // screen, so back lands on SystemFragment, not the main list.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("topic_action", "playservices"));
        idle();
        assertTrue(shown(activity) instanceof AndroidInfoFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof SystemFragment);

        // An unrecognised topic changes nothing and leaves the System screen in place.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("topic_action", "unknown"));
        idle();
        assertTrue(shown(activity) instanceof SystemFragment);
    }

    @Test
    public void premiumHidesTheHeroAndTheTwoMenuItems() {
        MainActivity activity = start(null).get();
        assertTrue(menu(activity).findItem(R.id.action_premium).isVisible());
        // Granting the premium entitlement updates the running activity without a restart: the
        // hero and the premium and restore items disappear and the ad container goes GONE, while
        // sharing stays.
        Purchases.setActiveEntitlementsForTest("premium");
        idle();
        assertFalse(screen(activity).contains("Go Premium"));
        Menu menu = menu(activity);
        assertFalse(menu.findItem(R.id.action_premium).isVisible());
        assertFalse(menu.findItem(R.id.action_restore_purchases).isVisible());
        assertTrue(menu.findItem(R.id.action_share_app).isVisible());
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        MainActivity activity = start(null).get();
        shadowOf(activity).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share title, a blank line, then the store page for this package.
        assertEquals(activity.getString(R.string.common_share_app_title)
                + "\n\nhttps://play.google.com/store/apps/details?id=com.renmebex.systeminfo", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppOpensTheStorePageOrSaysThereIsNoBrowser() {
        MainActivity activity = start(null).get();
        // The first click starts an intent whose data is a market: URI for this package.
        shadowOf(activity).clickMenuItem(R.id.action_rate_app);
        assertEquals("market://details?id=com.renmebex.systeminfo", shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes starting an intent with no matching activity throw, as on a
        // device with nothing to open the link, which drives the toast path.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate_app);
        assertEquals(activity.getString(R.string.common_web_browser_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensFromTheMenuAndFromThePill() {
        MainActivity activity = start(null).get();
        // The menu item and the Find more apps pill both start AllAppActivity but pass different
        // banner ad unit ids; the pill's intent also carries two native ids, even first, then odd.
        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        Intent fromMenu = shadowOf(activity).getNextStartedActivity();
        tap(activity, "Find more apps");
        Intent fromPill = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllAppActivity.class.getName(), fromMenu.getComponent().getClassName());
        assertEquals(activity.getString(R.string.admob_ad_unit_new_more_apps_menu_banner_id), fromMenu.getStringExtra("ad_unit_id"));
        assertEquals(AllAppActivity.class.getName(), fromPill.getComponent().getClassName());
        assertEquals(activity.getString(R.string.admob_ad_unit_new_more_apps_main_banner_id), fromPill.getStringExtra("ad_unit_id"));
        assertEquals(List.of(activity.getString(R.string.admob_ad_unit_more_apps_even_native_id),
                activity.getString(R.string.admob_ad_unit_more_apps_odd_native_id)), fromPill.getStringArrayListExtra("native_ad_unit_id_list"));
    }

    @Test
    public void privacyPolicyOpensTheAppsPage() {
        MainActivity activity = start(null).get();
        shadowOf(activity).clickMenuItem(R.id.action_privacy_policy);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        // The app extra must be exactly 3007; -1 is the default when it is missing.
        assertEquals(3007, started.getIntExtra("app", -1));
    }

    @Test
    public void premiumAndTheHeroOpenThePaywallHereWhichEndsUnpaid() {
        MainActivity activity = start(null).get();
        // Both entry points are tried in turn: the menu item, then the hero's Upgrade button.
        shadowOf(activity).clickMenuItem(R.id.action_premium);
        tap(activity, "Upgrade");
        // the hero's host keeps a billing manager: no separate paywall activity
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No purchase completes, so the static premium flag stays false and the hero is still
        // shown.
        assertFalse(AppAdsController.isPremium);
        assertTrue(screen(activity).contains("Go Premium"));
    }

    @Test
    public void restorePurchasesSaysWhatItFound() {
        MainActivity activity = start(null).get();
        // With the SDK set up and no entitlements, restoring finds nothing and shows the
        // no-purchase toast.
        shadowOf(activity).clickMenuItem(R.id.action_restore_purchases);
        idle();
        assertEquals(activity.getString(R.string.toast_restore_no_purchase), ShadowToast.getTextOfLatestToast());
        ReflectionHelpers.setStaticField(Purchases.class, "sharedInstance", null); // the SDK not configured
        // With the shared instance cleared, the restore fails and the failure toast is shown
        // instead.
        shadowOf(activity).clickMenuItem(R.id.action_restore_purchases);
        idle();
        assertEquals(activity.getString(R.string.toast_restore_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSummaryButtonOpensTheSummary() {
        MainActivity activity = start(null).get();
        // The Summary button starts SummaryActivity, unlike the summary topic, which shows
        // SummaryFragment inside this activity.
        tap(activity, "Summary");
        assertEquals(SummaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
