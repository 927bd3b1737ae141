/*
 * Checks the promoted app list that AppCatalog builds from an AllAppActivity. The list leaves out
 * this app's own package and orders by priority, then title. It also drops apps that need a newer
 * SDK. packagesOnSdk sets Build.VERSION.SDK_INT by reflection and returns the package names of the
 * list. restoreSdk puts the real value back after each test because the field is static.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.common.findmoreapps.AllAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCatalogTest {
    /**
     * Captured when the class loads, before any test changes SDK_INT, so restoreSdk has the real
     * value to put back.
     */
    public static final int SDK = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    public static List<String> packagesOnSdk(int sdk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllAppActivity.class);
        ArrayList<String> ids = new ArrayList<>();
        ids.add("even");
        ids.add("odd");
        intent.putStringArrayListExtra("native_ad_unit_id_list", ids);
        AllAppActivity activity = Robolectric.buildActivity(AllAppActivity.class, intent).setup().get();
        // The SDK is changed only after the activity is set up, so only AppCatalog sees the
        // changed value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        List<String> packages = new ArrayList<>();
        // Every item is cast to AppListItem, so any item of another type would fail this cast.
        for (Object item : new AppCatalog(activity, false, "even", "odd").items) {
            packages.add(((AppListItem) item).packageName);
        }
        return packages;
    }

    @Test
    public void dropsTheOwnPackageAndSortsByPriorityThenTitle() {
        List<String> packages = packagesOnSdk(SDK);
        // On the test's own SDK, 35 apps remain once the own package is dropped.
        assertEquals(35, packages.size());
        assertFalse(packages.contains("com.renmebex.systeminfo"));
        // priority 1 by title first, then the priority 2 apps by title, then the one priority 3 app
        assertEquals("com.frandro.quicksettings", packages.get(0));
        assertEquals("com.frameware.wordcount", packages.get(29));
        // Positions 30 to 34 must match in exactly this order.
        assertEquals(List.of("com.renmebex.androiddevinfo", "com.renmebex.crashlogviewer", "com.renmebex.developerconsole",
                "com.kyumpany.devoptions", "com.renmebex.minesweeper"), packages.subList(30, 35));
    }

    @Test
    public void dropsTheAppsThatNeedANewerSdk() {
        // On SDK 28, mainlineupdater is dropped and minesweeper stays, so their minimum SDKs lie
        // on either side of 28.
        List<String> onPie = packagesOnSdk(28);
        assertFalse(onPie.contains("com.renmebex.mainlineupdater"));
        assertTrue(onPie.contains("com.renmebex.minesweeper"));
        List<String> onMarshmallow = packagesOnSdk(23);
        assertFalse(onMarshmallow.contains("com.renmebex.minesweeper"));
        // SDK 23 leaves 33 apps, two fewer than the 35 on the test's own SDK.
        assertEquals(33, onMarshmallow.size());
    }
}
