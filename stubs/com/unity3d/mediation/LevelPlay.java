// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): there is no ad network behind it,
// so initialisation ends in onInitFailed (on the main thread, as the SDK calls back) and no ad loads.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFailed(new LevelPlayInitError(509, "No ad network available")));
    }

    /** The SDK logs its integration check; the stand-in has nothing to check. */
    public static void validateIntegration(Context context) {}
}
