package common;

import java.util.ArrayList;

import media.MediaSource;

/**
 * Receives one page of media; hasMore tells whether a further page exists.
 */
public interface PageCallback {
    void onLoaded(ArrayList<MediaSource> list, boolean hasMore);
}
