/*
 * Orders image items by dateModified, largest first, by swapping the arguments to compareValues.
 */
package app.similar

import similar.ImageItem

class SizeDescComparator : Comparator<ImageItem> {

    override fun compare(o1: ImageItem, o2: ImageItem) =
        compareValues(o2.dateModified, o1.dateModified)

}
