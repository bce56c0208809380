/*
 * Matches non-title files that share the given item's category, so removal keeps every header row.
 */
package app.largefiles

import app.junk.scan.LargeFile

class UnselectedSameTypeFilter(
    private val item: LargeFile
) : (LargeFile) -> Boolean {
    override fun invoke(file: LargeFile): Boolean {
        val anyTypeMatch = item.type == file.type
        return anyTypeMatch && !file.isTitle
    }
}
