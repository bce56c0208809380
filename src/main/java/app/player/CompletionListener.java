/*
 * Ends a playback run, after normal completion or after an error that ErrorListener leaves
 * unhandled by returning false: it resets the player, notifies every registered listener, then
 * forces the video surface to be recreated.
 */
package app.player;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;

import video.VideoView;

///
/// <pre>
/// MediaPlayer 播放完成的回调
/// </pre>
///
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerBridge host;
    public final VideoView videoView;

    public CompletionListener(MediaPlayerBridge host, VideoView videoView) {
        this.host = host;
        this.videoView = videoView;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reset comes first, so listeners already see an idle player.
        mp.reset();

        for (var listener : host.listeners) {
            listener.onCompletion();
        }

        // Toggle the surface format so the surface gets recreated
        videoView.surfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
        videoView.surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
}
