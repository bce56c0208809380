/*
 * Returns a new MireRiaBackCallback bound to the given fragment each time this zero-argument
 * function is invoked.
 */
package app.junk

import androidx.activity.OnBackPressedCallback
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment

class BackCallbackFactory(private val fragment: MireRiaFragment) : Function0<OnBackPressedCallback> {
    override fun invoke(): OnBackPressedCallback {
        return MireRiaBackCallback(fragment)
    }
}
