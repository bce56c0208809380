package app.standby

import com.mireria.cleanup.filecleaner.junk.clean.standby.StandbyModeFragment

class StandbyModeBackFactory(
    private val fragment: StandbyModeFragment
) : () -> Any {

    /**
     * Each call returns a new, enabled callback bound to this fragment.
     */
    override fun invoke(): Any {
        return StandbyModeBackCallback(fragment)
    }
}
