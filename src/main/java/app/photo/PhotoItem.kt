/*
 * One row of up to three photos, each with its own check state.
 */
package app.photo

data class PhotoItem(val list: MutableList<SubItem>) {

    data class SubItem(
        val data: PhotoFile,
        var isChecked: Boolean
    )

}
