/*
 * Holds one mutable row of junk-scan data with every field defaulted, and gives rows a natural
 * order so that sorting a list puts the largest entries first.
 */
package app.junk

data class JunkInfo(
    var packageName: String = "",
    var name: String = "",
    var path: String = "",
    var size: Long = 0,
    var isChecked: Boolean = true,
    var isAllChecked: Boolean = true,
    var isTitle: Boolean = false,
    var type: JunkType = JunkType.NULL,
    var totalSize: Long = 0,
    var isExpand: Boolean = true,
    var index: Int = 0,
    var isBottom: Boolean = false,
    var isNeedRect: Boolean = false,
    var isTop: Boolean = false,
    var isUseless: Boolean = false
) : Comparable<JunkInfo> {
    // Larger size first; equal sizes fall back to larger total size first
    override fun compareTo(other: JunkInfo): Int {
        // Comparing other against this, not this against other, makes the order descending: sizes
        // 500 and 200 sort 500 first.
        val comp = other.size.compareTo(size)
        return if (comp == 0) {
            other.totalSize.compareTo(totalSize)
        } else comp
    }
}
