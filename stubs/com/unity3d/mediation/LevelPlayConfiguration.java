// Stand-in for the LevelPlay mediation SDK (com.unity3d.mediation): the configuration handed to a
// successful init; it holds nothing.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
