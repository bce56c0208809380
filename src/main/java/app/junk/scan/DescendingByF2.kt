/*
 * Gives the same ordering as DescendingByF: the largest FcFile size first.
 */
package app.junk.scan

import java.util.Comparator

class DescendingByF2 : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = compareValues(o2.size, o1.size)
}
