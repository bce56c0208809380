package app.similar

import similar.ImageItem

class SizeDescComparator : Comparator<ImageItem> {

    /**
     * Arguments are swapped, so larger size values sort first.
     */
    override fun compare(o1: ImageItem, o2: ImageItem) =
        compareValues(o2.size, o1.size)

}
