package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import prefs.AppDataPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdClickGuardTest {
    // The guard keeps its clicks and blocks in AppData through AppDataPrefs, and bumps the block
    // count with each block.
    @Test
    public void thirdClickInAnHourBlocksAdsAndEachBlockBumpsTheCount() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(AdClickGuard.recordClick(app));
        assertFalse(AdClickGuard.recordClick(app));
        assertEquals(2, AdClickGuard.loadClickHistory(app).size());

        assertTrue(AdClickGuard.recordClick(app));
        assertTrue(AdClickGuard.isBlocked(app));
        assertTrue(AdClickGuard.loadClickHistory(app).isEmpty());
        assertEquals(1, AppDataPrefs.getInt(app, "ad_click_guard_block_count"));
        assertEquals(AdClickGuard.POLICY.blockCooldownMs, AppDataPrefs.getLong(app, "ad_click_guard_block_cooldown_ms"));

        AdClickGuard.startBlock(app, AdClickGuard.POLICY, 3);
        assertEquals(2, AppDataPrefs.getInt(app, "ad_click_guard_block_count"));
    }

    // A block began 30 hours ago by the wall clock and 2 hours ago by the boot clock.
    @Test
    public void theBootClockShortensNoBlockButAfterARebootTheWallClockCounts() {
        Context app = RuntimeEnvironment.getApplication();
        AdClickGuard.startBlock(app, AdClickGuard.POLICY, 3);
        AppDataPrefs.putLong(app, "ad_click_guard_block_start_wall", System.currentTimeMillis() - 30 * 3_600_000L);
        AppDataPrefs.putLong(app, "ad_click_guard_block_start_boot", SystemClock.elapsedRealtime() - 2 * 3_600_000L);
        // the same boot: the wall clock was moved forward, so 22 hours remain
        assertEquals(22 * 3_600_000L, AdClickGuard.getRemainingBlockMs(app));

        // a reboot since, whose uptime has passed the block's start: 30 hours are over the 24
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, 1);
        assertFalse(AdClickGuard.isBlocked(app));
    }
}
