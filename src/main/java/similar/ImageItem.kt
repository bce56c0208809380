package similar

import android.graphics.Bitmap

/**
 * bitmap and label are plain constructor parameters and are not kept.
 */
class ImageItem(
    viewType: Int,
    selected: Boolean,
    bitmap: Bitmap?, label: String?,
    val imagePath: String,
    val dateModified: Long
) : SimilarItem(viewType, selected) {
    /** The file size in bytes, which dateModified holds. */
    val size: Long get() = dateModified
}
