/*
 * Ends one exposure of an ad unit on the tracker's thread. It lowers the unit's open-exposure
 * count in exposureCounts. When the count reaches zero, it records the unit's span from its entry
 * in adUnitStartTimes. When no unit is left open, it also records the total span since
 * firstExposureTime and resets that field. Unknown ids and missing start times are logged as
 * errors and nothing is recorded for them.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class AdUnitExposureEndTask implements Runnable {
    public final AdExposureTracker owner;
    public final String adUnitId;
    public final long timestamp;

    public AdUnitExposureEndTask(AdExposureTracker adExposureTracker, String str, long endTime) {
        this.owner = adExposureTracker;
        this.adUnitId = str;
        this.timestamp = endTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdExposureTracker adExposureTracker = this.owner;
        String str = this.adUnitId;
        long endTime = this.timestamp;
        // Runs the tracker's thread check before reading or changing the shared maps.
        adExposureTracker.checkThread();
        Preconditions.checkNotEmpty(str);
        // A null count means no exposure was ever started for this id, which leads to the error at
        // the end.
        Integer num = (Integer) adExposureTracker.exposureCounts.get(str);
        if (num != null) {
            // Fetched once so the unit record and the total record share the same event context.
            EventContext eventContext = ((Validator) adExposureTracker.validator).getEventProvider().getEventContext(false);
            int remaining = num.intValue() - 1;
            // A count of 2 becomes 1 and is stored back. A count of 1 becomes 0, which removes the
            // entry and records the unit's exposure.
            if (remaining == 0) {
                adExposureTracker.exposureCounts.remove(str);
                Long l = (Long) adExposureTracker.adUnitStartTimes.get(str);
                if (l == null) {
                    ((Validator) adExposureTracker.validator).getLogSink().errorLogger.logMessage("First ad unit exposure time was never set");
                } else {
                    long startTime = l.longValue();
                    adExposureTracker.adUnitStartTimes.remove(str);
                    // Duration is end minus start; for example, start 1000 and end 4500 record
                    // 3500.
                    adExposureTracker.recordExposure(str, endTime - startTime, eventContext);
                }
                if (adExposureTracker.exposureCounts.isEmpty()) {
                    long firstExposure = adExposureTracker.firstExposureTime;
                    // Zero serves as "not set", so a missing first exposure is logged rather than
                    // producing a span from zero.
                    if (firstExposure == 0) {
                        ((Validator) adExposureTracker.validator).getLogSink().errorLogger.logMessage("First ad exposure time was never set");
                        return;
                    } else {
                        adExposureTracker.recordTotalExposure(endTime - firstExposure, eventContext);
                        // The reset lets the next exposure start a fresh total.
                        adExposureTracker.firstExposureTime = 0L;
                        return;
                    }
                }
                return;
            }
            adExposureTracker.exposureCounts.put(str, remaining);
            return;
        }
        ((Validator) adExposureTracker.validator).getLogSink().errorLogger.logWithOne("Call to endAdUnitExposure for unknown ad unit id", str);
    }
}
