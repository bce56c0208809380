/*
 * Orders FcFile items newest first by lastModified, swapping the arguments.
 */
package app.junk.scan

import java.util.Comparator

class DescendingByE : Comparator<FcFile> {
    override fun compare(o1: FcFile, o2: FcFile): Int = compareValues(o2.lastModified, o1.lastModified)
}
