/*
 * Checks the installed apps list, its search bar, its sort sheet and its per-app action sheet. The
 * list loads on a worker thread, so waitFor alternates main looper idling with real sleeps until a
 * condition holds. shownNames forces a measure and layout so the recycler creates its child views,
 * and reads the name text from each. startWithApps installs two launchable packages and one
 * without a launcher activity, then builds the activity. loaded waits until that data is on
 * screen.
 */
package com.renmebex.systeminfo.system.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.apps.PackageInfoChooserDialog;
import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.packagelist.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {
    /** Runs the main looper until the condition holds (the list loads on a worker thread). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds, each advancing the looper 50 ms and sleeping 10 ms of real time, so
        // the worker thread can make progress. That allows about 3 seconds of real waiting before
        // the assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
        // A final idle runs any updates posted after the condition became true, such as adapter
        // notifications.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static List<String> shownNames(AppsActivity activity) {
        RecyclerView list = activity.packageRecyclerView;
        // Without measure and layout the recycler has no children. 1080 by 4000 pixels is tall
        // enough for the lists these tests build.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.package_list_item_name_txt);
            // Rows without a name view, such as ad slots, are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    public static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        // Ad entries in the adapter are not AppInfo, so only app names are kept.
        for (Object o : items) if (o instanceof AppInfo) names.add(((AppInfo) o).appName);
        return names;
    }

    public AppsActivity loaded(ActivityController<AppsActivity> controller) {
        AppsActivity activity = controller.get();
        // Both conditions are required, because the layout can become visible before the loaded
        // items arrive.
        waitFor(() -> activity.mainLayout.getVisibility() == View.VISIBLE && names(activity.adapter.items).contains("Zeta Notes"));
        return activity;
    }

    public ActivityController<AppsActivity> startWithApps() throws Exception {
        AppInfoActivityTest.install("com.example.zeta", "Zeta Notes", 3000L, 300, true);
        AppInfoActivityTest.install("com.example.alpha", "alpha Clock", 1000L, 100, true);
        // Installed without a launcher activity, so it never appears in the lists below.
        AppInfoActivityTest.install("com.example.hidden", "Hidden Service", 2000L, 200, false);
        return Robolectric.buildActivity(AppsActivity.class).setup();
    }

    @Test
    public void listsTheLaunchableAppsOnceLoaded() throws Exception {
        AppInfoActivityTest.install("com.example.mail", "Mail", 5000L, 500, true);
        AppInfoActivityTest.install("com.example.bank", "Bank", 6000L, 600, true);
        AppsActivity activity = loaded(startWithApps());

        // The names are sorted by name ignoring case, so alpha Clock comes before Bank. System
        // Info is listed although the test never installs it, so it comes from the package running
        // the test.
        assertEquals(List.of("alpha Clock", "Bank", "Mail", "System Info", "Zeta Notes"), shownNames(activity));
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // the ad slot after the fourth app stays hidden: the stand-in loads no ad
        assertEquals(6, activity.adapter.items.size());
        // Child 4 is the ad slot. With no ad loaded it has zero height.
        assertEquals(0, activity.packageRecyclerView.getChildAt(4).getHeight());
        // Child 5 is Zeta Notes, installed with 300 bytes, so its version reads 1.300.
        TextView version = activity.packageRecyclerView.getChildAt(5).findViewById(R.id.package_list_item_version_name_txt);
        assertEquals("1.300", version.getText().toString());
        assertEquals("Apps", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void closingTheListReleasesItsAdapter() throws Exception {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The observer count is taken before the activity starts, so an equal count after destroy
        // shows the list removed what it added to the process lifecycle.
        int observers = process.getObserverCount();
        ActivityController<AppsActivity> controller = startWithApps();
        AppsActivity activity = loaded(controller);

        controller.pause().stop().destroy();
        assertEquals(observers, process.getObserverCount());
        // a screen opened afterwards is no longer tracked
        Robolectric.buildActivity(android.app.Activity.class).setup();
        // The adapter's currentActivity stays null after destroy; a later activity does not set it
        // again.
        assertEquals(null, activity.adapter.currentActivity);
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        AppsActivity activity = loaded(startWithApps());
        AppInfoActivityTest.install("com.example.beta", "Beta Maps", 4000L, 400, true);

        // Read by reflection because the layout offers no getter. Calling onRefresh directly acts
        // like a pull gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener");
        listener.onRefresh();
        waitFor(() -> names(activity.adapter.items).contains("Beta Maps"));

        // The newly installed package appears in sorted position, and the package without a
        // launcher activity is still absent.
        assertEquals(List.of("alpha Clock", "Beta Maps", "System Info", "Zeta Notes"), shownNames(activity));
    }

    @Test
    public void searchFiltersAndBackClosesTheBarFirst() throws Exception {
        AppsActivity activity = loaded(startWithApps());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.searchBar.getVisibility());

        // Upper case still matches Zeta Notes, so the search ignores case.
        activity.searchBar.inputField.setText("ZETA");
        waitFor(() -> activity.adapter.items.size() == 1);
        assertEquals(List.of("Zeta Notes"), shownNames(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Three items means the full list is back after the first back press.
        waitFor(() -> activity.adapter.items.size() == 3);
        assertEquals(View.GONE, activity.searchBar.getVisibility());
        assertEquals(false, activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Only the second back press finishes the activity, because the first one closed the
        // search bar.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortReordersAndTheOrderAndSearchSurviveRotation() throws Exception {
        ActivityController<AppsActivity> controller = startWithApps();
        AppsActivity activity = loaded(controller);
        shadowOf(activity).clickMenuItem(R.id.action_sort);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PackageSortChooserDialog");
        ListView orders = sheet.getDialog().findViewById(R.id.package_sort_chooser_list);
        // The sheet offers eight orders; position 1 is name Z to A.
        assertEquals(8, orders.getAdapter().getCount());
        assertEquals("App name (Z to A)", orders.getAdapter().getItem(1));

        orders.performItemClick(orders, 1, 1);
        // Waits for the reorder, which runs through the adapter's items.
        waitFor(() -> names(activity.adapter.items).get(0).equals("Zeta Notes"));
        // Z to A ignoring case puts Zeta Notes first and alpha Clock last.
        assertEquals(List.of("Zeta Notes", "System Info", "alpha Clock"), shownNames(activity));

        shadowOf(activity).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Example.A matches only com.example.alpha, so the search also covers package names,
        // ignoring case.
        activity.searchBar.inputField.setText("Example.A");
        // recreate acts like a rotation: the activity is rebuilt, and the query and sort order
        // must come back with it.
        controller.recreate();
        AppsActivity rotated = controller.get();
        waitFor(() -> rotated.mainLayout.getVisibility() == View.VISIBLE && rotated.adapter.items.size() == 1);
        assertEquals("Example.A", rotated.searchBar.getQuery());
        assertEquals(List.of("alpha Clock"), shownNames(rotated));
        rotated.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> rotated.adapter.items.size() == 3);
        // Closing the restored search brings back the full list, still in Z to A order.
        assertEquals(List.of("Zeta Notes", "System Info", "alpha Clock"), shownNames(rotated));
    }

    @Test
    public void tappingAnAppOpensItsActionSheet() throws Exception {
        AppsActivity activity = loaded(startWithApps());
        // Called only to lay out the children so getChildAt returns views.
        shownNames(activity);
        // Child 2 in the sorted list is Zeta Notes, whose package the action sheet uses.
        activity.packageRecyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PackageInfoChooserDialog sheet = (PackageInfoChooserDialog) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView actions = sheet.getDialog().findViewById(R.id.package_info_chooser_list);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < actions.getChildCount(); i++) {
            rows.add(((TextView) actions.getChildAt(i).findViewById(R.id.package_info_chooser_item_title_txt)).getText().toString());
        }
        // The first row is the app's name as a header, followed by the five actions.
        assertEquals(List.of("Zeta Notes", "Launch", "Play Store page", "Share", "App info", "App settings"), rows);
        ImageView launchIcon = actions.getChildAt(1).findViewById(R.id.package_info_chooser_item_icon_img);
        assertEquals(R.drawable.ic_pkg_chooser_launch, shadowOf(launchIcon.getDrawable()).getCreatedFromResId());

        // Child 4 is the App info action.
        actions.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.zeta", next.getStringExtra("pkg_name"));
        // Either state counts, because dismissal may still be in progress when this is checked.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
