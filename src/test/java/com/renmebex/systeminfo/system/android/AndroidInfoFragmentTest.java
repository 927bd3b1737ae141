/*
 * Opens the Android info screen in a ScreenHost and checks its rows, the buttons inside rows, and
 * the interstitial that can run before navigation. Navigation is seen in two ways. Fragment moves
 * are read from the container through current. Activity launches are read through opened, which
 * turns the next started intent into one comparable string. AppAdsController.disabled is a static
 * flag that one test sets, so unpaid resets it after every test.
 */
package com.renmebex.systeminfo.system.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renmebex.mainlineupdater.modules.ModuleLicensesActivity;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.ScreenHost;
import com.renmebex.systeminfo.system.android.versionhistory.VersionListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import billing.AppAdsController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class AndroidInfoFragmentTest {
    /** An interstitial that is ready: showing it ends at once in a dismissal. */
    public static class ReadyAd extends InterstitialAd {
        /**
         * Stored when the fragment registers its callback, so show can call it back at once.
         */
        public FullScreenContentCallback callback;
        /**
         * Counts calls to show, so a test can tell whether the ad ran before navigation.
         */
        public int shown;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
        /**
         * Dismisses at once, which lets the fragment go on to the page the tap asked for.
         */
        @Override public void show(Activity activity) { shown++; callback.onAdDismissedFullScreenContent(); }
    }

    @After
    public void unpaid() {
        // Static state outlives the test instance, so without this reset later tests would run
        // with ads off.
        AppAdsController.disabled = false;
    }

    private static Fragment current(ScreenHost host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Explicit intents compare by target class name. Implicit ones compare as action, a space,
     * then the data URI, for example android.intent.action.VIEW followed by a market URI.
     */
    private static String opened(ScreenHost host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void showsTheRowsAndHistoryOpensTheVersionList() {
        ScreenHost host = ScreenHost.show(new AndroidInfoFragment());
        List<String> texts = host.texts();
        assertEquals(Build.VERSION.RELEASE, texts.get(texts.indexOf("Android version") + 1));
        // The expected 35 and Android 15 assume the runtime SDK the tests run under.
        assertEquals("35", texts.get(texts.indexOf("API level") + 1));
        assertEquals("Android 15", texts.get(texts.indexOf("Codename") + 1));
        assertTrue(texts.containsAll(List.of("Security patch level", "Google Play services", "Android System WebView",
                "Google Play system update", "Country", "Language", "Time zone ID", "OpenGL ES version")));
        // no vendor profile for this device: the version row has no Check update button
        assertEquals("History", texts.get(texts.indexOf("Android version") + 2));
        // Android version, then History, then API level with nothing between them shows that no
        // button was added to the version row.
        assertEquals("API level", texts.get(texts.indexOf("Android version") + 3));

        host.tap("History");
        assertTrue(current(host) instanceof VersionListFragment);
        host.getOnBackPressedDispatcher().onBackPressed();
        // The pop is asynchronous, so the looper must idle before the container is read again.
        ScreenHost.idle();
        assertTrue(current(host) instanceof AndroidInfoFragment);
    }

    @Test
    public void eachButtonOpensItsPage() {
        ScreenHost host = ScreenHost.show(new AndroidInfoFragment());
        // tap with a row label and a button label presses that button inside that row, because
        // several rows have buttons with the same text.
        host.tap("Google Play services", "Release notes");
        assertEquals("android.intent.action.VIEW https://developers.google.com/android/guides/releases", opened(host));
        host.tap("Google Play services", "Check update");
        assertEquals("android.intent.action.VIEW market://details?id=com.google.android.gms", opened(host));
        host.tap("Android System WebView", "Check update");
        assertEquals("android.intent.action.VIEW market://details?id=com.google.android.webview", opened(host));
        host.tap("Google Play system update", "More info");
        assertEquals(ModuleLicensesActivity.class.getName(), opened(host));
        host.tap("Google Play system update", "Check update");
        // The system update button targets a named component rather than a URI, so opened returns
        // its class name.
        assertEquals("com.google.android.finsky.systemupdateactivity.SettingsSecurityEntryPoint", opened(host));
        host.tap("Language", "More info");
        assertTrue(current(host) instanceof LocaleFragment);
    }

    @Test
    public void checkUpdateShowsOnlyWithAProfileAndOpensTheVendorUpdater() {
        // The manufacturer override gives the device a vendor profile, and that profile is what
        // makes the version row show Check update.
        ShadowBuild.setManufacturer("Samsung");
        ScreenHost host = ScreenHost.show(new AndroidInfoFragment());
        host.tap("Android version", "Check update");
        assertEquals("com.android.settings.Settings$SoftwareUpdateSettingLaunchActivity", opened(host));
    }

    @Test
    public void aReadyAdShowsFirstUnlessAdsAreOff() {
        AndroidInfoFragment fragment = new AndroidInfoFragment();
        ScreenHost host = ScreenHost.show(fragment);
        ReadyAd ad = new ReadyAd();
        // Planted after show so it replaces any ad the fragment holds, making the next navigation
        // show this ready ad first.
        fragment.fullScreenAd.interstitialAd = ad;
        host.tap("Language", "More info");
        // One show, and the container still moved on, because the immediate dismissal lets
        // navigation continue.
        assertEquals(1, ad.shown);
        assertTrue(current(host) instanceof LocaleFragment);

        AppAdsController.disabled = true;
        host.getOnBackPressedDispatcher().onBackPressed();
        ScreenHost.idle();
        // Planted again so the disabled flag is the only thing that differs from the first tap.
        fragment.fullScreenAd.interstitialAd = ad;
        host.tap("Android version", "History");
        // shown stays at 1, so with ads off the tap navigated without showing the ad.
        assertEquals(1, ad.shown);
        assertTrue(current(host) instanceof VersionListFragment);
    }
}
