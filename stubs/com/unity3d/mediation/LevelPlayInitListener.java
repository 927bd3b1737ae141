// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): init listener.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitSuccess(LevelPlayConfiguration configuration);

    void onInitFailed(LevelPlayInitError error);
}
