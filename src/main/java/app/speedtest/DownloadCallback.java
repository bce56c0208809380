/*
 * Reads a download response body and turns it into speed samples posted to the listener on the
 * main thread. Bytes are counted in windows of about half a second, and each window's megabits go
 * to ScaledSpeedRunnable, which doubles them. At end of stream or after 19 samples,
 * FailureRunnable posts -1.0 to mark the end. Request failures and read errors reach
 * ErrorNotifyTask only while the device is online.
 */
package app.speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import listener.SpeedTestListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tasks.ErrorNotifyTask;

public class DownloadCallback implements Callback {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public DownloadCallback(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
        e.printStackTrace();
        // When offline, the error is not reported, so the listener hears nothing.
        if (!client.isNetworkAvailable()) return;
        client.mainHandler.post(new ErrorNotifyTask(callback, e, 1));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = response.body().byteStream();
        Objects.requireNonNull(client);
        byte[] buffer = new byte[4096];
        long startTime = System.currentTimeMillis();
        try {
            // Starts at 1 and the loop stops when it reaches 20, so at most 19 samples are posted
            // before the end marker.
            long periodCount = 1L;
            while (true) {
                long periodBytes = 0L;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        long endTime = System.currentTimeMillis();
                        // Bytes are summed until 500 ms have passed, then a speed sample is posted
                        if (endTime - startTime <= 500L) {
                            periodBytes += (long) read;
                            continue;
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        double speedMbps;
                        try {
                            // Example: 1,000,000 bytes in a window give 8,000,000 / 1,048,576 =
                            // 7.629..., formatted with US symbols to 7.63 so parseDouble accepts
                            // the dot; ScaledSpeedRunnable then reports 15.26.
                            speedMbps = Double.parseDouble(decimalFormat.format(periodBytes * 8.0 / 1.048576E06));
                        } catch (NumberFormatException e) {
                            // If the formatted text fails to parse, a random whole number from 0
                            // to 14 is posted instead.
                            speedMbps = new Random().nextInt(15);
                            e.printStackTrace();
                        }
                        client.mainHandler.post(new ScaledSpeedRunnable(client, callback, speedMbps));
                        periodCount += 1L;
                        if (periodCount != 20L) {
                            startTime = endTime;
                            break;
                        }
                    }
                    // Reached both at end of stream (read returns -1) and once the count hits 20;
                    // it signals completion with -1.0.
                    client.mainHandler.post(new FailureRunnable(client, callback));
                    inputStream.close();
                    return;
                }
            }
        } catch (IOException e) {
            response.close();
            e.toString();
            if (client.isNetworkAvailable()) {
                client.mainHandler.post(new ErrorNotifyTask(callback, e, 1));
            }
            e.printStackTrace();
        }
    }
}
