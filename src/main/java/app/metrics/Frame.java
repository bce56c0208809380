/*
 * Base class for typed frames: it wraps a payload, stamps wall-clock and monotonic time when the
 * frame is built, and exposes JSON and flag bits, so subclasses only supply the type.
 */
package app.metrics;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class Frame implements FrameInfo {
    public FrameData payload;
    public boolean enabled;
    public long timestampMillis = System.currentTimeMillis();
    public long elapsedRealtimeMillis = SystemClock.elapsedRealtime();

    public Frame(FrameData data) {
        this.payload = data;
        this.enabled = true;
    }

    @Override
    public final long getTimestamp() {
        return this.timestampMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtimeMillis;
    }

    @Override
    public final String toJsonString() {
        try {
            return this.payload.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final FrameData getPayload() {
        return this.payload;
    }

    @Override
    public final byte getFlags() {
        // Bit 0x80 is always set and bit 0x01 marks a disabled frame, so an enabled frame gives
        // 0x80 and a disabled one gives 0x81.
        byte b = !this.enabled ? (byte) 1 : 0;
        return (byte) (b | 128);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
