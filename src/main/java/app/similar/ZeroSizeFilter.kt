/*
 * True for items whose dateModified is zero, so removeAll drops those items.
 */
package app.similar

import similar.ImageItem

object ZeroSizeFilter : Function1<ImageItem, Boolean> {

    override fun invoke(item: ImageItem) = item.dateModified == 0L

}
