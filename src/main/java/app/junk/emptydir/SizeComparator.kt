/*
 * Orders items by file.lastModified, ascending, so older files come first.
 */
package app.junk.emptydir

class SizeComparator :Comparator<JunkFileItem>{
    override fun compare(o1: JunkFileItem, o2: JunkFileItem): Int {
        return compareValues(o1.file.lastModified, o2.file.lastModified)
    }

}
