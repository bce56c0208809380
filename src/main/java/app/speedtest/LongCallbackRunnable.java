/*
 * Delivers a duration in milliseconds, such as the latency measured by PingCallback, to the
 * listener when run on the main-thread handler.
 */
package app.speedtest;

import listener.SpeedTestListener;

public final class LongCallbackRunnable implements Runnable {
  public final SpeedTestListener callback;
  public final long elapsedMs;

  public LongCallbackRunnable(SpeedTestListener callback, long elapsedMs) {
    this.callback = callback;
    this.elapsedMs = elapsedMs;
  }

  @Override
  public final void run() {
    this.callback.onResult(this.elapsedMs);
  }
}
