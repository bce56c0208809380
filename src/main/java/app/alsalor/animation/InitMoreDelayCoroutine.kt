/*
 * Waits 400 ms after the call, then on the main thread makes the llVideoItem row visible and
 * slides it in with the view_right_enter animation, loaded through the fragment's context.
 */
package app.alsalor.animation

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun InitMoreDelayCoroutine(alsaLorScanFragment: AlsaLorScanFragment, binding: MainHomeBinding){
    // delay suspends instead of blocking, so the caller's thread stays free during the wait.
    delay(400)
    // Switch to the main thread to update the UI
    withContext(Dispatchers.Main) {
        val animation = AnimationUtils.loadAnimation(alsaLorScanFragment.context, R.anim.view_right_enter)
        binding.llVideoItem.visibility = View.VISIBLE
        binding.llVideoItem.startAnimation(animation)
    }
}
