package app.util

/**
 * Kinds of scanned files by their MIME string (FcFile.mimeType, LargeFile.mimeType), as
 * MimeTypes.fromExtension gives it.
 */
object FileTypeChecker {
    @JvmStatic
    fun isVideo(mimeType: String): Boolean = mimeType.startsWith("video/")

    @JvmStatic
    fun isAudio(mimeType: String): Boolean = mimeType.startsWith("audio/")

    @JvmStatic
    fun isImage(mimeType: String): Boolean = isImageMime(mimeType)

    @JvmStatic
    fun isApk(mimeType: String): Boolean = mimeType == "application/vnd.android.package-archive"

    @JvmStatic
    fun isDocument(mimeType: String): Boolean =
        mimeType.startsWith("text/") || mimeType == "application/pdf" || mimeType == "application/rtf" ||
            mimeType == "application/msword" || mimeType == "application/vnd.ms-excel" ||
            mimeType == "application/vnd.ms-powerpoint" ||
            mimeType.startsWith("application/vnd.openxmlformats-officedocument")

    /** Videos play in another app. */
    @JvmStatic
    fun isPreviewable(mimeType: String): Boolean = isVideo(mimeType)

    /** Images open in the page's own preview. */
    @JvmStatic
    fun isOpenable(mimeType: String): Boolean = isImage(mimeType)
}
