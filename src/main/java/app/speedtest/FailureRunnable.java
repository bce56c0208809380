/*
 * Reports -1.0 to the listener, the value the download and upload loops post when they finish.
 */
package app.speedtest;

import listener.SpeedTestListener;

public class FailureRunnable implements Runnable {
    public final SpeedTestListener callback;

    public FailureRunnable(SpeedTestClient client, SpeedTestListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(-1.0);
    }
}
