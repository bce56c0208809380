/*
 * Drives a player engine through a view of type T: createView makes the view, the other calls set
 * up, load, control and release the player on it, and listeners receive its events.
 */
package app.player;

import android.content.Context;
import android.view.View;

import source.MediaSource;
import listener.PlayerListener;

///
/// <pre>
/// 通用视图播放器接口
/// </pre>
///
public interface PlayerBridge<T> {
    View createView(Context context);

    void initPlayer(T target);

    void prepare(T target, MediaSource source);

    void start(T target);

    void addListener(PlayerListener e);

    void removeListener(PlayerListener e);

    void pause(T target);

    void stop(T target);

    void release(T target);

    boolean isPlaying(T target);
}
