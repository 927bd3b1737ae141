package ads;

import prefs.AppDataPrefs;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralized guard that blocks ads after N ad clicks within a rolling window.
 *
 * <p>The click history is stored in {@link android.content.SharedPreferences} under the
 * {@code "AppData"} file (MODE_PRIVATE). The block uses a dual-clock trick to resist user
 * clock manipulation:
 * <ul>
 *   <li>Wall clock ({@link System#currentTimeMillis()}) handles normal elapsed time and
 *       survives reboot.
 *   <li>Boot clock ({@link SystemClock#elapsedRealtime()}) cannot be changed by the user;
 *       it handles the case where the wall clock was rolled back.
 * </ul>
 * The effective elapsed time is the <em>minimum</em> of the two.
 */
public abstract class AdClickGuard {

    private static final String TAG = "AdClickGuard";

    private static final String KEY_CLICK_HISTORY    = "ad_click_guard_click_history";
    private static final String KEY_BLOCK_START_WALL = "ad_click_guard_block_start_wall";
    private static final String KEY_BLOCK_START_BOOT = "ad_click_guard_block_start_boot";
    private static final String KEY_BLOCK_START_BOOT_COUNT = "ad_click_guard_block_start_boot_count";
    private static final String KEY_BLOCK_COOLDOWN   = "ad_click_guard_block_cooldown_ms";
    private static final String KEY_BLOCK_COUNT      = "ad_click_guard_block_count";

    /** Firebase Analytics event name logged when a block is triggered. */
    private static final String EVENT_BLOCKED = "ad_click_guard_blocked";

    public static final ClickPolicy POLICY = ClickPolicy.DEFAULT;

    /**
     * @return true if the user is currently blocked from seeing / interacting with ads.
     * The block survives app restart and reboot; expired blocks are cleaned up on read.
     */
    public static synchronized boolean isBlocked(Context context) {
        return getRemainingBlockMs(context) > 0;
    }

    /**
     * @return milliseconds left until the block expires, or 0 if not currently blocked.
     */
    public static synchronized long getRemainingBlockMs(Context context) {
        final Context app = context.getApplicationContext();

        long startWall = AppDataPrefs.getLong(app, KEY_BLOCK_START_WALL);
        // A non-positive start time is treated as no block.
        if (startWall <= 0) {
            return 0; // not blocked
        }
        long startBoot = AppDataPrefs.getLong(app, KEY_BLOCK_START_BOOT);
        long cooldown = AppDataPrefs.getLong(app, KEY_BLOCK_COOLDOWN);
        // A missing or non-positive stored cooldown falls back to the policy length.
        if (cooldown <= 0) {
            cooldown = POLICY.blockCooldownMs;
        }

        long nowWall = System.currentTimeMillis();
        long nowBoot = SystemClock.elapsedRealtime();
        long elapsedWall = nowWall - startWall;
        long elapsedBoot = nowBoot - startBoot;

        long elapsed;
        // A reboot since the block started (boot time going backwards, or another boot count)
        // reset the boot clock, so only the wall clock is usable.
        if (elapsedBoot < 0 || bootCount(app) != AppDataPrefs.getInt(app, KEY_BLOCK_START_BOOT_COUNT)) {
            elapsed = elapsedWall;
        } else if (elapsedWall < 0) {
            elapsed = elapsedBoot;
        } else {
            // The smaller elapsed value wins, so moving the wall clock forward cannot shorten a
            // block. Example: wall 30 h, boot 2 h gives 2 h elapsed and 22 h remaining.
            elapsed = Math.min(elapsedWall, elapsedBoot);
        }
        // Both clocks negative: no time counts as elapsed and the full cooldown remains.
        if (elapsed < 0) {
            elapsed = 0;
        }

        long remaining = cooldown - elapsed;
        if (remaining <= 0) {
            // Cooldown has elapsed — clear state.
            AppDataPrefs.remove(app, KEY_BLOCK_START_WALL);
            AppDataPrefs.remove(app, KEY_BLOCK_START_BOOT);
            AppDataPrefs.remove(app, KEY_BLOCK_START_BOOT_COUNT);
            AppDataPrefs.remove(app, KEY_BLOCK_COOLDOWN);
            return 0;
        }
        // Cap at the configured cooldown so a future-clock trick can't extend indefinitely.
        return Math.min(remaining, cooldown);
    }

    /**
     * Call this from an ad's click callback. Trims old clicks, records this one, and starts a
     * cooldown if the threshold is reached.
     *
     * @return true if ads are blocked after this click.
     */
    public static synchronized boolean recordClick(Context context) {
        final Context app = context.getApplicationContext();
        final ClickPolicy policy = POLICY;
        // Click timestamps use only the wall clock.
        final long now = System.currentTimeMillis();

        List<Long> history = loadClickHistory(app);
        List<Long> kept = new ArrayList<>();
        for (long click : history) {
            // A click exactly windowMs old is dropped.
            boolean withinWindow = (now - click) < policy.windowMs;
            // Drops clicks more than 60,000 ms ahead of now, for example after the clock was set
            // back.
            boolean inGrace = click <= now + policy.graceMinutes * 60 * 1000;
            if (withinWindow && inGrace) {
                kept.add(click);
            }
        }
        // The current click is always kept and is the newest entry.
        kept.add(now);

        if (kept.size() > policy.maxClicks) {
            // History is in time order, so the tail holds the newest maxClicks clicks.
            kept = kept.subList(kept.size() - policy.maxClicks, kept.size());
        }

        // With maxClicks 3, two kept clicks within the hour plus this one start a block.
        if (kept.size() >= policy.maxClicks) {
            startBlock(app, policy, kept.size());
        } else {
            // History is saved only when no block starts; startBlock removes it instead.
            saveClickHistory(app, kept);
        }

        // Also true when a block was already running before this click.
        return isBlocked(app);
    }

    // ----- helpers ---------------------------------------------------------------------------

    public static ArrayList<Long> loadClickHistory(Context app) {
        ArrayList<Long> history = new ArrayList<>();
        String raw = app.getSharedPreferences("AppData", Context.MODE_PRIVATE).getString(KEY_CLICK_HISTORY, null);
        if (raw == null || raw.isEmpty()) {
            return history;
        }
        try {
            // Comma-separated decimal longs, matching the format saveClickHistory writes.
            for (String token : raw.split(",")) {
                history.add(Long.parseLong(token));
            }
        } catch (NumberFormatException ignored) {
            // Corrupted history — start fresh rather than keep broken data.
            history.clear();
        }
        return history;
    }

    public static void saveClickHistory(Context app, List<Long> clicks) {
        StringBuilder b = new StringBuilder();
        for (long c : clicks) {
            if (b.length() > 0) {
                b.append(',');
            }
            b.append(c);
        }
        // commit() writes synchronously, so the history is stored before this returns.
        app.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putString(KEY_CLICK_HISTORY, b.toString())
                .commit();
    }

    public static int bootCount(Context app) {
        return Settings.Global.getInt(app.getContentResolver(), Settings.Global.BOOT_COUNT, 0);
    }

    public static void startBlock(Context app, ClickPolicy policy, int clickCount) {
        // A non-positive stored count restarts numbering at 1.
        int existing = AppDataPrefs.getInt(app, KEY_BLOCK_COUNT);
        int blockCount = 1;
        if (existing > 0) {
            blockCount = existing + 1;
        }

        // Both clocks are captured together so getRemainingBlockMs can compare them.
        AppDataPrefs.putLong(app, KEY_BLOCK_START_WALL, System.currentTimeMillis());
        AppDataPrefs.putLong(app, KEY_BLOCK_START_BOOT, SystemClock.elapsedRealtime());
        AppDataPrefs.putInt(app, KEY_BLOCK_START_BOOT_COUNT, bootCount(app));
        // The block length is stored with the block, and getRemainingBlockMs reads it from there.
        AppDataPrefs.putLong(app, KEY_BLOCK_COOLDOWN, policy.blockCooldownMs);
        AppDataPrefs.putInt(app, KEY_BLOCK_COUNT, blockCount);
        // Reset click history for the next block.
        AppDataPrefs.remove(app, KEY_CLICK_HISTORY);
        Log.i(TAG, "Ads blocked for " + policy.blockCooldownMs + "ms after " + clickCount
                + " clicks within " + policy.windowMs + "ms (block #" + blockCount + ")");
        // An analytics failure is logged and swallowed; the block state is already written.
        try {
            Bundle params = new Bundle();
            params.putInt("click_count", clickCount);
            params.putLong("window_ms", policy.windowMs);
            params.putLong("cooldown_ms", policy.blockCooldownMs);
            params.putInt("block_count", blockCount);

            FirebaseAnalytics.getInstance(app).logEvent(EVENT_BLOCKED, params);
        } catch (RuntimeException e) {
            Log.w(TAG, "Failed to log " + EVENT_BLOCKED, e);
        }
    }
}
