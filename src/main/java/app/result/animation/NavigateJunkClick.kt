/*
 * Click action for the junk item. It logs the click count and navigates to the junk screen when a
 * NavController is found. It logs a "junk" feature event only when clickResultFirstItem is 1.
 */
package app.result.animation

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class NavigateJunkClick(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.logResultClick(fragment.clickCount)
        NavControllerUtils.findNavController(this@NavigateJunkClick.fragment)?.navigateSafely(
            R.id.action_ResultFragment_to_JunkFragment
        )
        if (App.settings.clickResultFirstItem == 1) {
            Analytics.logEvent2("FIR_RES_FEA_CLK", *listOf(Pair("fun", "junk")).toTypedArray())
        }
    }
}
