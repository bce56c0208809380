package model;

import java.util.ArrayList;

import media.MediaSource;

/**
 * One album (MediaStore bucket) with its media. The first folder a loader returns holds all media
 * and has id -1.
 */
public class MediaFolder {
    public final long id;
    public final String name;
    public int count;
    private final ArrayList<MediaSource> media = new ArrayList<>();

    public MediaFolder(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public ArrayList<MediaSource> getMedia() {
        return media;
    }
}
