/*
 * Sorts FcFile values largest first by comparing sizes with the arguments swapped.
 */
package app.junk.scan

class SizeOrderComparator : Comparator<FcFile> {
    override fun compare(left: FcFile, right: FcFile): Int {
        return compareValues(right.size, left.size)
    }
}
