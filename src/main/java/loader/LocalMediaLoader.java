/*
 * Reads a whole result set in one query on the shared background thread and posts the outcome to
 * the main thread. loadAlbums groups every image into folders through group. loadPage ignores page
 * and pageSize: it returns the whole bucket with hasMore false, so a caller gets a single page.
 */
package loader;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import callbacks.ListCallback;
import common.PageCallback;
import media.MediaSource;
import model.MediaFolder;

/**
 * Reads all images at once; each folder comes with its media.
 */
public class LocalMediaLoader extends MediaLoader {

    @Override
    public void loadAlbums(ListCallback<MediaFolder> callback) {
        runInBackground(() -> {
            ArrayList<MediaSource> all = new ArrayList<>();
            try (Cursor cursor = query(ALL_ID)) {
                while (cursor != null && cursor.moveToNext()) all.add(read(cursor));
            } catch (Exception e) {
                // A failed query is only printed. The callback still runs, with whatever rows were
                // read before the failure.
                e.printStackTrace();
            }
            List<MediaFolder> folders = group(all);
            postToMain(() -> callback.onResult(folders));
        });
    }

    @Override
    public void loadPage(long bucketId, int page, int pageSize, PageCallback callback) {
        runInBackground(() -> {
            ArrayList<MediaSource> list = new ArrayList<>();
            try (Cursor cursor = query(bucketId)) {
                while (cursor != null && cursor.moveToNext()) list.add(read(cursor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            postToMain(() -> callback.onLoaded(list, false));
        });
    }
}
