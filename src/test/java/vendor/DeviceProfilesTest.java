/*
 * Checks DeviceProfiles.forManufacturer and the DeviceProfile it returns. A known maker gets a
 * profile that reports which API levels it supports. The profile starts a level-specific updater
 * screen, either by component or, for google, by settings action, and starts nothing for an
 * unsupported level. Each launch is read back from the application's started-activity queue.
 */
package vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.DeviceProfile;

@RunWith(RobolectricTestRunner.class)
public class DeviceProfilesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches for the given API level and reads what was started. It returns the component as a
     * short string, or the intent's action when there is no component, or null when nothing was
     * started.
     */
    private String launched(DeviceProfile profile, int api) {
        profile.launchUpdater(app, api);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getAction();
    }

    @Test
    public void aManufacturerAndApiLevelWithAProfileOpenItsUpdater() {
        DeviceProfile samsung = DeviceProfiles.forManufacturer("samsung");
        assertTrue(samsung.isSupportedMode(34));
        // Samsung's target depends on the level: level 34 opens the "Launch" activity, and level
        // 28 opens a different one further down.
        assertEquals("com.android.settings/.Settings$SoftwareUpdateSettingLaunchActivity", launched(samsung, 34));
        assertEquals("com.motorola.ccc.ota/.ui.SettingsActivity", launched(DeviceProfiles.forManufacturer("motorola"), 33));
        assertEquals("com.lge.lgdmsclient/.ui.DmFotaMenu", launched(DeviceProfiles.forManufacturer("lge"), 28));
        assertEquals("com.oplus.ota/com.oplus.otaui.activity.EntryActivity", launched(DeviceProfiles.forManufacturer("oppo"), 34));
        // Google's profile starts the system update settings action rather than a named component.
        assertEquals("android.settings.SYSTEM_UPDATE_SETTINGS", launched(DeviceProfiles.forManufacturer("google"), 35));
        // each level a launcher opens an updater for counts as supported
        assertTrue(samsung.isSupportedMode(28));
        assertEquals("com.android.settings/.Settings$SoftwareUpdateSettingActivity", launched(samsung, 28));
        DeviceProfile realme = DeviceProfiles.forManufacturer("realme");
        assertTrue(realme.isSupportedMode(30));
        assertEquals("com.oppo.ota/com.oppo.otaui.activity.EntryActivity", launched(realme, 30));
        assertTrue(DeviceProfiles.forManufacturer("oppo").isSupportedMode(34));
        assertTrue(DeviceProfiles.forManufacturer("sony").isSupportedMode(35));
    }

    @Test
    public void noProfileOrAnUnservedApiLevelOffersNoUpdate() {
        // An unknown maker has no profile at all, so callers must handle null.
        assertNull(DeviceProfiles.forManufacturer("unknown-maker"));
        DeviceProfile samsung = DeviceProfiles.forManufacturer("samsung");
        // Level 31 falls outside Samsung's supported levels, and launchUpdater then starts
        // nothing.
        assertFalse(samsung.isSupportedMode(31));
        assertNull(launched(samsung, 31));
        assertFalse(DeviceProfiles.forManufacturer("realme").isSupportedMode(29));
        // the settings entry opens the updater whatever the level
        samsung.openUpdaterSettings(app);
        // The settings entry opens the same activity as the level-34 launch.
        assertEquals("com.android.settings/.Settings$SoftwareUpdateSettingLaunchActivity",
                shadowOf(app).getNextStartedActivity().getComponent().flattenToShortString());
    }
}
