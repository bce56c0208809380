/*
 * Sets the scan fragment's root view background to the given ARGB color; no effect without
 * binding.
 */
package app.braviro

import com.mireria.cleanup.filecleaner.junk.clean.braviro.BraviRoScanFragment

class BoostScanTintUpdaterAlt(private val fragment: BraviRoScanFragment) : (Int) -> Unit {
    override fun invoke(argb: Int) {
        fragment.binding?.root?.setBackgroundColor(argb)
    }
}
