/*
 * Holds one app entry taken from an AppDescriptor for list display, and orders entries by
 * ascending priority, then by title.
 */
package app.promo;

import apps.AppDescriptor;

public final class AppListItem implements Comparable {
    public final int iconRes;
    public final int priority;
    public final String title;
    public final String packageName;
    public final Integer minSdkVersion;

    public AppListItem(AppDescriptor data) {
        this.iconRes = data.iconRes;
        this.priority = data.priority;
        this.title = data.title;
        this.packageName = data.packageName;
        this.minSdkVersion = data.minSdkVersion;
    }

    @Override
    public final int compareTo(Object obj) {
        AppListItem other = (AppListItem) obj;
        // A lower priority value sorts first; equal priorities fall back to String's natural order
        // on the title.
        int pri = this.priority - other.priority;
        if (pri != 0) return pri;
        return this.title.compareTo(other.title);
    }


}
