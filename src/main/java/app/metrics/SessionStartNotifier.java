/*
 * Runnable that tells each listener in a list that a session started, skipping null entries; it
 * keeps the list by reference and does not copy it.
 */
package app.metrics;

import com.flurry.android.FlurryAgentListener;

import java.util.List;

public final class SessionStartNotifier extends SafeRunnable {

    public final List listeners;

    public SessionStartNotifier(SessionManager sessionManager, List list) {
        listeners = list;
    }

    @Override
    public final void run() throws Exception {
        for (FlurryAgentListener flurryAgentListener : (List<FlurryAgentListener>) listeners) {
            if (flurryAgentListener != null) {
                flurryAgentListener.onSessionStarted();
            }
        }
    }
}
