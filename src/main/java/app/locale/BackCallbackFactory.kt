/*
 * Produces a new BackPressCallback for the held LanguageFragment each time it is invoked as a
 * function.
 */
package app.locale

import com.mireria.cleanup.filecleaner.junk.clean.language.LanguageFragment

internal class BackCallbackFactory(
    private val fragment: LanguageFragment
) : () -> BackPressCallback {
    override fun invoke(): BackPressCallback {
        return BackPressCallback(fragment)
    }
}
