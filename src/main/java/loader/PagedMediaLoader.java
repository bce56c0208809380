/*
 * Counts folders in one pass without keeping the images, then loads a bucket's images one page at
 * a time; results are posted to the main thread. Each page runs a fresh query and moves the cursor
 * straight to that page's first row.
 */
package loader;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import callbacks.ListCallback;
import common.PageCallback;
import media.MediaSource;
import model.MediaFolder;

/**
 * Reads the folders with their counts only; their media is read a page at a time.
 */
public class PagedMediaLoader extends MediaLoader {

    @Override
    public void loadAlbums(ListCallback<MediaFolder> callback) {
        runInBackground(() -> {
            List<MediaFolder> folders = new ArrayList<>();
            MediaFolder allFolder = new MediaFolder(ALL_ID, "");
            folders.add(allFolder);
            LinkedHashMap<Long, MediaFolder> buckets = new LinkedHashMap<>();
            try (Cursor cursor = query(ALL_ID)) {
                while (cursor != null && cursor.moveToNext()) {
                    MediaSource item = read(cursor);
                    // Every row counts toward the all-images folder as well as its own bucket, so
                    // the first folder's count equals the sum of the others.
                    allFolder.count++;
                    MediaFolder folder = buckets.get(item.bucketId);
                    if (folder == null) {
                        folder = new MediaFolder(item.bucketId, item.parentFolderName);
                        buckets.put(item.bucketId, folder);
                    }
                    folder.count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            folders.addAll(buckets.values());
            postToMain(() -> callback.onResult(folders));
        });
    }

    @Override
    public void loadPage(long bucketId, int page, int pageSize, PageCallback callback) {
        runInBackground(() -> {
            ArrayList<MediaSource> list = new ArrayList<>();
            boolean hasMore = false;
            try (Cursor cursor = query(bucketId)) {
                // A page below 1 is treated as 1. With pageSize 60, page 3 starts at row 120.
                int start = (Math.max(page, 1) - 1) * pageSize;
                if (cursor != null && cursor.moveToPosition(start)) {
                    do {
                        list.add(read(cursor));
                    } while (list.size() < pageSize && cursor.moveToNext());
                    // Example: with 130 rows, page 3 reads rows 120 to 129, and 130 > 120 + 10 is
                    // false. A page past the end fails moveToPosition and gives an empty list with
                    // hasMore false.
                    hasMore = cursor.getCount() > start + list.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into an effectively final local because the lambda cannot capture hasMore,
            // which is reassigned.
            boolean more = hasMore;
            postToMain(() -> callback.onLoaded(list, more));
        });
    }
}
