/*
 * Drives SummaryActivity through a Robolectric ActivityController and checks the summary screen's
 * values, battery rows, clock rows, refresh cycle and every button. Before each test, the androidx
 * startup provider is set up, Wi-Fi is declared as a system feature and memory is set to 8 GB with
 * 2 GB free. After each test the static flags the tests change are restored. Rows are read from
 * the fragment's PreferenceScreen by title, while buttons are found by walking the window's views
 * for shown TextViews. The window is very tall so that every row is laid out and can be found.
 * Each tap is checked by reading the next started intent or the fragment now in the container.
 */
package com.renmebex.systeminfo.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.renmebex.mainlineupdater.modules.ModuleLicensesActivity;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.GaugeView;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;
import com.renmebex.systeminfo.system.android.LocaleFragment;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.gpu.GpuInfo;
import app.gpu.HardwareInfo;
import billing.AppAdsController;
import ipecho.IpEchoServer;
import util.ShellUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class SummaryActivityTest {
    /**
     * The application context; system services and sticky broadcasts go through it.
     */
    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by start(), so every helper that uses it requires start() first.
     */
    public ActivityController<SummaryActivity> controller;

    @Before
    public void device() {
        // as at launch: the startup provider starts the app's process lifecycle
        Robolectric.setupContentProvider(InitializationProvider.class, "com.renmebex.systeminfo.androidx-startup");
        // Declares Wi-Fi support in the shadow package manager, so feature checks for it succeed.
        FeatureInfo wifi = new FeatureInfo();
        wifi.name = "android.hardware.wifi";
        shadowOf(context.getPackageManager()).addSystemAvailableFeature(wifi);
        // With 8 GB total and 2 GB free, the default is 6 GB used, 75%, which the first test's
        // gauge assertions rely on.
        memory(8_000_000_000L, 2_000_000_000L);
    }

    @After
    public void reset() {
        // These static flags outlive a test within the same JVM, so they are put back: ads
        // enabled, and GPU details read again next time.
        AppAdsController.disabled = false;
        HardwareInfo.initialized = false;
    }

    /**
     * Installs memory figures in the shadow ActivityManager; each later refresh reads the last
     * figures set.
     */
    public void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    public SummaryFragment start() {
        // setup() runs the activity through create, start and resume, and idle() then runs the
        // work it posted, so the rows are filled before tests read them.
        controller = Robolectric.buildActivity(SummaryActivity.class).setup();
        idle();
        return summary();
    }

    public SummaryFragment summary() {
        return (SummaryFragment) current();
    }

    public Fragment current() {
        // Whatever fragment is in the container right now; this changes as buttons open other
        // screens and back() returns.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs what is due, and a few frames so that changed rows are laid out again. */
    public static void idle() {
        // idleFor runs delayed tasks due within 100 ms, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The value of the first visible row with this title, or null. */
    public static String row(SummaryFragment summary, String title) {
        PreferenceScreen screen = summary.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference row = screen.getPreference(i);
            // Hidden rows are skipped, so a row that exists but is hidden counts as absent; a null
            // summary comes back as the string "null".
            if (row.isVisible() && title.equals(String.valueOf(row.getTitle()))) return String.valueOf(row.getSummary());
        }
        return null;
    }

    /**
     * Depth-first walk that collects shown TextViews whose text matches exactly, in view order.
     */
    public static void views(View view, String text, List<View> into) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), text, into);
        }
    }

    /** Clicks the button showing text; with a row title, the one in that row. */
    public void tap(String rowTitle, String text) {
        List<View> titles = new ArrayList<>();
        View root = controller.get().getWindow().getDecorView();
        // Without a row title the whole decor view is searched.
        if (rowTitle == null) titles.add(root);
        else views(root, rowTitle, titles);
        List<View> found = new ArrayList<>();
        // With a title, only each matching title's parent is searched, so a button with the same
        // label in another row is not picked. found.get(0) throws if nothing matches.
        for (View title : titles) views(rowTitle == null ? title : (View) title.getParent(), text, found);
        found.get(0).performClick();
        idle();
    }

    public String opened() {
        // getNextStartedActivity consumes the intent, so each tap pairs with one opened() call; if
        // the tap started nothing, the intent is null and this throws.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
        // An "extra_source" extra is appended after a space, so the same activity opened for
        // different lists reads as "... 0", "... 1" and so on.
        return intent.hasExtra("extra_source") ? target + " " + intent.getIntExtra("extra_source", -1) : target;
    }

    public void back() {
        // Back goes through the dispatcher, so a fragment on the back stack is popped the way a
        // user's back press would pop it.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    @Test
    public void showsThisMachinesValuesInEverySection() throws Exception {
        int port = Uri.parse(context.getString(R.string.ip_lookup_base_url)).getPort();
        HttpServer server = null;
        try {
            // As in the network test, a BindException leaves server null, so an already-running
            // server on that port is used and left running.
            server = IpEchoServer.start(port);
        } catch (BindException alreadyRunning) {
            // the README's echo server is up on that port
        }
        try {
            SummaryFragment summary = start();
            assertEquals("Summary", controller.get().getSupportActionBar().getTitle());
            // The banner area exists in the layout but holds no views here.
            assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.ad_container)).getChildCount());
            // at a glance
            assertEquals(Build.VERSION.RELEASE + " (API 35)", summary.atAGlance.androidVersion);
            assertEquals("8.0 GB", summary.atAGlance.totalRam);
            // 6 GB used of 8 GB gives 0.75, captioned as used memory and shown as 75%.
            assertEquals(0.75f, summary.atAGlance.ramGauge.value, 0.001f);
            assertEquals("6.0 GB used", summary.atAGlance.ramGauge.captionText);
            assertEquals("75%", summary.atAGlance.ramGauge.valueText);
            // the sections
            assertEquals("35", row(summary, "API level"));
            // The tests run on a desktop JVM, so these values come from that JVM and that
            // machine's uname.
            assertEquals(System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"), row(summary, "Java VM"));
            assertTrue(row(summary, "SQLite version").matches("3\\.\\d+\\.\\d+"));
            assertEquals(ShellUtils.execCommand("uname -m"), row(summary, "Architecture"));
            assertEquals(System.getProperty("os.version"), row(summary, "Release"));
            assertEquals(ShellUtils.execCommand("uname -v"), row(summary, "Version"));
            assertEquals("false", row(summary, "Root access"));
            assertTrue(row(summary, "Alarms").endsWith("/Alarms"));
            assertEquals(String.valueOf(HardwareInfo.getCpuCount()), row(summary, "Cores"));
            assertEquals(Build.MODEL, row(summary, "Model"));
            assertEquals("2.0 GB free of 8.0 GB", row(summary, "Available memory"));
            assertEquals(0.75f, summary.availableMemory.progress, 0.001f);
            // The address rows fill from the lookup answer, so they are polled for up to about 5
            // s.
            for (int i = 0; i < 250 && "".equals(row(summary, "IPv4")); i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("127.0.0.1", row(summary, "IPv4"));
            assertEquals("Not detected", row(summary, "IPv6"));
        } finally {
            if (server != null) server.stop(0);
        }
    }

    @Test
    public void noBannerAreaWhenAdsAreOff() {
        // Set before start() so the activity sees ads as off when it builds the banner area;
        // reset() clears it.
        AppAdsController.disabled = true;
        start();
        assertEquals(View.GONE, controller.get().findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void aStickyBatteryIntentShowsInTheBatteryRowsAndGauge() {
        // The intent is sticky and sent before start(), so registering for battery changes hands
        // it to the screen at once.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_CYCLE_COUNT, 120)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        SummaryFragment summary = start();
        assertEquals("Good", row(summary, "Health"));
        assertEquals("57%", row(summary, "Level"));
        assertEquals("Charging", row(summary, "Status"));
        assertEquals("AC charger", row(summary, "Power source"));
        // The temperature extra is in tenths of a degree: 315 becomes 31.5 °C.
        assertEquals("31.5 °C", row(summary, "Temperature"));
        assertEquals("120", row(summary, "Charge cycles"));
        assertEquals("Li-ion", row(summary, "Technology"));
        GaugeView gauge = summary.atAGlance.batteryGauge;
        assertEquals("57%", gauge.valueText);
        assertEquals("Charging", gauge.captionText);
    }

    @Test
    public void eachSmallButtonOpensItsScreenAndBackReturns() {
        start();
        tap(null, "Apps");
        assertEquals(AppsActivity.class.getName(), opened());
        tap(null, "Codecs");
        assertEquals(CodecListActivity.class.getName(), opened());
        tap(null, "Android system properties");
        // The same list activity serves three lists, told apart by the extra_source value 0, 1 or
        // 2.
        assertEquals(KeyValueListActivity.class.getName() + " 0", opened());
        tap(null, "System properties");
        assertEquals(KeyValueListActivity.class.getName() + " 1", opened());
        tap(null, "Environment variables");
        assertEquals(KeyValueListActivity.class.getName() + " 2", opened());
        tap(null, "Mount developers info");
        assertTrue(current() instanceof MountDeveloperInfoFragment);
        // These two buttons swap fragments in place, so back() must bring the summary back before
        // the next button can be found.
        back();
        tap(null, "Sensors");
        assertTrue(current() instanceof SensorListFragment);
        back();
        assertTrue(current() instanceof SummaryFragment);
    }

    @Test
    public void eachItemButtonOpensItsPage() {
        start();
        // Several rows share button labels, so the row title picks which row's button is clicked.
        tap("Google Play services", "Release notes");
        assertEquals("android.intent.action.VIEW https://developers.google.com/android/guides/releases", opened());
        tap("Google Play services", "Check update");
        assertEquals("android.intent.action.VIEW market://details?id=com.google.android.gms", opened());
        tap("Android System WebView", "Check update");
        assertEquals("android.intent.action.VIEW market://details?id=com.google.android.webview", opened());
        tap("Google Play system update", "More info");
        assertEquals(ModuleLicensesActivity.class.getName(), opened());
        tap("Google Play system update", "Check update");
        assertEquals("com.google.android.finsky.systemupdateactivity.SettingsSecurityEntryPoint", opened());
        tap("Language", "More info");
        assertTrue(current() instanceof LocaleFragment);
        back();
        tap("Android version", "History");
        assertTrue(current() instanceof VersionListFragment);
    }

    @Test
    public void withAVendorProfileTheVersionRowOffersItsUpdater() {
        // With this manufacturer set, the version row gains a "Check update" button that opens the
        // vendor's settings activity.
        ShadowBuild.setManufacturer("Samsung");
        start();
        tap("Android version", "Check update");
        assertEquals("com.android.settings.Settings$SoftwareUpdateSettingLaunchActivity", opened());
        tap("Android version", "History");
        assertTrue(current() instanceof VersionListFragment);
    }

    @Test
    public void kernelRowsShowTheirOwnValues() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3600));
        // Deep sleep advances elapsed time but not uptime: 3600 + 1800 s = 1:30:00 since boot,
        // 1:00:00 awake, and the 30:00 difference shown as deep sleep.
        ShadowSystemClock.simulateDeepSleep(Duration.ofSeconds(1800));
        SummaryFragment summary = start();
        assertEquals(ShellUtils.execCommand("uname -m"), row(summary, "Architecture"));
        assertEquals(ShellUtils.execCommand("uname -r"), row(summary, "Release"));
        assertEquals(ShellUtils.execCommand("uname -v"), row(summary, "Version"));
        assertEquals("1:30:00", row(summary, "System uptime"));
        assertEquals("1:00:00", row(summary, "Awake time"));
        assertEquals("30:00", row(summary, "Deep sleep time"));
    }

    @Test
    public void theValuesRefreshEverySecondWhileShown() {
        // GPU details read before: the view model gets them at once, as it is built
        HardwareInfo.cachedInfo = new GpuInfo("Renderer", "Test GPU", "OpenGL ES 3.2", 300);
        // With the cache filled and the flag set, GPU details come from the cache and are not read
        // through GL.
        HardwareInfo.initialized = true;
        SummaryFragment summary = start();
        memory(8_000_000_000L, 6_000_000_000L);
        // The clock moves 61 s, and one second of looper time runs a refresh tick that reads the
        // new memory: 6 GB free of 8 is 25% used.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("6.0 GB free of 8.0 GB", row(summary, "Available memory"));
        assertEquals("25%", summary.atAGlance.ramGauge.valueText);
        assertTrue(row(summary, "System uptime").startsWith("01:0"));
        // the GPU details stay once read
        assertEquals("Test GPU", row(summary, "GPU vendor"));

        // While paused, three seconds of idling leave the row at its old value even though memory
        // changed, so refreshing stops when the screen is not resumed.
        controller.pause();
        memory(8_000_000_000L, 4_000_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("6.0 GB free of 8.0 GB", row(summary, "Available memory"));
    }
}
