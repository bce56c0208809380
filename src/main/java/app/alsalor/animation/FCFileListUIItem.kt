/*
 * Wraps a scanned file with two mutable row flags: checked and show-more.
 */
package app.alsalor.animation

import app.junk.scan.FcFile

data class FCFileListUIItem(
    val data: FcFile,
    var isChecked: Boolean,
    var haveMore: Boolean
)
