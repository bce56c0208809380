/*
 * Maps an integer check-all state to the header icon. It then recomputes the clean button from the
 * adapter's current rows, so every state change also refreshes the button.
 */
package obtadex.ui

import app.ui.binding.RecyclerHeaderBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.audio.FCAudioFragment

class CheckAllIconObserver(
    private val binding: RecyclerHeaderBinding,
    private val fragment: FCAudioFragment
) :
    (Int) -> Unit {
    override fun invoke(state: Int) {
        val iconRes: Int
        // State 1 selects the check-all icon and 2 the check icon. Any other value, including 0 or
        // negatives, falls to the uncheck icon.
        when (state) {
            1 -> {
                iconRes = R.drawable.ic_junk_check_all
            }

            2 -> {
                iconRes = R.drawable.ic_check
            }

            else -> {
                iconRes = R.drawable.ic_uncheck
            }
        }
        binding.iconOne.setImageResource(iconRes)
        fragment.updateCleanButton(fragment.adapter.currentList)
    }
}
