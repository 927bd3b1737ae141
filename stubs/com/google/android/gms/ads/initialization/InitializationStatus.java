// Stand-in for the AdMob SDK (com.google.android.gms.ads.initialization): the status handed to the
// initialisation listener; it lists no adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public final class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
