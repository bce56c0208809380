/*
 * Handles one click by branching on kind and acting on target. It can slide a footer out of view
 * with a margin animation, log an exit event and report a result from a permission sheet, or send
 * the home screen to a clock screen or its guide depending on a saved setting. Otherwise it shows
 * a permission sheet over an image compression scan. The listener holds no state beyond the two
 * constructor fields.
 */
package com.applovin.impl.adview.activity.b

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.dialog.PermissionSheetDialog
import app.util.Analytics
import app.util.navigateSafely
import drasavio.DrasaVioFragment
import drasavio.MarginAnimatorListener
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionScanFragment
import app.util.NavControllerUtils

/**
 * kind picks the branch and target must be of the matching type, or the cast throws
 * ClassCastException. Any kind other than 1 to 3 is handled as an ImageCompressionScanFragment.
 */
class h_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val b = target as DrasaVioFragment
                val DEFAULT_VALUE5 = DrasaVioFragment.DEFAULT_VALUE5
                
                val f0 = b.binding
                // If binding or footerLayout is null the click does nothing.
                if (f0 != null) {
                    val k = f0.footerLayout
                    if (k != null) {
                        val layoutParams = k.layoutParams
                        // This cast throws if the footer's parent supplies layout params without
                        // margins.
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        
                        // Using height for negative margin animation
                        val animator = ValueAnimator.ofInt(0, -k.height)
                        // MarginAnimatorListener works with MarginLayoutParams
                        animator.addUpdateListener(MarginAnimatorListener(params, k))
                        // Values run from 0 to -height over 300 ms, so a 120 px footer ends at a
                        // margin of -120.
                        animator.duration = 300
                        animator.start()
                    }
                }
            }
            2 -> {
                val b = target as PermissionSheetDialog
                val RESULT_CODE = PermissionSheetDialog.RESULT_CODE
                
                // The event is logged even when no result callback is set.
                Analytics.logEvent2("RT_EXIT")
                val d = b.onResult
                // The callback receives the dialog itself and the code 1.
                d?.invoke(b, 1)
            }
            3 -> {
                val b = target as NewHomeFragment
                val nullInstance = NewHomeFragment.nullInstance
                
                Analytics.logEvent2("MAIN_CS_CLK")
                
                val app = App.Companion
                val e0 = app.settings
                
                // When clockShowGuide is true the guide screen is opened instead of the clock
                // screen.
                if (e0.clockShowGuide) {
                    // A null nav controller skips navigation, leaving only the logged event.
                    val clockGuideFragment = NavControllerUtils.navController(b)
                    if (clockGuideFragment != null) {
                        clockGuideFragment.navigateSafely(R.id.action_NewHomeFragment_to_ClockGuideFragment)
                    }
                } else {
                    val clockFragment = NavControllerUtils.navController(b)
                    if (clockFragment != null) {
                        clockFragment.navigateSafely(R.id.action_NewHomeFragment_to_ClockFragment)
                    }
                }

            }
            else -> {
                val b = target as ImageCompressionScanFragment
                val DEFAULT_FLAG = ImageCompressionScanFragment.DEFAULT_FLAG
                
                // Reading value creates the lazy instance on first use, and the cast below throws
                // if it is not a PermissionSheetDialog.
                val lazy = b.lazyScanConfig.value
                
                val sheet = lazy as PermissionSheetDialog
                val parentFragmentManager = b.parentFragmentManager
                sheet.showSafely(parentFragmentManager)
            }
        }
    }
}
