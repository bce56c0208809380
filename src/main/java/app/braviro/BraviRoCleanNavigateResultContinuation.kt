/*
 * Suspending wrapper that hands the fragment to BraviRoCleanFragment.openResultAfterDialog.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoCleanFragment

suspend fun navigateResult(fragment: BraviRoCleanFragment) {
    BraviRoCleanFragment.openResultAfterDialog(fragment)
}
