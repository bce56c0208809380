/*
 * Pairs one AppData with a check flag that row clicks flip in place.
 */
package app.monitor2

data class AppUiModel(
    @JvmField val data: AppData,
    @JvmField var isChecked: Boolean
) {
    override fun toString(): String = "AMAppUIModel(data=$data, isChecked=$isChecked)"
}
