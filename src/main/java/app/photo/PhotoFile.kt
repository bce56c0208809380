package app.photo

/**
 * The subtype decides which group PhotoSelectorAdapter.updateGroups puts a file in. mediaId is the
 * file's MediaStore id.
 */
open class PhotoFile(val path: String, val size: Long, val parentFolderName: String, val mediaId: Long) {

    class ScreenshotFile(path: String, size: Long, parentFolderName: String, mediaId: Long) :
        PhotoFile(path, size, parentFolderName, mediaId)

    class LargeImageFile(path: String, size: Long, parentFolderName: String, mediaId: Long) :
        PhotoFile(path, size, parentFolderName, mediaId)

    class GalleryFile(path: String, size: Long, parentFolderName: String, mediaId: Long) :
        PhotoFile(path, size, parentFolderName, mediaId)

    /**
     * Has no folder and no MediaStore entry: parentFolderName is empty and mediaId is -1. updateGroups
     * places it in no group.
     */
    class UnparentedFile(path: String, size: Long) : PhotoFile(path, size, "", -1)
}
