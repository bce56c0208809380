/*
 * Posts twice the stored speed to the listener, which turns DownloadCallback's half-second counts
 * into per-second figures; for example, 7.63 becomes 15.26.
 */
package app.speedtest;

import listener.SpeedTestListener;

public class ScaledSpeedRunnable implements Runnable {
    public final double speed;
    public final SpeedTestListener callback;

    public ScaledSpeedRunnable(SpeedTestClient client, SpeedTestListener callback, double speed) {
        this.callback = callback;
        this.speed = speed;
    }

    @Override
    public void run() {
        callback.onResult(speed * 2.0);
    }
}
