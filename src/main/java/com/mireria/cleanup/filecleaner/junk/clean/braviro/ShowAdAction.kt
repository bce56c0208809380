package com.mireria.cleanup.filecleaner.junk.clean.braviro

/**
 * Each invoke launches openResultAfterDialog, which leads to the result screen.
 */
class ShowAdAction(private val fragment: BraviRoCleanFragment,) : () -> Unit {
    override fun invoke() {
        com.facebook.appevents.p_2.a(fragment).i {
            BraviRoCleanFragment.openResultAfterDialog(fragment)
        }
    }
}
