/*
 * This holds the mutable state of one tile: whether it is checked, and whether it is the "more"
 * tile rather than a file.
 */
package app.adapter

import app.junk.scan.FcFile

data class ImageUiItem(
    val data: FcFile,
    var isChecked: Boolean,
    var haveMore: Boolean
) {
    override fun toString(): String =
        "FCImageUIItem(data=$data, isChecked=$isChecked, haveMore=$haveMore)"
}
