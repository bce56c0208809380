/*
 * On each animation frame, stores the animated integer as the fragment's mode and rewrites the
 * text from lastIndex and mode, so two animators can drive the two shared fields separately.
 */
package app.battery2

import android.animation.ValueAnimator
import android.widget.TextView
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisFragment

internal class UseTimeUpdateListener(
    private val fragment: BatteryAnalysisFragment,
    private val useTimeTv: TextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.mode = animation.animatedValue as Int
        val text = fragment.getString(
            R.string.battery_analysis_use_time,
            fragment.lastIndex.toString(),
            fragment.mode.toString()
        )
        useTimeTv.text = text ?: ""
    }
}
