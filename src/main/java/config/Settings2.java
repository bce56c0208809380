package config;

/**
 * Options of the media picker, shared by MediaPicker and its loaders.
 */
public final class Settings2 {
    private static Settings2 instance;

    public int count;
    public boolean pageLoad;
    public int pageSize;
    public boolean showCamera;
    public boolean errorOnFatelError;

    private Settings2() {
        reset();
    }

    public static synchronized Settings2 getInstance() {
        if (instance == null) instance = new Settings2();
        return instance;
    }

    /** Back to the defaults: one item, everything loaded at once, pages of 60, camera entry shown. */
    public void reset() {
        count = 1;
        pageLoad = false;
        pageSize = 60;
        showCamera = true;
        errorOnFatelError = true;
    }
}
