/*
 * Pairs a scanned file with a mutable checked flag. Selection, the clean button and deletion read
 * this flag directly.
 */
package obtadex.ui

import app.junk.scan.FcFile

data class FCAudioUIItem(
    val data: FcFile,
    @JvmField var isChecked: Boolean
)
