/*
 * Singleton whose readPeakValue returns InsetsHelper.peakValue() unchanged.
 */
package app.sysinfo;

import app.insets.InsetsHelper;

public final class PeakValueReader {
    public static final PeakValueReader INSTANCE = new PeakValueReader();

    public final int readPeakValue() {
        return InsetsHelper.peakValue();
    }
}
