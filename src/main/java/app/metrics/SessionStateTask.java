/*
 * Runnable that records a session event type and then applies that type to the session manager's
 * state together with the stored enabled flag.
 */
package app.metrics;

public final class SessionStateTask extends SafeRunnable {

    public final boolean enabled;
    public final int eventType;
    public final SessionManager session;

    public SessionStateTask(SessionManager sessionManager, int type, boolean enable) {
        enabled = enable;
        eventType = type;
        session = sessionManager;
    }

    @Override
    public final void run() throws Exception {
        SessionEvents.record(eventType);
        SessionManager.updateState(session, eventType, 1, enabled);
    }
}
