/*
 * Describes one scanned file or one list row, which can be a plain file entry, a group title
 * carrying a totalSize, or a row with layout flags. The defaults describe a group title (mimeType
 * groupTitle, fileType GROUP_TITLE), so an entry built with only a path still reads as a title
 * unless those two fields are set.
 */
package app.junk.scan

import android.graphics.drawable.Drawable
import app.clean.files.FileType
import app.util.FileTypes
import app.util.SimilarVm

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so flipping a flag
 * such as isChecked changes its equality and hash.
 */
data class FcFile(
    var path: String = "",
    var name: String = "",
    var apkVersion: String = "",
    var apkIcon: Drawable? = null,
    var lastModified: Long = 0L,
    var size: Long = 0L,
    var mimeType: String = FileTypes.groupTitle,
    var isChecked: Boolean = false,
    var isAllChecked: Boolean = false,
    var isTitle: Boolean = false,
    var totalSize: Long = 0L,
    var isShowItem: Boolean = true,
    var isShowTop: Boolean = true,
    var index: Int = 0,
    var type: FileType = FileType.VIDEO,
    var isNeedRect: Boolean = false,
    var fileType: Int = SimilarVm.GROUP_TITLE,
    var isShowBottom: Boolean = false,
    var isTop: Boolean = true,
    var isBottom: Boolean = false
) {
    /** The path under the name the scanners and path matchers read. */
    val fpath: String get() = path

    /**
     * Prints mimeType and fileType through their display-name helpers rather than as the raw field
     * values.
     */
    override fun toString(): String {
        return "FCFile(path=$path, name=$name, apkVersion=$apkVersion, apkIcon=$apkIcon, " +
                "lastModified=$lastModified, size=$size, mimeType=${FileTypes.displayName(mimeType)}, isChecked=$isChecked, " +
                "isAllChecked=$isAllChecked, isTitle=$isTitle, totalSize=$totalSize, isShowItem=$isShowItem, " +
                "isShowTop=$isShowTop, index=$index, type=$type, isNeedRect=$isNeedRect, " +
                "fileType=${SimilarVm.fileTypeName(fileType)}, isShowBottom=$isShowBottom, isTop=$isTop, isBottom=$isBottom)"
    }
}

/** Sets the junk category the scanners give a file (fileType). */
fun FcFile.setFileType(type: Int) {
    fileType = type
}
