/*
 * Adapts Android's MediaPlayer to the PlayerBridge contract for a VideoView. initPlayer creates
 * the view's player once and wires the size, prepared, completion and error callbacks. prepare
 * loads a source and prepares it asynchronously, and playback then starts inside PreparedListener.
 * The callback objects share this bridge's listener list, which is the only state kept here;
 * player state lives on the VideoView. initPlayer must run before prepare, which uses the player
 * without a null check.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import util.UrlUtils;
import video.VideoSizeListener;
import video.VideoView;
import settings.Settings2;
import source.MediaSource;
import listener.PlayerListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

///
/// <pre>
/// MediaPlayer 播放器桥接类, 对 Android 内置的 MediaPlayer 做包装，提供事件派转和自定义控制视图
/// </pre>
///
public class MediaPlayerBridge implements PlayerBridge<VideoView> {
    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and a listener may add or remove
     * listeners during a callback.
     */
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public View createView(Context context) {
        return new VideoView(context);
    }

    @Override
    public void initPlayer(VideoView target) {
        // Reuses an existing player, so calling initPlayer again only replaces its callbacks.
        if (target.mediaPlayer == null) {
            target.mediaPlayer = new MediaPlayer();
        }

        target.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(target));

        target.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        target.mediaPlayer.setOnCompletionListener(new CompletionListener(this, target));
        target.mediaPlayer.setOnErrorListener(new ErrorListener(this));
    }

    @Override
    public void prepare(VideoView target, MediaSource source) {
        // Looping is read from settings at each prepare, so a settings change takes effect with
        // the next source.
        target.getMediaPlayer().setLooping(Settings2.get().looping);
        String url = source.getUrl();
        try {
            if (UrlUtils.isUrl(url)) {
                target.mediaPlayer.setDataSource(target.getContext(), Uri.parse(url));
            } else {
                target.mediaPlayer.setDataSource(url);
            }
            target.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // An IO failure is reported like a player error, with MEDIA_ERROR_IO as the extra
            // code, so listeners get onError.
            new ErrorListener(this).onError(target.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void start(VideoView target) {
        final MediaPlayer player = target.getMediaPlayer();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void addListener(PlayerListener e) {
        // Duplicates are ignored, so each listener gets one call per event.
        if (!listeners.contains(e)) listeners.add(e);
    }

    @Override
    public void removeListener(PlayerListener e) {
        // A null argument clears every listener.
        if (e != null) listeners.remove(e);
        else listeners.clear();
    }

    @Override
    public void pause(VideoView target) {
        final MediaPlayer player = target.getMediaPlayer();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop(VideoView target) {
        target.releasePlayer();
    }

    @Override
    public void release(VideoView target) {
        target.releasePlayer();
    }

    @Override
    public boolean isPlaying(VideoView target) {
        MediaPlayer player = target.getMediaPlayer();
        return player != null && player.isPlaying();
    }
}
