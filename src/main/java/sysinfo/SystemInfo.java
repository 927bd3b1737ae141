/*
 * Packs the build tags, the build type and the build time, formatted in the default locale's
 * date-time style, into a BuildInfo.
 */
package sysinfo;

import android.os.Build;

import java.text.DateFormat;
import java.util.Date;

import info.BuildInfo;

/**
 * Readings of the system build.
 */
public abstract class SystemInfo {
    public static BuildInfo getBuildInfo() {
        return new BuildInfo(Build.TAGS, DateFormat.getDateTimeInstance().format(new Date(Build.TIME)), Build.TYPE);
    }
}
