package app.junk.scan

import java.util.Comparator

/**
 * Passes o1.lastModified first; DescendingByE swaps the arguments to reverse this.
 */
class AscendingByE : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = compareValues(o1.lastModified, o2.lastModified)
}
