/*
 * Reveals the first animated scan item with the right-enter slide, and can be called from any
 * coroutine context.
 */
package app.junk

import android.view.View
import android.view.animation.AnimationUtils
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.binding.JunkScanBinding

suspend fun JunkScanFragment.startItemAnimCoroutine(mBinding: JunkScanBinding) {
    // Views must be changed on the UI thread, so the work switches to Main.
    withContext(Dispatchers.Main) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.view_right_enter)
        mBinding.animatedItemOne.visibility = View.VISIBLE
        mBinding.animatedItemOne.startAnimation(anim)
    }
}
