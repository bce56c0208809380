/*
 * Connects to the system media scanner on construction, scans one path once connected, and
 * disconnects when that scan completes. With a null or empty path it disconnects at once without
 * scanning, so no completion callback follows.
 */
package ui.support;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public final MediaScannerConnection connection;

    public MediaScanner(Context context, String path) {
        this.path = path;
        // The application context is used so the connection does not hold on to the caller's
        // context.
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (!TextUtils.isEmpty(this.path)) this.connection.scanFile(this.path, null);
        else this.connection.disconnect();
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
    }
}
