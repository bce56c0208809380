package app.photo

/**
 * The subtype decides which group PhotoSelectorAdapter.updateGroups puts a file in.
 */
open class PhotoFile(val path: String, val size: Long, val parentFolderName: String, val modifiedTime: Long) {

    class ScreenshotFile(path: String, size: Long, parentFolderName: String, modifiedTime: Long) :
        PhotoFile(path, size, parentFolderName, modifiedTime)

    class LargeImageFile(path: String, size: Long, parentFolderName: String, modifiedTime: Long) :
        PhotoFile(path, size, parentFolderName, modifiedTime)

    class GalleryFile(path: String, size: Long, parentFolderName: String, modifiedTime: Long) :
        PhotoFile(path, size, parentFolderName, modifiedTime)

    /**
     * Has no folder and no time: parentFolderName is empty and modifiedTime is -1. updateGroups
     * places it in no group.
     */
    class UnparentedFile(path: String, size: Long) : PhotoFile(path, size, "", -1)
}
