package media;

/**
 * One image row of MediaStore: its id, file path, size in bytes and album (bucket).
 */
public class MediaSource {
    public final long id;
    public final String realPath;
    public final long size;
    public final long bucketId;
    public final String parentFolderName;

    public MediaSource(long id, String realPath, long size, long bucketId, String parentFolderName) {
        this.id = id;
        this.realPath = realPath;
        this.size = size;
        this.bucketId = bucketId;
        this.parentFolderName = parentFolderName;
    }
}
