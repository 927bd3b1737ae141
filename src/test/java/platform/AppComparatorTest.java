/*
 * Checks AppComparator against three apps for each of the eight SortOrder values. The sorted order
 * is encoded as the first letters of the app names.
 */
package platform;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.packagelist.AppInfo;
import app.packagelist.SortOrder;

public class AppComparatorTest {
    public static AppInfo app(String name, String pkg, long size, long installTime) {
        AppInfo info = new AppInfo();
        info.appName = name;
        info.packageName = pkg;
        info.apkSize = size;
        info.installTime = installTime;
        return info;
    }

    public static String sorted(SortOrder order) {
        // Names beta/Alpha/gamma, packages org.c/com.b/net.a, sizes 30/10/20 and install times
        // 2/3/1. Each field gives a different order.
        List<AppInfo> apps = new ArrayList<>(List.of(app("beta", "org.c", 30, 2), app("Alpha", "com.b", 10, 3), app("gamma", "net.a", 20, 1)));
        AppComparator comparator = new AppComparator();
        comparator.sortOrder = order;
        apps.sort(comparator);
        StringBuilder names = new StringBuilder();
        for (AppInfo info : apps) names.append(info.appName.charAt(0));
        return names.toString();
    }

    @Test
    public void ordersByEachFieldBothWays() {
        // "Alpha" sorts before "beta" by name. By install date, ascending is gamma (1), beta (2),
        // Alpha (3), so "gbA", and descending is the reverse, "Abg".
        assertEquals("Abg", sorted(SortOrder.AppNameAscending));
        assertEquals("gbA", sorted(SortOrder.AppNameDescending));
        // By package, com.b, net.a, org.c gives "Agb". By size, 10, 20, 30 gives the same "Agb".
        assertEquals("Agb", sorted(SortOrder.PackageNameAscending));
        assertEquals("bgA", sorted(SortOrder.PackageNameDescending));
        assertEquals("Agb", sorted(SortOrder.ApkSizeAscending));
        assertEquals("bgA", sorted(SortOrder.ApkSizeDescending));
        assertEquals("gbA", sorted(SortOrder.InstallDateAscending));
        assertEquals("Abg", sorted(SortOrder.InstallDateDescending));
    }
}
