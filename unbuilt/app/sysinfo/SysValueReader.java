/*
 * Singleton whose readValue returns InsetsHelper.value() unchanged.
 */
package app.sysinfo;

import app.insets.InsetsHelper;

public final class SysValueReader {
    public static final SysValueReader INSTANCE = new SysValueReader();

    public final int readValue() {
        return InsetsHelper.value();
    }
}
