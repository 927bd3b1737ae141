/*
 * Answers the two allowHardware checks through the single INSTANCE. The main-thread check looks
 * only at the requested size. The worker-thread check returns a cached yes or no that is
 * recomputed from a count of directory entries; that state lives in static fields of g_2 and is
 * guarded by the lock g_2.a.
 */
package image.util;

import android.os.SystemClock;

public final class LimitedFileDescriptorHardwareBitmapService implements HardwareBitmapService {
    public static q7.h_2 b;
    public static final LimitedFileDescriptorHardwareBitmapService INSTANCE = new LimitedFileDescriptorHardwareBitmapService();

    @Override
    public boolean allowHardwareMainThread(z7.f_2 size) {
        z7.c_2 width = size.a;
        boolean isPixels = width instanceof z7.a_2;
        int undefined = Integer.MAX_VALUE;
        // A dimension that is not a z7.a_2 counts as Integer.MAX_VALUE, so only a z7.a_2 of 100 or
        // less refuses: width 50 gives false, while width 200 with a height that is not a z7.a_2
        // gives true.
        if ((isPixels ? ((z7.a_2) width).a : Integer.MAX_VALUE) > 100) {
            z7.c_2 height = size.b;
            if ((height instanceof z7.a_2 ? ((z7.a_2) height).a : undefined) > 100) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean allowHardwareWorkerThread() {
        boolean result;
        synchronized (g_2.a) {
            // Recount the directory entries every 30 calls or after 30 seconds.
            if (g_2.c++ >= 30 || SystemClock.uptimeMillis() > g_2.d + 30000) {
                g_2.c = 0;
                g_2.d = SystemClock.uptimeMillis();
                String[] files = g_2.b.list();
                // A null listing counts as zero entries and allows; 799 entries allow and 800
                // refuse.
                g_2.e = (files == null ? new String[0] : files).length < 800;
            }
            result = g_2.e;
        }
        return result;
    }
}
