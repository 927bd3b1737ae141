/*
 * Starts the privacy-policy activity with the extras the main list passes. It then checks that its
 * WebView loaded a page from the app's assets, that this page exists and has the policy heading,
 * that the banner area stays hidden even with ad_enabled, and that the up button finishes the
 * activity.
 */
package com.common.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void showsTheAppsPolicyPageWithUpAndNoBannerArea() throws Exception {
        // the extras of MainActivity's "Privacy policy" item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class);
        intent.putExtra("ad_enabled", true);
        intent.putExtra("banner_ad_unit_id", "banner");
        intent.putExtra("app", 3007);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // Lets any posted page load or banner setup run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowWebView records the last URL given to loadUrl; nothing is fetched.
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy_arumcomms_systeminfo.html", url);
        try (InputStream page = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }
        // The banner container is hidden even though ad_enabled is true and a banner unit id is
        // given.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // A fake menu item with android.R.id.home stands in for a tap on the action bar's up
        // arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
