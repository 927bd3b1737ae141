/*
 * App list sort keys, each field ascending or descending.
 */
package app.packagelist;

public enum SortOrder {
    AppNameAscending,
    AppNameDescending,
    PackageNameAscending,
    PackageNameDescending,
    ApkSizeAscending,
    ApkSizeDescending,
    InstallDateAscending,
    InstallDateDescending,
}
