/*
 * Paints the scan fragment's root background with the given ARGB color, skipping when binding is
 * null.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment

class BoostScanTintUpdater(private val fragment: BraviRoScanFragment) : (Int) -> Unit {
    override fun invoke(argb: Int) {
        fragment.binding?.root?.setBackgroundColor(argb)
    }
}
