// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): initialisation succeeds at once
// (on the main thread, as the SDK calls back) with no ad network behind it, so every ad load that
// follows ends in its failure callback.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }

    /** The SDK logs its integration check; the stand-in has nothing to check. */
    public static void validateIntegration(Context context) {}
}
