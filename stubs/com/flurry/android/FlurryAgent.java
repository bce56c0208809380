// Stand-in for Flurry Analytics' com.flurry.android.FlurryAgent (not served by Maven Central):
// analytics records nothing.
package com.flurry.android;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }
}
