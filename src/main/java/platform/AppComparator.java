package platform;

import app.packagelist.AppInfo;
import app.packagelist.SortOrder;

import java.util.Comparator;

/**
 * Orders the package list by the chosen SortOrder: app name, package name, APK size or install date,
 * each ascending or descending. Names compare without regard to case.
 */
public final class AppComparator implements Comparator<AppInfo> {
    public SortOrder sortOrder = SortOrder.AppNameAscending;

    @Override
    public int compare(AppInfo a, AppInfo b) {
        switch (sortOrder) {
            case AppNameDescending:
                return String.CASE_INSENSITIVE_ORDER.compare(b.appName, a.appName);
            case PackageNameAscending:
                return String.CASE_INSENSITIVE_ORDER.compare(a.packageName, b.packageName);
            case PackageNameDescending:
                return String.CASE_INSENSITIVE_ORDER.compare(b.packageName, a.packageName);
            case ApkSizeAscending:
                return Long.compare(a.apkSize, b.apkSize);
            case ApkSizeDescending:
                return Long.compare(b.apkSize, a.apkSize);
            case InstallDateAscending:
                return Long.compare(a.installTime, b.installTime);
            case InstallDateDescending:
                return Long.compare(b.installTime, a.installTime);
            case AppNameAscending:
            default:
                return String.CASE_INSENSITIVE_ORDER.compare(a.appName, b.appName);
        }
    }
}
