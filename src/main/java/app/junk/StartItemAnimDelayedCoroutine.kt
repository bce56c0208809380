/*
 * Reveals the second animated scan item with the same right-enter slide, but only after a 200 ms
 * pause.
 */
package app.junk

import android.view.View
import android.view.animation.AnimationUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.binding.JunkScanBinding

suspend fun JunkScanFragment.startItemAnimDelayedCoroutine(mBinding: JunkScanBinding) {
    // The pause suspends rather than blocks, and cancelling the coroutine during it skips the
    // reveal.
    delay(200)
    withContext(Dispatchers.Main) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.view_right_enter)
        mBinding.animatedItemTwo.visibility = View.VISIBLE
        mBinding.animatedItemTwo.startAnimation(anim)
    }
}
