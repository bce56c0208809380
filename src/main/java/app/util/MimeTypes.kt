package app.util

import android.webkit.MimeTypeMap

/**
 * MIME strings of scanned files (FcFile.mimeType), with the marker the grouped lists use for
 * their header rows.
 */
object MimeTypes {
    const val HEADER = "header/group"
    const val GENERIC = "application/octet-stream"

    /** The platform's MIME type for a file extension, GENERIC when it has none. */
    fun fromExtension(extension: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: GENERIC
}

fun isImageMime(mimeType: String): Boolean = mimeType.startsWith("image/")

fun hasSuffix(name: String, suffix: String): Boolean = name.endsWith(suffix, ignoreCase = true)
