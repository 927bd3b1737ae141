/*
 * Holds a shared default y7.c_2 and decides from a y7.i_2 request whether an inexact size is
 * allowed.
 */
package image.util;

import com.google.android.gms.internal.measurement.d0_2;

public abstract class Requests {
    public static final y7.c_2 DEFAULT_OPTIONS = new y7.c_2();

    public static final boolean allowInexactSize(y7.i_2 request) {
        // Mode 0 gives false and 1 gives true; 2 gives true only when request.w.a is null and
        // request.u is a z7.d_2; any other mode throws d0_2 with 11.
        int mode = x.h_2.e(request.y_3);
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    throw new d0_2(11);
                }
                if (request.w.a != null || !(request.u instanceof z7.d_2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
