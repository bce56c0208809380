/*
 * Posts a speed to the listener unchanged; UploadRequestBody uses it because its samples are
 * already divided by the window's elapsed seconds.
 */
package app.speedtest;

import listener.SpeedTestListener;

public final class SpeedResultRunnable implements Runnable {
  public final SpeedTestListener callback;
  public final double speed;

  public SpeedResultRunnable(SpeedTestListener callback, double speed) {
    this.callback = callback;
    this.speed = speed;
  }

  @Override
  public final void run() {
    this.callback.onResult(this.speed);
  }
}
