/*
 * Toggles the video group of the scan screen on each tap of its title row. The state is stored in
 * the fragment's listExpanded, and the arrow icon and the list visibility are set from it.
 */
package app.alsalor.animation

import android.view.View
import app.ui.binding.FullListBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

/**
 * Title row of the video files: flips the stored expanded state, then shows or hides the list.
 */
class VideoExpandClickListener(
    private val fragment: AlsaLorScanFragment,
    private val binding: FullListBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Flipped first, so the branch below acts on the new value: an expanded group becomes
        // collapsed and gets the right arrow.
        fragment.listExpanded = !fragment.listExpanded
        if (fragment.listExpanded) {
            binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            binding.listView.visibility = View.VISIBLE
        } else {
            binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right)
            // GONE lets the collapsed list give up its layout space.
            binding.listView.visibility = View.GONE
        }
    }
}
