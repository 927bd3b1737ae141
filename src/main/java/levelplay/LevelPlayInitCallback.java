package levelplay;

import android.util.Log;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

/**
 * LevelPlay's init answer (code 21, MyApplication): on success the work waiting for the SDK runs;
 * on failure it stays queued and no ad is shown.
 */
public final class LevelPlayInitCallback implements LevelPlayInitListener {
    private final int code;

    public LevelPlayInitCallback(int code) {
        this.code = code;
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration configuration) {
        LevelPlayInitQueue.markInitialized();
    }

    @Override
    public void onInitFailed(LevelPlayInitError error) {
        Log.w("LevelPlayInit", "init failed (" + code + "): " + error.getErrorMessage());
    }
}
