/*
 * Creates a new StandbyHomeBackCallback for the given fragment each time it is invoked.
 */
package app.standby

import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyHomeFragment

class StandbyHomeBackFactory(
    private val fragment: StandbyHomeFragment
) : () -> StandbyHomeBackCallback {

    override fun invoke(): StandbyHomeBackCallback {
        return StandbyHomeBackCallback(fragment)
    }
}
