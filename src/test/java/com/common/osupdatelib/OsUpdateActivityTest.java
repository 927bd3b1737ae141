/*
 * With the device maker set to Samsung, checks that the OS-update preference screen shows that
 * maker in row 0 and reports support in row 2, and that row 2's click listener starts the Settings
 * software-update component.
 */
package com.common.osupdatelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class OsUpdateActivityTest {
    @Test
    public void updateRowOpensTheVendorUpdaterOfThisDevice() {
        // Set before the activity is built, because the screen's rows are filled during setup.
        ShadowBuild.setManufacturer("Samsung");
        OsUpdateActivity activity = Robolectric.buildActivity(OsUpdateActivity.class).setup().get();
        PreferenceScreen screen = activity.preferenceScreen;
        assertEquals("Samsung", screen.getPreference(0).getSummary());
        Preference update = screen.getPreference(2);
        assertEquals("This device supports OS update.", update.getSummary());
        // The listener is called directly rather than by tapping the row in a list view.
        update.getOnPreferenceClickListener().onPreferenceClick(update);
        // flattenToShortString writes the class relative to its package, hence the leading dot.
        assertEquals("com.android.settings/.Settings$SoftwareUpdateSettingLaunchActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().flattenToShortString());
    }
}
