/*
 * Runs the optional callback first, then navigates the fragment up unless NavControllerUtils
 * reports it has already navigated away.
 */
package app.util

import androidx.fragment.app.Fragment
import app.util.NavControllerUtils

/**
 * FragmentActionRunner - Runs callback and navigates fragment
 */
class FragmentActionRunner(private val callback: (() -> Unit)?, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        if (!NavControllerUtils.isNavigatedAway(fragment)) {
            NavControllerUtils.navigateUp(fragment)
        }
    }
}
