/*
 * Measures request latency. The caller records startTime before sending, and when the response
 * arrives the elapsed milliseconds are posted to the listener on the main thread. Failures reach
 * ErrorNotifyTask only while the network is up.
 */
package app.speedtest;

import java.io.IOException;

import listener.SpeedTestListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tasks.ErrorNotifyTask;

public class PingCallback implements Callback {
    public final SpeedTestClient client;
    public final long startTime;
    public final SpeedTestListener callback;

    public PingCallback(SpeedTestClient client, long startTime, SpeedTestListener callback) {
        this.client = client;
        this.startTime = startTime;
        this.callback = callback;
    }
    
    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
        if (client.isNetworkAvailable()) {
            client.mainHandler.post(new ErrorNotifyTask(callback, e, 3));
        }
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        long endTime = System.currentTimeMillis();
        long latencyMs = endTime - startTime;
        // The body is closed unread because only the arrival time matters; for example, a start of
        // 1,000 and an end of 1,085 give 85 ms.
        response.close();

        client.mainHandler.post(new LongCallbackRunnable(callback, latencyMs));
    }
}
