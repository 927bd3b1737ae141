/*
 * Checks KeyValueFilter built with 1 over a package list adapter. A query matches apps by name or
 * package name, ignoring case, and leaves the ad slot out. An empty query brings back the full
 * list, ad slot included.
 */
package app.ui.keyvalue;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.system.apps.AppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.packageinfo.PackageChooserDialogHost;
import app.packagelist.PackageListBaseAdapter;
import platform.AppComparatorTest;

@RunWith(RobolectricTestRunner.class)
public class KeyValueFilterTest {
    @Test
    public void packageQueryMatchesNameOrPackageAndDropsAdSlotsUntilCleared() {
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        PackageListBaseAdapter adapter = new PackageChooserDialogHost(activity);
        // items starts empty so the test can see that performFiltering alone leaves the shown list
        // unchanged.
        adapter.items = new ArrayList();
        NativeAdView adSlot = new NativeAdView(activity);
        adapter.allItems.clear();
        adapter.allItems.addAll(List.of(AppComparatorTest.app("Maps", "com.example.nav", 1, 1), adSlot,
                AppComparatorTest.app("Camera", "org.maps.cam", 1, 1), AppComparatorTest.app("Clock", "com.example.clock", 1, 1)));
        KeyValueFilter filter = new KeyValueFilter(adapter, 1);

        // the worker thread's filtering leaves the shown list alone; publishing on the UI thread swaps it
        var results = filter.performFiltering("MAPS");
        assertEquals(0, adapter.items.size());
        filter.publishResults("MAPS", results);
        // "MAPS" matches Maps by its name and org.maps.cam by its package name, which makes two
        // items.
        assertEquals(2, adapter.items.size());
        // The trailing space in "maps " makes it match nothing, so the query is not trimmed.
        filter.publishResults("maps ", filter.performFiltering("maps "));
        assertEquals(0, adapter.items.size());
        filter.publishResults("", filter.performFiltering(""));
        // An empty query gives back allItems as it is, ad slot and order included.
        assertEquals(adapter.allItems, adapter.items);
    }
}
