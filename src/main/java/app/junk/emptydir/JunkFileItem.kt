package app.junk.emptydir

import app.junk.scan.FcFile

/**
 * One row of the empty-folder list: the folder and whether it is checked for deletion.
 */
data class JunkFileItem(
    val file: FcFile,
    var checked: Boolean
)
