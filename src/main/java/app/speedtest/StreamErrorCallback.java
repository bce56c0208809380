package app.speedtest;

import com.applovin.exoplayer2.m.r;

import java.io.IOException;

import listener.SpeedTestListener;

import nh.d0_2;

public class StreamErrorCallback implements nh.f_2 {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public StreamErrorCallback(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(nh.e_2 call, IOException e) {
        e.getMessage();
        // Failures are not reported while offline, or when the message contains "unexpected end of
        // stream".
        if (client.isNetworkAvailable() && !e.getMessage().contains("unexpected end of stream")) {
            client.mainHandler.post(new r(callback, e, 3));
        }
        e.printStackTrace();
    }

    @Override
    public void onResponse(nh.e_2 call, d0_2 response) throws IOException {
        // The body is read and discarded. Success sends nothing to the listener.
        response.g.k();
    }
}
