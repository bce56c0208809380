package app.player;

import android.media.MediaPlayer;

///
/// <pre>
/// MediaPlayer 播放错误回调
/// </pre>
///
public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayerBridge host;

    public ErrorListener(MediaPlayerBridge host) {
        this.host = host;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Listeners get onError first. Because false is returned, CompletionListener then also
        // runs and resets the player.
        for (var listener : host.listeners) listener.onError();

        return false; // returning false causes the OnCompletion listener to
        // be called
    }
}
