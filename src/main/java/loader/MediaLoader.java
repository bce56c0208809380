/*
 * Base of the image loaders. All work runs on one static single-thread executor, so requests from
 * every loader instance run one after another in submission order, and results come back through a
 * main-looper Handler. query builds the MediaStore filter, read turns the cursor's current row
 * into a MediaSource, and group builds the folder list. activity must be set before any load,
 * since query reaches the content resolver through it.
 */
package loader;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.ListCallback;
import common.PageCallback;
import config.Settings2;
import media.MediaSource;
import model.MediaFolder;

/**
 * Reads the images of MediaStore on a background thread and answers on the main thread.
 */
public abstract class MediaLoader {
    /** Id of the folder that holds every image. */
    public static final long ALL_ID = -1L;

    static final Uri URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * read takes these columns by index, so their order (id, path, size, bucket id, bucket name)
     * must stay in step with read's getters.
     */
    static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };
    static final String ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Activity activity;
    public Settings2 config;

    public abstract void loadAlbums(ListCallback<MediaFolder> callback);

    /** page starts at 1; bucketId ALL_ID reads every album. */
    public abstract void loadPage(long bucketId, int page, int pageSize, PageCallback callback);

    void runInBackground(Runnable work) {
        EXECUTOR.execute(work);
    }

    void postToMain(Runnable result) {
        MAIN.post(result);
    }

    /** Images of one bucket (or all with ALL_ID) that are not empty, newest first. */
    Cursor query(long bucketId) {
        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        String selection = MediaStore.Images.Media.SIZE + " > 0";
        String[] args = null;
        if (bucketId != ALL_ID) {
            // The bucket id goes in as a bound argument rather than into the query text. For
            // example, bucket 42 gives "_size > 0 AND bucket_id = ?" with args ["42"].
            selection += " AND " + MediaStore.Images.Media.BUCKET_ID + " = ?";
            args = new String[]{String.valueOf(bucketId)};
        }
        return resolver.query(URI, PROJECTION, selection, args, ORDER);
    }

    static MediaSource read(Cursor cursor) {
        return new MediaSource(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getLong(2),
                cursor.getLong(3),
                cursor.getString(4));
    }

    /** Folder of all images first, then one folder per bucket, in the order they were met. */
    static ArrayList<MediaFolder> group(ArrayList<MediaSource> all) {
        // Example: items in buckets A, B, A give [All (3), A (2), B (1)]. The all-images folder
        // comes first even when all is empty, and it then has count 0.
        ArrayList<MediaFolder> folders = new ArrayList<>();
        MediaFolder allFolder = new MediaFolder(ALL_ID, "");
        folders.add(allFolder);
        java.util.LinkedHashMap<Long, MediaFolder> buckets = new java.util.LinkedHashMap<>();
        for (MediaSource item : all) {
            allFolder.getMedia().add(item);
            MediaFolder folder = buckets.get(item.bucketId);
            if (folder == null) {
                folder = new MediaFolder(item.bucketId, item.parentFolderName);
                buckets.put(item.bucketId, folder);
            }
            folder.getMedia().add(item);
        }
        folders.addAll(buckets.values());
        // Counts are taken from the list sizes only after every item has been added, so each count
        // matches the items its folder holds.
        for (MediaFolder folder : folders) folder.count = folder.getMedia().size();
        return folders;
    }
}
