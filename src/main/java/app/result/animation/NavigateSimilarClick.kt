/*
 * Click action for the similar item. It navigates to the similar scan screen and logs a "similar"
 * feature event when clickResultFirstItem is 1. Unlike the other item clicks, it does not call
 * logResultClick.
 */
package app.result.animation

import app.util.Analytics
import app.util.navigateSafely
import app.util.NavControllerUtils
import com.mireria.cleanup.filecleaner.junk.clean.App
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class NavigateSimilarClick(private val fragment: ResultFragment) : () -> Unit {
    override fun invoke() {
        NavControllerUtils.findNavController(this@NavigateSimilarClick.fragment)?.navigateSafely(
            R.id.action_ResultFragment_to_SimilarScanFragment
        )
        if (App.settings.clickResultFirstItem == 1) {
            Analytics.logEvent2("FIR_RES_FEA_CLK", *listOf(Pair("fun", "similar")).toTypedArray())
        }
    }
}
