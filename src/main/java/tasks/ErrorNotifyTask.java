package tasks;

import java.io.IOException;

import listener.SpeedTestListener;

/**
 * Hands a failed request's error to the listener on the thread that runs it (the main handler).
 * kind is the number the caller gives its request (1 for the download, 3 for the others).
 */
public final class ErrorNotifyTask implements Runnable {
    public final SpeedTestListener callback;
    public final IOException error;
    public final int kind;

    public ErrorNotifyTask(SpeedTestListener callback, IOException error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onError(String.valueOf(error.getMessage()));
    }
}
