/*
 * Frame subclass that tags a time zone payload with the TIMEZONE type.
 */
package app.metrics;

public final class TimezoneFrame extends Frame {
    public TimezoneFrame(TimezoneData data) {
        super(data);
    }

    @Override
    public final FrameType getType() {
        return FrameType.TIMEZONE;
    }
}
