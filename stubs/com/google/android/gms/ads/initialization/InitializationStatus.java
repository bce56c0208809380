// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus
// (not served by Maven Central): the stand-in SDK has no mediation adapters.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
