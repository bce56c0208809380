/*
 * Fetches a JSON list of UrlInfo entries and hands the parsed list to the listener on the main
 * thread. A 2xx response is parsed with Gson. Any other code is closed and routed to onFailure,
 * which reports through ErrorNotifyTask only while the device is online.
 */
package app.speedtest;

import tasks.ErrorNotifyTask;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.utils.UrlInfo;

import java.io.IOException;
import java.util.ArrayList;

import listener.SpeedTestListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UrlListCallback implements Callback {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public UrlListCallback(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
        e.printStackTrace();
        if (!client.isNetworkAvailable()) return;

        client.mainHandler.post(new ErrorNotifyTask(callback, e, 3));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // Non-2xx responses are closed and reported through the failure path.
        boolean is2xx = code >= 200 && code < 300;

        if (is2xx) {
            String myResponse = response.body().string();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // UrlInfo objects rather than untyped maps.
            ArrayList<UrlInfo> urlList = (ArrayList<UrlInfo>) new com.google.gson.Gson().fromJson(myResponse, new com.google.gson.reflect.TypeToken<ArrayList<UrlInfo>>() {}.getType());
            client.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(urlList);
                }
            });
        } else {
            response.close();
            // Example: a 404 produces "Unexpected response code 404" and then takes the same path
            // as a network failure.
            onFailure(call, new IOException("Unexpected response code " + code));
        }
    }
}
