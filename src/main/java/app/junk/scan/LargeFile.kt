/*
 * Mutable row model holding a file's path, name, size and MIME type, together with selection and
 * display flags, a totalSize, an index and a FileCategory that defaults to VIDEO. Every property
 * has a default, so LargeFile() builds an empty entry.
 */
package app.junk.scan

import app.junk.FileCategory
import app.util.MimeTypes

data class LargeFile(
    var path: String = "",
    var name: String = "",
    var size: Long = 0L,
    var mimeType: String = MimeTypes.GENERIC,
    var isChecked: Boolean = false,
    var isAllChecked: Boolean = false,
    var isTitle: Boolean = false,
    var totalSize: Long = 0L,
    var isShowItem: Boolean = true,
    var isShowTop: Boolean = true,
    var index: Int = 0,
    var type: FileCategory = FileCategory.VIDEO,
    var isNeedRect: Boolean = false,
    var isBottom: Boolean = false,
)
