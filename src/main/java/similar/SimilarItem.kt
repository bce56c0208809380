/*
 * Base data for a similar-images row: its view type and selection state.
 */
package similar

open class SimilarItem(
    val viewType: Int,
    var selected: Boolean,
)
