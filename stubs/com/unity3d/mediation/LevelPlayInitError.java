// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): the init error LevelPlay.init ends in.
package com.unity3d.mediation;

public final class LevelPlayInitError {
    public final int errorCode;
    public final String errorMessage;

    public LevelPlayInitError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
