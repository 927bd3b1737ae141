/*
 * Checks the key/value list screen for its three sources: Android system properties, JVM system
 * properties and environment variables. The source is chosen by the "extra_source" extra. Loading
 * and filtering run on worker threads, so each step is followed by real sleeps mixed with
 * main-looper idling, through waitForList, settle and pause. The tests cover sorting, the count
 * subtitle, search kept across recreation, back-press order, and filtering against a list replaced
 * mid-run. They also cover copy and share of the shown rows, the row tap menu and pull-to-refresh.
 */
package com.renmebex.systeminfo.system.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.keyvalue.KeyValueAdapter;
import app.ui.keyvalue.KeyValueFilter;
import app.ui.keyvalue.KeyValuePair;
import app.ui.keyvalue.KeyValueText;

@RunWith(RobolectricTestRunner.class)
public class KeyValueListActivityTest {
    /**
     * Source 0 gives Android system properties, 1 gives JVM system properties and 2 gives
     * environment variables, as the title checks below show. The returned controller has already
     * waited for the first load.
     */
    public ActivityController<KeyValueListActivity> start(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyValueListActivity.class)
                .putExtra("extra_source", source);
        ActivityController<KeyValueListActivity> controller = Robolectric.buildActivity(KeyValueListActivity.class, intent).setup();
        waitForList(controller.get());
        return controller;
    }

    /** The list loads on a worker thread, then shows (and filters) on the main thread. */
    public static void waitForList(KeyValueListActivity activity) {
        // Up to 1000 rounds of about 10 ms each, so roughly 10 seconds at most. It stops as soon
        // as the content is visible and the refresh spinner is off. If the limit is reached it
        // falls through without failing, and the later assertions report the problem.
        for (int i = 0; i < 1000 && (activity.contentView.getVisibility() != View.VISIBLE || activity.swipeRefreshLayout.isRefreshing()); i++) {
            pause(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // settle() gives a filter that is re-run after loading time to post its result.
        settle();
    }

    /**
     * 20 rounds, each sleeping 10 ms of real time and advancing the looper clock by 100 ms. That
     * is about 200 ms of real time and 2 s of looper time, which lets both worker threads and
     * delayed main-thread posts finish.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            pause(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Real time for the worker threads (the loader and the filter's). */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static List<KeyValuePair> shown(KeyValueListActivity activity) {
        // A copy, so later changes to displayedItems do not alter a list a test already holds.
        return new ArrayList<KeyValuePair>(activity.adapter.displayedItems);
    }

    @Test
    public void systemPropertiesShowSortedWithTheCount() {
        KeyValueListActivity activity = start(1).get();
        List<KeyValuePair> rows = shown(activity);

        assertEquals("System properties", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // Every JVM property is shown, with no filter in effect.
        assertEquals(System.getProperties().size(), rows.size());
        // Commas are stripped because the subtitle may group digits. For example, "1,234" is
        // compared as "1234".
        assertEquals(String.valueOf(rows.size()), activity.getSupportActionBar().getSubtitle().toString().replace(",", ""));
        KeyValuePair version = rows.stream().filter(p -> p.key.equals("java.version")).findFirst().get();
        assertEquals(System.getProperty("java.version"), version.value);
        // Keys must be in ascending order by String.compareTo; equal neighbours are allowed.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).key.compareTo(rows.get(i).key) <= 0);
        RecyclerView list = activity.recyclerView;
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void environmentVariablesAndAndroidPropertiesHaveTheirTitles() {
        KeyValueListActivity env = start(2).get();
        assertEquals("Environment variables", env.getSupportActionBar().getTitle());
        assertEquals(System.getenv().size(), shown(env).size());
        String path = shown(env).stream().filter(p -> p.key.equals("PATH")).findFirst().get().value;
        assertEquals(System.getenv("PATH"), path);

        // No getprop here: the list is shown, empty.
        KeyValueListActivity props = start(0).get();
        assertEquals("Android system properties", props.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, props.contentView.getVisibility());
    }

    @Test
    public void searchFiltersKeepsItsQueryOverRotationAndBackClosesIt() {
        ActivityController<KeyValueListActivity> controller = start(1);
        KeyValueListActivity activity = controller.get();
        // Full count before searching, used after the search is closed.
        int total = shown(activity).size();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        settle();
        assertEquals(View.VISIBLE, activity.searchBar.getVisibility());
        activity.searchBar.inputField.setText("java");
        settle();

        List<KeyValuePair> rows = shown(activity);
        assertTrue(rows.size() > 0 && rows.size() < total);
        for (KeyValuePair p : rows) assertTrue((p.key + p.value).toLowerCase().contains("java"));
        // While a filter is active, the subtitle reads "shown / total".
        assertTrue(activity.getSupportActionBar().getSubtitle().toString().startsWith(rows.size() + " / "));

        // Recreating the activity reloads the list, and the search bar must come back open with
        // the same query and the same filtered rows.
        activity = controller.recreate().get();
        waitForList(activity);
        assertEquals(View.VISIBLE, activity.searchBar.getVisibility());
        assertEquals("java", activity.searchBar.getQuery());
        assertEquals(rows.size(), shown(activity).size());

        // The first back press only closes the search and restores every row. The second one
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(View.GONE, activity.searchBar.getVisibility());
        assertEquals(total, shown(activity).size());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterMatchesKeyOrValueIgnoringCaseAndRefiltersAReplacedList() {
        KeyValueListActivity activity = start(1).get();
        KeyValueAdapter adapter = activity.adapter;
        // Replaces the adapter's full list directly, so the filter works on three known pairs.
        adapter.allItems = List.of(new KeyValuePair("java.home", "/opt"), new KeyValuePair("os.name", "Linux"),
                new KeyValuePair("user.dir", "/home/JAVA"));
        // The query is trimmed and matched without case against key or value. "java.home" matches
        // by key, "user.dir" by its value "/home/JAVA", and "os.name" by neither, which gives "2 /
        // 3".
        adapter.getFilter().filter("  Java ");
        settle();
        assertEquals(List.of("java.home", "user.dir"), shown(activity).stream().map(p -> p.key).toList());
        assertEquals("2 / 3", activity.getSupportActionBar().getSubtitle().toString());

        // The list is replaced after the filter has run but before its result is shown.
        KeyValueFilter filter = new KeyValueFilter(adapter, 0);
        // performFiltering runs against the old list, and its result is then published after
        // allItems has been replaced.
        var stale = filter.performFiltering("linux");
        adapter.allItems = List.of(new KeyValuePair("a", "linux"), new KeyValuePair("b", "LINUX"), new KeyValuePair("c", "x"));
        // The published rows are "a" and "b" from the new list, so publishing filters the current
        // list again rather than showing the stale result.
        filter.publishResults("linux", stale);
        settle();
        assertEquals(List.of("a", "b"), shown(activity).stream().map(p -> p.key).toList());
        // An empty query shows all three rows again.
        adapter.getFilter().filter("");
        settle();
        assertEquals(3, shown(activity).size());
    }

    @Test
    public void copyAllAndShareGiveTheShownLines() {
        KeyValueListActivity activity = start(1).get();
        shadowOf(activity).clickMenuItem(R.id.action_search);
        settle();
        activity.searchBar.inputField.setText("java.vm");
        settle();
        // The expected text is built from the rows shown after filtering on "java.vm". The sorted
        // first row therefore starts with "java.vm.".
        String text = KeyValueText.toText(new ArrayList<>(activity.adapter.displayedItems));
        assertTrue(text.startsWith("java.vm."));

        shadowOf(activity).clickMenuItem(R.id.action_copy_all);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser, and the ACTION_SEND intent is the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("System properties", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rowTapOffersToCopyKeyValueOrLine() {
        KeyValueListActivity activity = start(1).get();
        KeyValuePair first = shown(activity).get(0);
        // Tapping the first row opens a dialog with three copy choices.
        activity.recyclerView.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());

        // Choice 1 copies the value alone.
        dialog.getListView().performItemClick(null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.value, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.recyclerView.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(first.key + "=" + first.value, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        KeyValueListActivity activity = start(1).get();
        // The probe property is set after the first load, so only a reload can bring it into the
        // list.
        System.setProperty("kv.refresh.probe", "fresh");
        try {
            // A pull shows the spinner and calls the layout's listener (the spinner's end-of-move
            // animation, which calls it, needs drawn frames).
            SwipeRefreshLayout swipe = activity.swipeRefreshLayout;
            swipe.setRefreshing(true);
            // The private listener field is read by reflection so that onRefresh can be called
            // directly.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // The spinner stays on until the reload finishes. waitForList waits for it to turn
            // off.
            assertTrue(swipe.isRefreshing());
            waitForList(activity);
            assertTrue(shown(activity).stream().anyMatch(p -> p.key.equals("kv.refresh.probe")));
            assertFalse(activity.swipeRefreshLayout.isRefreshing());
        } finally {
            // Cleared in finally so that the probe does not leak into other tests' property lists.
            System.clearProperty("kv.refresh.probe");
        }
    }
}
