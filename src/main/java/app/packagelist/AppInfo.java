/*
 * Plain holder for one listed app: package and display names, version, icon, APK size and install
 * time.
 */
package app.packagelist;

import android.graphics.drawable.Drawable;

public final class AppInfo {

    public String packageName;
    public String appName;
    public String versionName;
    public Drawable icon;

    public long apkSize;
    public long installTime;

}
