/*
 * Sets the check-all icon from the current tiles and then refreshes the clean state with that same
 * list.
 */
package app.adapter

import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment

class UpdateCheckAllState(
    private val fragment: FCImagesFragment
) : () -> Unit {
    override fun invoke() {
        // An empty list keeps isCheckAll true and shows ic_check. With three tiles and one
        // checked, the icon is ic_junk_check_all.
        var isCheckAll = true
        var isCheckAny = false
        fragment.adapter.currentList.forEach {
            isCheckAll = isCheckAll && it.isChecked
            isCheckAny = isCheckAny || it.isChecked
        }
        fragment.binding?.backImage?.setImageResource(
            when {
                isCheckAll -> R.drawable.ic_check
                isCheckAny -> R.drawable.ic_junk_check_all
                else -> R.drawable.ic_uncheck
            }
        )
        fragment.updateCleanState(fragment.adapter.currentList)
    }
}
