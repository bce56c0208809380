/*
 * Holds the shared HTTP client and the main-thread Handler that the speed test callbacks use,
 * created once through getInstance. Callbacks run on OkHttp threads and post their results through
 * mainHandler, so listeners run on the main thread.
 */
package app.speedtest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SpeedTestClient {
    public final OkHttpClient httpClient;
    public final Handler mainHandler;
    public static SpeedTestClient instance;

    public SpeedTestClient() {
        OkHttpClient originalHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = originalHttpClient.newBuilder();

        // Read, write and connect timeouts are all 10 seconds; the connect timeout reuses the
        // write value.
        long readTimeoutInSeconds = 10L;
        long writeTimeoutInSeconds = 10L;

        builder.readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutInSeconds, TimeUnit.SECONDS);
        builder.connectTimeout(writeTimeoutInSeconds, TimeUnit.SECONDS);

        httpClient = builder.build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static SpeedTestClient getInstance() {
        if (instance == null) {
            instance = new SpeedTestClient();
        }
        return instance;
    }

    /**
     * Must be set before isNetworkAvailable is called, because that method uses it directly to
     * look up the connectivity service.
     */
    public static Context appContext;

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline; callers use this to decide whether to report
        // errors.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
