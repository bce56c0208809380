/*
 * Process-wide mutable list of large files, read when selecting by type.
 */
package app.largefiles

import app.junk.scan.LargeFile

object FileItemRegistry {
    @JvmField
    var items: MutableList<LargeFile> = mutableListOf()
}
