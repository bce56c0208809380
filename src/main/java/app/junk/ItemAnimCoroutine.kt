/*
 * Waits 400 ms, then on the main thread makes the item's slideView visible and plays the
 * view_right_enter animation on it.
 */
package app.junk

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.ItemBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun JunkScanFragment.itemAnimCoroutine(
    viewBinding: ItemBinding
){
    delay(400)
    // View changes are switched to the main dispatcher, so callers may run this from any
    // dispatcher.
    withContext(Dispatchers.Main) {
        val rightAnim = AnimationUtils.loadAnimation(context, R.anim.view_right_enter)
        viewBinding.slideView.visibility = View.VISIBLE
        viewBinding.slideView.startAnimation(rightAnim)
    }
}
