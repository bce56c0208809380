/*
 * Consumes a response body without using it, and reports request failures to the listener.
 */
package app.speedtest;

import tasks.ErrorNotifyTask;

import java.io.IOException;

import listener.SpeedTestListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StreamErrorCallback implements Callback {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public StreamErrorCallback(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
        // No failure is reported while offline, nor any whose message contains "unexpected end of
        // stream".
        if (client.isNetworkAvailable() && !e.getMessage().contains("unexpected end of stream")) {
            client.mainHandler.post(new ErrorNotifyTask(callback, e, 3));
        }
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read into a string and discarded, which drains the response.
        response.body().string();
    }
}
