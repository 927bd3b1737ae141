// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): information on an ad.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
    public final String adUnitId;
    public final String adFormat;

    public LevelPlayAdInfo(String adUnitId, String adFormat) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdFormat() {
        return adFormat;
    }
}
