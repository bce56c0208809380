package similar

/**
 * size is a plain constructor parameter and is not kept; images fill the nested grid.
 */
class GroupItem(
    viewType: Int,
    selected: Boolean,
    var title: String, size: Long,
    val images: MutableList<ImageItem>
) : SimilarItem(viewType, selected)

/** A group under the name some callers give it. */
typealias SimilarInfoBean = GroupItem
