/*
 * Handles back presses on the language screen: it logs an analytics event, then pops the
 * navigation back stack toward MainFragment if a NavController is found.
 */
package app.locale

import androidx.activity.OnBackPressedCallback
import app.util.NavControllerUtils
import app.util.Analytics
import app.util.popBackStackSafely
import com.mireria.cleanup.filecleaner.junk.clean.R
import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment

/**
 * Passing true creates the callback enabled, so it takes back presses as soon as it is added to a
 * dispatcher.
 */
class BackPressCallback(
    private val fragment: LanguageFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        Analytics.logEvent("LANG_PAGE_RT")
        val controller = NavControllerUtils.findNavControllerOrNull(fragment)
        if (controller != null) {
            popBackStackSafely(controller, R.id.MainFragment, false)
        }
    }
}
