/*
 * Exercises the find-by-package-name screen under Robolectric from end to end. A fake package is
 * registered through AppInfoActivityTest.install, and the screen is opened from the apps list's
 * menu item. The test then sends an empty query, an unknown name and a known name, in that order.
 * Each step reads the next started activity or the latest toast, so the later assertions depend on
 * the earlier steps having consumed those first.
 */
package com.renmebex.systeminfo.system.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindByPkgnameActivityTest {
    @Test
    public void findsAnInstalledPackageAndRefusesAnUnknownOne() throws Exception {
        // Registers the one package the later lookup must find; "com.example.nothing" is left
        // unregistered on purpose.
        AppInfoActivityTest.install("com.example.zeta", "Zeta Notes", 3000L, 300, true);
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        shadowOf(apps).clickMenuItem(R.id.action_find_by_pkgname);
        Intent opened = shadowOf(apps).getNextStartedActivity();
        assertEquals(FindByPkgnameActivity.class.getName(), opened.getComponent().getClassName());
        FindByPkgnameActivity activity = Robolectric.buildActivity(FindByPkgnameActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Find by package name", activity.getSupportActionBar().getTitle().toString());

        // A click with the input still empty starts nothing and shows no toast, so an empty query
        // is dropped without any message.
        activity.findButton.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, ShadowToast.getLatestToast());

        // An unknown name gives the "Package not found" toast and starts no activity.
        activity.pkgnameInput.setText("com.example.nothing");
        activity.findButton.performClick();
        assertEquals("Package not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.pkgnameInput.setText("com.example.zeta");
        // The keyboard's Done action does the same work as the button. The known package opens
        // AppInfoActivity with its name in the "pkg_name" extra.
        activity.pkgnameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.zeta", next.getStringExtra("pkg_name"));

        // The clear button empties the input field.
        activity.clearButton.performClick();
        assertEquals("", activity.pkgnameInput.getText().toString());
    }
}
