/*
 * Starts playback as soon as asynchronous preparation finishes, then tells every listener of the
 * bridge, so onPrepared sees a playing player.
 */
package app.player;

import android.media.MediaPlayer;

///
/// <pre>
/// MediaPlayer 准备回调
/// </pre>
///
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayerBridge host;

    public PreparedListener(MediaPlayerBridge host) {
        this.host = host;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        for (var listener : host.listeners) listener.onPrepared();
    }
}
