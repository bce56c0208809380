/*
 * Loads media for a host activity using settings fetched from Settings2.getInstance(), which are
 * reset and given a count when the picker is built. pick chooses a paged loader or a whole-folder
 * loader from the pageLoad setting, asks it for albums, and hands the callback the media of the
 * first album. With paging, only page 1 is loaded, and its size comes from pageSize.
 */
package ui.support;

import android.app.Activity;

import callbacks.ListCallback;
import callbacks.SelectCallback;

import common.PageCallback;

import config.Settings2;

import loader.LocalMediaLoader;
import loader.MediaLoader;
import loader.PagedMediaLoader;

import model.MediaFolder;
import media.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaPicker {
    public final ActivityRef host;
    public final Settings2 options;
    public MediaPicker(ActivityRef host, int num) {
        this.host=host;
        Settings2 settings = Settings2.getInstance();
        settings.reset();
        options = settings;
        // count is assigned after reset(), so the reset does not undo it.
        options.count = num;
    }
    public void pick(final SelectCallback<MediaSource> callback) {
        Activity activity = host.activityRef.get();
        // A collected or never-set activity throws NullPointerException here, before any loading
        // starts.
        Objects.requireNonNull(activity, "Activity cannot be null");
        MediaLoader selector;
        if(options.pageLoad)
            selector = new PagedMediaLoader();
        else
            selector = new LocalMediaLoader();
        selector.activity = activity;
        selector.config = options;
        // Delivers the media of the first folder found
        selector.loadAlbums(new ListCallback<MediaFolder>() {
            @Override
            public void onResult(List<MediaFolder> list) {
                // A null or empty album list ends the call without invoking the callback.
                if (null!=list&&list.size()>0) {
                    MediaFolder album = list.get(0);
                    if(options.pageLoad){
                        // Paging starts at page 1 of the first album's id, and the
                        // isSelectedOriginal flag passed back is ignored.
                        selector.loadPage(album.id, 1, options.pageSize, new PageCallback() {
                            @Override
                            public void onLoaded(ArrayList<MediaSource> list, boolean isSelectedOriginal) {
                                callback.onSelected(list);
                            }
                        });
                    }
                    else {
                        ArrayList<MediaSource> list2 = album.getMedia();
                        callback.onSelected(list2);
                    }
                }
            }
        });
    }
}
