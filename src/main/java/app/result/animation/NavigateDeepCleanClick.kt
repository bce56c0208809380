/*
 * Click action for the deep clean item. It logs the click and navigates along
 * action_ResultFragment_to_AlsaLorScanFragment, passing the fragment's own arguments. Only when
 * clickResultFirstItem is 1 does it log a feature event tagged "deep".
 */
package app.result.animation

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class NavigateDeepCleanClick(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.logResultClick(fragment.clickCount)
        NavControllerUtils.findNavController(this@NavigateDeepCleanClick.fragment)?.navigateSafely(
            R.id.action_ResultFragment_to_AlsaLorScanFragment,
            fragment.arguments,
        )
        if (App.settings.clickResultFirstItem == 1) {
            Analytics.logEvent2("FIR_RES_FEA_CLK", *listOf(Pair("fun", "deep")).toTypedArray())
        }
    }
}
