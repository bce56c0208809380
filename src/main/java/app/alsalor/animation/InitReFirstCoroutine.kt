/*
 * Right away, switches to the main thread and reveals the llApkItem row and its viewDivApk
 * divider, sliding both in with the view_right_enter animation.
 */
package app.alsalor.animation

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InitReFirstCoroutine(alsaLorScanFragment: AlsaLorScanFragment, binding: MainHomeBinding) {
    // Switch to the main thread to update the UI
    withContext(Dispatchers.Main) {
        // One Animation instance drives both views, so they start and move in step.
        val animation = AnimationUtils.loadAnimation(alsaLorScanFragment.context, R.anim.view_right_enter)
        binding.llApkItem.visibility = View.VISIBLE
        binding.viewDivApk.visibility = View.VISIBLE
        binding.llApkItem.startAnimation(animation)
        binding.viewDivApk.startAnimation(animation)
    }
}
