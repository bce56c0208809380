/*
 * Waits 200 ms after the call, then on the main thread shows the llBlurredItem row and its
 * viewDivBlur divider and slides both in with the view_right_enter animation.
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

suspend fun InitReSecondCoroutine(alsaLorScanFragment: AlsaLorScanFragment, binding: MainHomeBinding) {
    delay(200)
    // Switch to the main thread to update the UI
    withContext(Dispatchers.Main) {
        val animation = AnimationUtils.loadAnimation(alsaLorScanFragment.context, R.anim.view_right_enter)
        binding.llBlurredItem.visibility = View.VISIBLE
        binding.viewDivBlur.visibility = View.VISIBLE
        // Both views share one Animation object, so they slide in together.
        binding.llBlurredItem.startAnimation(animation)
        binding.viewDivBlur.startAnimation(animation)
    }
}
