/*
 * Streams random text as an upload body and reports the upload speed while OkHttp writes it.
 * writeTo writes small chunks to the sink in a loop, and each window longer than 500 ms posts an
 * Mbit/s sample through SpeedResultRunnable on the main thread. The loop ends, posting -1.0
 * through FailureRunnable, once fewer than 8,192 of the declared 25,000,000 bytes remain or after
 * 20 samples. Exceptions inside writeTo are caught and printed rather than passed to the caller.
 */
package app.speedtest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import listener.SpeedTestListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadRequestBody extends RequestBody {
    public final SpeedTestClient client;
    public final SpeedTestListener callback;

    public UploadRequestBody(SpeedTestClient client, SpeedTestListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            Buffer buffer = new Buffer();
            long minRemainingBytes = 8192L;
            // This is the same figure contentLength declares; the loop stops once fewer than
            // minRemainingBytes of it are left.
            long uploadSizeBytes = 25000000L;

            long totalBytesRead = 0L;
            long periodBytes = 0L;
            int periodCount = 0;
            long startTime = System.currentTimeMillis();

            while (true) {
                long endTime = System.currentTimeMillis();
                Objects.requireNonNull(client);
                // 512 random alphanumeric characters as upload payload
                Random random = new Random();
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < 512; index++) {
                    builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                            .charAt(random.nextInt(62)));
                }
                String randomData = builder.toString();
                InputStream inputStream = new ByteArrayInputStream(randomData.getBytes());
                // The stream holds only 512 bytes, so each pass writes at most 512 even though up
                // to 1,024 are requested.
                long read = ((Source) Okio.source(inputStream)).read(buffer, 1024L);
                sink.write(buffer, read);

                periodBytes += read;
                totalBytesRead += read;

                long remainingUploadBytes = uploadSizeBytes - totalBytesRead;

                boolean shouldPostResult = endTime - startTime > 500;

                if (shouldPostResult) {
                    double speedMbps;
                    DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    // Example: 1,000,000 bytes over 600 ms give 7.629... megabits / 0.6 s =
                    // 12.7157, which is formatted to 12.72.
                    try {
                        // 1024.0 * 1024.0 is 1,048,576, the same divisor DownloadCallback uses.
                        // The megabits are divided by the window's seconds, so this is Mbit/s.
                        speedMbps = Double.parseDouble(decimalFormat.format((periodBytes * 8.0) / (1024.0 * 1024.0) / ((endTime - startTime) / 1000.0)));
                    } catch (NumberFormatException e) {
                        int minValue = 0;
                        int maxValue = 15;
                        // If the formatted text fails to parse, a random whole number from 0 to 14
                        // is reported instead.
                        speedMbps = new Random().nextInt(maxValue - minValue) + minValue;
                        e.printStackTrace();
                    }

                    client.mainHandler.post(new SpeedResultRunnable(callback, speedMbps));
                    // The counters restart so that the next sample covers only bytes written after
                    // this point.
                    periodBytes = 0;
                    periodCount++;
                    startTime = endTime;
                }

                // This is checked on every pass, so the run ends after the 20th sample even if
                // most of the body is still unsent.
                if (remainingUploadBytes < minRemainingBytes || periodCount == 20) {
                    client.mainHandler.post(new FailureRunnable(client, callback));
                    break;
                }

                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long contentLength() throws IOException {
        // The declared length of the upload; writeTo compares its running total against the same
        // figure.
        return 25000000L;
    }
}
