/*
 * Runs the cleaning countdown. It shows the effect view with the storage_clean.svga animation and
 * a 4-second background color animation. While SimilarCleanCoroutine runs on the IO dispatcher, it
 * counts the selected size down to zero on the subtitle. After 4 seconds it calls
 * SimilarCleanFragment.startScan, and with nothing selected it calls startScan at once.
 */
package app.similar.flow

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding.ToolbarPageBinding
import app.similar.SimilarCleanCoroutine
import app.util.AppUtils
import app.clean.files.SizeFormatter
import app.dialog.TextViewUtils
import app.util.animateAlertColors
import app.util.launchFloatAnimator
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Plays the clean animation, counts the freed size down to zero while the files are
 * removed, then hands over to the finished step of [SimilarCleanFragment].
 */
class SimilarCleanCountdownFlow(
    private val fragment: SimilarCleanFragment,
    private val capturedBinding: ToolbarPageBinding,
) {
    suspend fun run() {
        val b = fragment.binding
        if (b != null) {
            b.effectView.visibility = View.VISIBLE
            val h1 = fragment.binding
            if (h1 != null) {
                val d = h1.effectView
                if (d != null) {
                    App.storageHelper.decodeFromAssets("storage_clean.svga", SvgaVideoCallback(d, 0))
                }
            }
            fragment.animateAlertColors(4000L, BackgroundColorSetter(b))
        }
        val totalFilesSize = fragment.sizeViewModel.selectedSize
        // A zero or negative selected size skips the cleaning coroutine, the countdown and the
        // delay.
        if (totalFilesSize <= 0) {
            SimilarCleanFragment.startScan(fragment)
        } else {
            val vm = fragment.cleanViewModel
            // Launched in viewModelScope, so this work is not tied to the fragment's view and runs
            // alongside the countdown below.
            vm.viewModelScope.launch(Dispatchers.IO) { SimilarCleanCoroutine(vm).execute() }

            try {
                val formattedSize = AppUtils.formatSize(totalFilesSize)
                // The unit is taken once from the starting size, so a count from 1.5 GB stays in
                // GB down to 0.00 GB.
                val unit = formattedSize.unit
                val decimalFormat = DecimalFormat("0.00")
                // FLOOR truncates each frame, so 1.239 shows as 1.23 and a shown value never
                // rounds up.
                decimalFormat.roundingMode = RoundingMode.FLOOR
                fragment.launchFloatAnimator(
                    formattedSize.size,
                    0f,
                    4000L) { floatValue ->
                    val subtitleText = capturedBinding.subtitleText
                    val builder = StringBuilder()
                    SizeFormatter.appendSize(floatValue, decimalFormat, builder)
                    TextViewUtils.appendText(builder, unit, subtitleText)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This delay matches the animator's 4000 ms, and startScan still follows even if the
            // try block failed.
            delay(4000)
            SimilarCleanFragment.startScan(fragment)
        }
    }
}
