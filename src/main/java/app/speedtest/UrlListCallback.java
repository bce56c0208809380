package app.speedtest;

import com.applovin.impl.sdk.utils.b0_2;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.utils.UrlInfo;

import java.io.IOException;
import java.util.ArrayList;

import listener.SpeedTestListener;

import nh.d0_2;

public class UrlListCallback implements nh.f_2 {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public UrlListCallback(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(nh.e_2 call, IOException e) {
        e.getMessage();
        e.printStackTrace();
        // Offline failures are printed but never reported to the listener.
        if (!client.isNetworkAvailable()) return;

        client.mainHandler.post(new b0_2(callback, e, 3));
    }

    @Override
    public void onResponse(nh.e_2 call, d0_2 response) throws IOException {
        int code = response.c;
        // For non-2xx responses nothing is posted, so the listener gets no call at all.
        boolean is2xx = code >= 200 && code < 300;

        if (is2xx) {
            // The body is read as a string on the HTTP callback thread, not the main thread.
            String myResponse = response.g.k();
            ArrayList<UrlInfo> urlList = (ArrayList<UrlInfo>) new ab.h_2().c(myResponse, new fb.a_2<ArrayList<UrlInfo>>() {}.b);
            // Only the parsed list crosses to the main thread.
            client.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(urlList);
                }
            });
        }
    }
}
