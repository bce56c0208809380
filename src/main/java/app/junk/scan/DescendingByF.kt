/*
 * Orders FcFile items largest first, comparing o2.size before o1.size.
 */
package app.junk.scan

import java.util.Comparator

class DescendingByF : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = compareValues(o2.size, o1.size)
}
