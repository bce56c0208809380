package app.util

/** Names for the FcFile.mimeType values that mark rows rather than files. */
object FileTypes {
    const val groupTitle = MimeTypes.HEADER
    const val DIRECTORY = "inode/directory"

    fun displayName(mimeType: String): String = if (mimeType == groupTitle) "GROUP_TITLE" else mimeType
}
