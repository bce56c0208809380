/*
 * When invoked, it launches openResultAfterDialog in the fragment's lifecycleScope once resumed,
 * and returns immediately.
 */
package com.mireria.cleanup.filecleaner.junk.clean.braviro

import androidx.lifecycle.lifecycleScope

class ShowAdAction(private val fragment: BraviRoCleanFragment,) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchWhenResumed {
            BraviRoCleanFragment.openResultAfterDialog(fragment)
        }
    }
}
