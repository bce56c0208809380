/*
 * Factory function that builds a new BackPressHandler for the given ResultFragment on each call.
 */
package app.result.animation

import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment

class CreateBackPressHandler(private val fragment: ResultFragment) : () -> Any {
    override fun invoke(): Any {
        return BackPressHandler(fragment)
    }
}
