/*
 * Checks the refresh rhythm of UpdatablePreferenceFragment through a subclass whose refreshHandler
 * only counts calls: one refresh when the fragment resumes, then one per second while resumed, and
 * none while paused. The test advances the main looper's clock by hand, so tick counts are exact.
 */
package com.renmebex.systeminfo.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import lifecycle.MainThreadHandler;

/**
 * The plain Application keeps the app's own Application start-up out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdatablePreferenceFragmentTest {
    public static class Host extends CommonActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme goes on before super.onCreate so it is in force while the activity builds
            // its views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Ticking extends UpdatablePreferenceFragment {
        public int updates;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Replaces the handler after super.onCreate, so each refresh only increments updates.
            refreshHandler = new MainThreadHandler(() -> updates++);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // An empty screen is enough, since only the refresh count is tested.
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
        }
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due,
     * including repeats posted along the way.
     */
    public void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void refreshesEverySecondWhileResumedAndStopsWhenPaused() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Ticking fragment = new Ticking();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Resuming runs one refresh at once.
        assertEquals(1, fragment.updates);
        idle(3);
        // Three seconds add three more: 1 + 3 = 4.
        assertEquals(4, fragment.updates);

        controller.pause();
        idle(3);
        // No tick fires while paused, so the count is still 4.
        assertEquals(4, fragment.updates);

        // A quick pause and resume leaves one tick a second, not two.
        controller.resume();
        controller.pause();
        controller.resume();
        // Each resume refreshes once, so 4 + 2 = 6; two seconds later the count is 8, so only one
        // repeating chain survived.
        assertEquals(6, fragment.updates);
        idle(2);
        assertEquals(8, fragment.updates);
    }
}
