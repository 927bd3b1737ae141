package apps;

/**
 * One app of the more-apps catalog: its icon, its place (a lower priority is listed first), its
 * name and package, and the lowest API level it runs on (null: any).
 */
public final class AppDescriptor {
    public final int iconRes;
    public final int priority;
    public final String title;
    public final String packageName;
    public Integer minSdkVersion;

    /** The third value is not used by the list. */
    public AppDescriptor(int iconRes, int priority, int unused, String title, String packageName) {
        this.iconRes = iconRes;
        this.priority = priority;
        this.title = title;
        this.packageName = packageName;
    }
}
