// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): keeps the GDPR consent it is
// given in memory (null until set).
package com.unity3d.mediation;

public final class LevelPlayPrivacySettings {
    public static volatile Boolean gdprConsent;

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }
}
