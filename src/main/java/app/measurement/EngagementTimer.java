/*
 * Measures user engagement time for a session tracker. startTime and lastPauseTime both start at
 * the clock's elapsed realtime. recordEngagement turns the time since them into an "_e" event
 * carrying an "_et" duration. It then restarts the interval and schedules its delayed task again
 * for one hour later. It requires the tracker's worker thread.
 */
package app.measurement;

import android.os.Bundle;

import internal.FeatureFlags;

public final class EngagementTimer {
    public final SessionTracker owner;
    public final DelayedTask timer;
    public long startTime;
    public long lastPauseTime;

    public EngagementTimer(SessionTracker sessionTracker) {
        this.owner = sessionTracker;
        this.timer = new EngagementTimerTask(this, (Validator) sessionTracker.validator);
        this.lastPauseTime = this.startTime = ((Validator) sessionTracker.validator).clock.elapsedRealtime();
    }

    public final boolean recordEngagement(boolean force, boolean skipEvent, long now) {
        this.owner.checkThread();
        this.owner.checkWorkerThread();
        FeatureFlags.init();
        // With the flag on, the last engagement time is persisted only while active. With the flag
        // off, it is always persisted.
        if (((Validator) this.owner.validator).appConfig.isEnabled(null, ConfigFlags.ENGAGEMENT_FLAG)) {
            if (((Validator) this.owner.validator).isActive()) {
                ((Validator) this.owner.validator).getPersistedConfig().lastEngagement.setValue(((Validator) this.owner.validator).clock.currentTimeMillis());
            }
        } else {
            ((Validator) this.owner.validator).getPersistedConfig().lastEngagement.setValue(((Validator) this.owner.validator).clock.currentTimeMillis());
        }
        long elapsed = now - this.startTime;
        // With startTime 5000 and now 5600, elapsed is 600, so nothing is recorded unless force is
        // set.
        if (!force && elapsed < 1000) {
            ((Validator) this.owner.validator).getLogSink().debugLogger.logWithOne("Screen exposed for less than 1000 ms. Event not sent. time", Long.valueOf(elapsed));
            return false;
        }
        if (!skipEvent) {
            // When an event is sent, the duration is measured from the last pause instead. For
            // example, lastPauseTime 2000 and now 5600 give 3600.
            elapsed = now - this.lastPauseTime;
            this.lastPauseTime = now;
        }
        ((Validator) this.owner.validator).getLogSink().debugLogger.logWithOne("Recording user engagement, ms", Long.valueOf(elapsed));
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean enabled = !((Validator) this.owner.validator).appConfig.isDisabled();
        BundleUtils.addParams(((Validator) this.owner.validator).getEventProvider().getEventContext(enabled), bundle, true);
        // With skipEvent set, no event is logged, but startTime and the timer are still reset
        // below.
        if (!skipEvent) {
            ((Validator) this.owner.validator).getAnalytics().logEvent("auto", "_e", bundle);
        }
        this.startTime = now;
        // The pending run is cancelled before rescheduling, so only one is pending, due 3600000 ms
        // (one hour) later.
        this.timer.cancel();
        this.timer.schedule(3600000L);
        return true;
    }
}
