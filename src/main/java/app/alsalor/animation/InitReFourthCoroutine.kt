/*
 * Waits 600 ms after the call, then on the main thread makes llEmptyItem visible and plays the
 * view_right_enter animation on it.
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

suspend fun InitReFourthCoroutine(alsaLorScanFragment: AlsaLorScanFragment, binding: MainHomeBinding) {
    // The 600 ms is counted from the moment this function is called, not from when any other row
    // was revealed.
    delay(600)
    // Switch to the main thread to update the UI
    withContext(Dispatchers.Main) {
        val animation = AnimationUtils.loadAnimation(alsaLorScanFragment.context, R.anim.view_right_enter)
        binding.llEmptyItem.visibility = View.VISIBLE
        binding.llEmptyItem.startAnimation(animation)
    }
}
