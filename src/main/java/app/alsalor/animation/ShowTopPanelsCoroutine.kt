/*
 * Makes the download item and its divider visible, then slides both in with one shared animation
 * loaded from the fragment's context. It changes views, so callers run it on the main thread.
 */
package app.alsalor.animation

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.MainHomeBinding
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment

suspend fun showTopPanelsCoroutine(
    fragment: AlsaLorScanFragment,
    binding: MainHomeBinding,
) {
    val animation = AnimationUtils.loadAnimation(
        fragment.context,
        R.anim.view_right_enter,
    )
    // Both views are made visible before the animation starts, so the animation is drawn.
    binding.llDownloadItem.visibility = View.VISIBLE
    binding.viewDivDownload.visibility = View.VISIBLE
    binding.llDownloadItem.startAnimation(animation)
    binding.viewDivDownload.startAnimation(animation)
}
