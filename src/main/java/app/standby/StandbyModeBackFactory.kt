/*
 * Creates a new StandbyModeBackCallback bound to the given fragment on every invocation.
 */
package app.standby

import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment

class StandbyModeBackFactory(
    private val fragment: StandbyModeFragment
) : () -> StandbyModeBackCallback {

    override fun invoke(): StandbyModeBackCallback {
        return StandbyModeBackCallback(fragment)
    }
}
