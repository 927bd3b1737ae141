// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): an ad error; every load here ends
// with NO_FILL.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;

public final class LevelPlayAdError {
    public static final int NO_FILL = 509;

    public final String adUnitId;
    public final int errorCode;
    public final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "LevelPlayAdError(adUnitId=" + adUnitId + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ")";
    }

    /** Hands "no fill" to the callback later on the main thread, as the SDK calls back. */
    public static void postNoFill(String adUnitId, java.util.function.Consumer<LevelPlayAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(new LevelPlayAdError(adUnitId, NO_FILL, "No ads to show")));
    }
}
